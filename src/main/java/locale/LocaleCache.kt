/*
 * Wraps the platform's default locales in an e_2 list and reuses it while LocaleList.getDefault()
 * returns the very same instance.
 */
package locale

import locale.e_2
import android.os.LocaleList
import em.f0_2

class LocaleCache {

    var platformLocales: LocaleList? = null
    var cachedLocales: e_2? = null

    val lock = f0_2(2) // guards the cached list

    fun getLocales(): e_2 {
        val platformLocales: LocaleList = LocaleList.getDefault()
        return synchronized(lock) {
            // Compares by identity, so a new but equal LocaleList still rebuilds the cache under
            // the lock.
            cachedLocales?.takeIf { platformLocales === this.platformLocales }
                ?: run {
                    val list = List(platformLocales.size()) { index ->
                        LocaleItem(PlatformLocale(platformLocales[index]))
                    }
                    val newLocaleSet = e_2(list)
                    this.platformLocales = platformLocales
                    cachedLocales = newLocaleSet
                    newLocaleSet
                }
        }
    }

}
