/*
 * Exposes a Locale through f_2, whose a() returns its BCP 47 language tag.
 */
package locale

import locale.f_2
import java.util.Locale

class PlatformLocale(val locale: Locale) : f_2 {

    override fun a(): String {
        return locale.toLanguageTag()
    }
}
