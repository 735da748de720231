package app.belrenia.android.network.models.asyncDashboard

data class Category(
       val id:Int,
       val name:String,
       val slug:String
)
