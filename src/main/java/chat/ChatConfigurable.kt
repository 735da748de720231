/*
 * Contract for components that accept a chat configuration and a chat events listener.
 */
package chat

interface ChatConfigurable {
    fun setChatConfig(config: ChatConfig)
    fun setChatEventsListener(listener: ChatListener)
}
