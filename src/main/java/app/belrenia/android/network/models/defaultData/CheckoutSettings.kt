package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CheckoutSettings(
    val show_payment_methods_screen_bool       : Int? = null,
    val show_update_profile_toogle_on_checkout : Int? = null
) : Serializable
