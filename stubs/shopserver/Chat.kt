// Stand-in for the shop's web API used for local runs and tests: the customer-support chat page that the chat
// library's view loads (the chat service itself is outside; this page only greets and offers a message box).
package shopserver

object Chat {
    /**
     * `/chat/<type>?app_id=<id>`: the chat page of the store whose customer-support module of that type is on and has
     * that Android app id; 404 when no store has such a chat.
     */
    fun page(r: Request, type: String): Reply {
        val appId = r.q("app_id") ?: fail(400, "app_id is required.")
        val store = r.server.stores.firstOrNull { s ->
            val modules = s.config["theme"].obj()["subscription_add_ons"].obj()["customer_support_modules"].obj()
            modules["status"].int() == 1 && modules["data"].objs().any {
                it["module"].str() == type && it["module_status"].int() == 1 && it["module_data"].obj()["android_app_id"].str() == appId
            }
        } ?: fail(404, "No chat is set up for this app.")
        val name = htmlEscape(store.profile["app_name"].str())
        return Reply.html(
            """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
            |<title>Chat with $name</title></head><body>
            |<h1>Chat with $name</h1><p>Ask us anything about your order.</p>
            |<form><textarea name="message"></textarea><button type="submit">Send</button></form>
            |</body></html>""".trimMargin()
        )
    }
}
