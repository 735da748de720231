package app.belrenia.android.network.models.asyncDashboard

data class CategoriesTextFontColorObject(
       val app_data:AppData? =null,
       val portal_data:String
)
