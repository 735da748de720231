package app.viewmodel

/** The mutable version of [CreationExtras] used when creating a ViewModel. */
class MutableCreationExtras(
    initialExtras: CreationExtras,
) : CreationExtras() {
    constructor() : this(CreationExtras.Empty)

    init {
        extras.putAll(initialExtras.extras)
    }
}
