package app.belrenia.android.network.models.asyncDashboard

data class Color(
       val alpha:Float,
       val hex:String? =""
)
