package app.belrenia.android.network.models.order

import app.belrenia.android.network.models.asyncDashboard.Image

data class LineItem(
    val name: String? = null,
    val parent_name: String? = null,
    val total: String? = null,
    val quantity: Int? = null,
    val image: Image? = null,
    val meta_data: List<MetaData>? = null
)
