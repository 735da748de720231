package locale

/** Stand-in for the locale list (obfuscated `e_2`) that LocaleCache builds from the platform's locales. */
class e_2(val items: List<LocaleItem>)
