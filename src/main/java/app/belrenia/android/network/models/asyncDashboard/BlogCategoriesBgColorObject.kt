package app.belrenia.android.network.models.asyncDashboard

data class BlogCategoriesBgColorObject(
       val app_data:AppData? =null,
       val portal_data:String
)
