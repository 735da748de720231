package app.viewmodel

abstract class CreationExtras {
    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * An empty set of [CreationExtras] for use as a default
     */
    object Empty : CreationExtras()
}
