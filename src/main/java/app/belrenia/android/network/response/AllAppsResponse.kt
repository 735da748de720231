package app.belrenia.android.network.response

data class AllAppsResponse(
    val code : Int?              = null,
    val data : List<AllAppsItem> = emptyList()
)
