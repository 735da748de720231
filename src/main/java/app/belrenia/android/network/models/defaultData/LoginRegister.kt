package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class LoginRegister(
    val loginBackground : LoginBackground? = null,
    val loginLogo       : LoginLogo?       = null
) : Serializable
