package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class Attribute(
    val name                 : Any?         = null,
    val options              : List<String> = emptyList(),
    val variation            : Boolean      = false,
    val visible              : Boolean      = false,
    var defaultSelectedValue : String?      = null
) : Serializable
