/*
 * Holds one LocaleCache instance that all callers share through sharedCache.
 */
package locale

object LocaleHolder {

    @JvmField
    val sharedCache = LocaleCache()
}
