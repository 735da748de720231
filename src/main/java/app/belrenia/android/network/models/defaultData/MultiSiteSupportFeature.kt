package app.belrenia.android.network.models.defaultData

data class MultiSiteSupportFeature(
    val data: DataMultiSiteSupportFeature? = DataMultiSiteSupportFeature(),
    val status: Int? = 0
)
