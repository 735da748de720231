package em

/** Stand-in for the lock object (obfuscated `em.f0_2`) that LocaleCache synchronizes on. */
class f0_2(val kind: Int)
