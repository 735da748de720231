package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class LoginBackground(
    val background : String? = null
) : Serializable
