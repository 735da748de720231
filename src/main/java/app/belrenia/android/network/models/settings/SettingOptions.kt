package app.belrenia.android.network.models.settings

import com.google.gson.annotations.SerializedName

/** The labels of a choice setting (the catalogue sort orders of woocommerce_default_catalog_orderby). */
data class SettingOptions(
    val menu_order: String? = null,
    val popularity: String? = null,
    val rating: String? = null,
    val date: String? = null,
    val price: String? = null,
    @SerializedName("price-desc")
    val price_desc: String? = null
)
