// Stand-in for the app builder's chat library (not served by any registry): which chat service
// to use and its keys.
package chat

class ChatConfig(
    val type: ChatType?,
    val accountId: String?,
    val accountKey: String?,
    val widgetId: String?,
    val widgetKey: String?,
    val appId: String?,
    val apiKey: String?
) {
    /** The keys last read from the store's settings. */
    object ChatConfigStore {
        var chatType: ChatType? = null
        var accountId: String? = null
        var accountKey: String? = null
        var widgetId: String? = null
        var widgetKey: String? = null
        var appId: String? = null
        var apiKey: String? = null
    }
}
