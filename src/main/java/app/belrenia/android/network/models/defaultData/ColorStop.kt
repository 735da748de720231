package app.belrenia.android.network.models.defaultData

data class ColorStop(
    val hex   : String? = null,
    var alpha : Float?  = null
)
