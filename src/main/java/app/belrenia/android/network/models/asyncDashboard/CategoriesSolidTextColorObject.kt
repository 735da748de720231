package app.belrenia.android.network.models.asyncDashboard

data class CategoriesSolidTextColorObject(
       val app_data:AppData? =null,
       val portal_data:String
)
