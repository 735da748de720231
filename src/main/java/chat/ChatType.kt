/*
 * Lists the kinds of chat that can be selected.
 */
package chat

enum class ChatType {
    WEBVIEW,
    CUSTOM_URL,
    CUSTOM_SCRIPT,
    LIVE_CHAT,
    ZENDESK_CHAT,
    INTERCOM_CHAT,
}
