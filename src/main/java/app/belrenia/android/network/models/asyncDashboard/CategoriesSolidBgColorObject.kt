package app.belrenia.android.network.models.asyncDashboard

data class CategoriesSolidBgColorObject(
       val app_data:AppData? =null,
       val portal_data:String
)
