// Stand-in for the shop's web API used for local runs and tests: the seed (seed.json) and each store's in-memory state.
package shopserver

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

/**
 * One store: its seed data (merged with the store it inherits from) plus what changes while the server runs:
 * users registered or edited, orders placed, reviews submitted, access tokens.
 */
class Store(val key: String, val data: Json, private val orderIds: AtomicInteger) {
    val clientId = data["client_id"].str()
    val clientSecret = data["client_secret"].str()
    val dataVersion = data["data_version"].str()
    val profile = data["profile"].obj()
    val config = data["default_data"].obj()
    val settings = data["settings"].objs()
    val categories = data["categories"].objs()
    val attributes = data["attributes"].objs()
    val products = data["products"].objs()
    val reviews = data["reviews"].list()
    val blogCategories = data["blog_categories"].objs()
    val tags = data["tags"].objs()
    val authors = data["authors"].objs()
    val posts = data["posts"].objs()
    val pages = data["pages"].objs()
    val users = data["users"].list()
    val orders = data["orders"].list()
    val coupons = data["coupons"].objs()
    val countries = data["countries"].objs()
    val paymentGateways = data["payment_gateways"].objs()
    val shippingZones = data["shipping_zones"].objs()
    val pointsRewards = data["points_rewards"].obj()
    val checkoutFields = data["checkout_fields"].obj()
    val menus = data["menus"].obj()
    val dashboard = data["dashboard"].objs()

    /** access token -> user id */
    val tokens = HashMap<String, Int>()

    fun setting(id: String): Any? = settings.firstOrNull { it["id"] == id }?.get("value")

    fun user(id: Int): Json? = users.objs().firstOrNull { it["id"].int() == id }
    fun userByLogin(login: String): Json? = users.objs().firstOrNull {
        it["email"].str().equals(login.trim(), true) || it["username"].str().equals(login.trim(), true)
    }

    fun newUserId(): Int = (users.objs().maxOfOrNull { it["id"].int() } ?: 0) + 1
    fun newReviewId(): Int = (reviews.objs().maxOfOrNull { it["id"].int() } ?: 500) + 1
    fun newOrderId(): Int = orderIds.incrementAndGet()

    fun issueToken(userId: Int): String = randomHex(20).also { tokens[it] = userId }

    fun product(id: Int): Json? = products.firstOrNull { it["id"].int() == id }
    fun category(id: Int): Json? = categories.firstOrNull { it["id"].int() == id }
    fun order(id: Int): Json? = orders.objs().firstOrNull { it["id"].int() == id }
}

/** The seed file, read fresh for every server: stores (a store may inherit another's data) and builder accounts. */
class Seed(val stores: List<Store>, val admins: List<Json>) {
    companion object {
        private const val RESOURCE = "/shopserver/seed.json"

        /** Never inherited: a store's order history is its own. */
        private val OWN_KEYS = setOf("orders")

        fun load(baseUrl: String): Seed {
            val text = Seed::class.java.getResourceAsStream(RESOURCE)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("$RESOURCE is not on the class path")
            val root = gson.fromJson(text, Map::class.java).let { deepCopy(it) }.obj()
            val raw = root["stores"].objs()
            val byKey = raw.associateBy { it["key"].str() }

            fun resolve(entry: Json, seen: Set<String> = emptySet()): Json {
                val parentKey = entry["inherits"].str()
                if (parentKey.isEmpty()) return entry
                require(parentKey !in seen) { "seed: inheritance loop at $parentKey" }
                val parent = resolve(byKey[parentKey] ?: error("seed: unknown store $parentKey"), seen + parentKey)
                return deepMerge(parent.filterKeys { it !in OWN_KEYS }, entry).obj()
            }

            val resolved = raw.map { resolve(it) }
            val maxOrder = resolved.flatMap { it["orders"].objs() }.maxOfOrNull { it["id"].int() } ?: 1000
            val orderIds = AtomicInteger(maxOrder)
            val stores = resolved.map { entry ->
                val key = entry["key"].str()
                val data = expand(entry, baseUrl, key).obj()
                Store(key, data, orderIds)
            }
            return Seed(stores, root["admins"].objs())
        }

        /**
         * Placeholders in strings: {url} = the server, {assets} = its placeholder images, {site} = the store's pages.
         * A colour written as {"solid": "#RRGGBB"} becomes the app's colour object.
         */
        private fun expand(v: Any?, url: String, store: String): Any? = when (v) {
            is String -> v.replace("{assets}", "$url/assets").replace("{site}", "$url/site/$store").replace("{url}", url)
            is Map<*, *> ->
                if (v.size == 1 && v["solid"] is String) colour(v["solid"] as String)
                else LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = expand(x, url, store) } }
            is List<*> -> v.mapTo(ArrayList()) { expand(it, url, store) }
            else -> v
        }

        fun colour(hex: String): Json = jsonOf(
            "app_data" to jsonOf(
                "type" to "solid",
                "angle" to 0,
                "colors" to listOf(jsonOf("hex" to hex, "alpha" to 1)),
                "locations" to listOf(0, 1),
            ),
            "portal_data" to hex,
        )
    }
}

private val random = SecureRandom()

fun randomHex(bytes: Int): String {
    val b = ByteArray(bytes)
    random.nextBytes(b)
    return b.joinToString("") { "%02x".format(it) }
}
