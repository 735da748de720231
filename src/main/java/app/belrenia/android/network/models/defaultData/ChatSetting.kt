package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class ChatSetting(
    val showFloatingChatIcon          : Int?             = null,
    val floatingChatIconName          : String?          = null,
    val floatingChatIconType          : String?          = null,
    val floatingChatIconBgColorObject : MenuColorObject? = null,
    val floatingChatIconColorObject   : MenuColorObject? = null,
    val showChatLinkInProfile         : Int?             = null,
    val chatLinkTextInProfile         : String?          = null,
    val chatLinkIconNameInProfile     : String?          = null,
    val showChatLinkInSettings        : Int?             = null,
    val chatLinkTextInSettings        : String?          = null
) : Serializable
