package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AssetDirectory(
    val icons            : Icons?            = null,
    val appIcon          : AppIcon?          = null,
    val consent          : Consent?          = null,
    val countriesFlagUrl : CountriesFlagUrl? = null,
    val loginRegister    : LoginRegister?    = null
) : Serializable
