package app.belrenia.android.network.models.asyncDashboard

data class BlogCategoriesTextColorObject(
       val app_data:AppData,
       val portal_data:String
)
