package app.belrenia.android.network.models.userProfile

// Not a data class: callers pass nullable country/state codes but read them back as non-null
class Shipping(
    val address_1: String = "",
    val address_2: String = "",
    val city: String = "",
    val company: String = "",
    country: String? = "",
    val first_name: String = "",
    val last_name: String = "",
    val postcode: String = "",
    state: String? = ""
) {
    val country: String = country.orEmpty()
    val state: String = state.orEmpty()
}
