package app.belrenia.android.network.models.defaultData

data class LoginRegister(
    val loginBackground : LoginBackground? = null,
    val loginLogo       : LoginLogo?       = null
)
