package locale

/** Stand-in for the platform-locale interface (obfuscated `f_2`) that PlatformLocale implements: its language tag. */
interface f_2 {
    fun a(): String
}
