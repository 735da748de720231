package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class LoginLogo(
    val logo : String? = null
) : Serializable
