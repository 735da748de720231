/*
 * Wraps a PlatformLocale and compares, hashes and prints items only by the string info.a()
 * returns.
 */
package locale

import locale.f_2

class LocaleItem(info: PlatformLocale) {

    val info: f_2 = info

    override fun equals(other: Any?): Boolean {
        return other is LocaleItem && info.a() == other.info.a()
    }

    override fun hashCode(): Int {
        return info.a().hashCode()
    }

    override fun toString(): String {
        return info.a()
    }

}
