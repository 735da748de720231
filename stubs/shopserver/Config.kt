// Stand-in for the shop's web API used for local runs and tests: start calls, store configuration and assets.
package shopserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import java.util.zip.Deflater

object Config {
    /** Kind of site the app talks to: 5 = a shop (the app then loads the settings list). */
    const val SERVICE_SHOP = 5

    private val ACCOUNT_SETTING_IDS = listOf(
        "woocommerce_enable_guest_checkout",
        "woocommerce_enable_checkout_login_reminder",
        "woocommerce_enable_signup_and_login_from_checkout",
        "woocommerce_enable_myaccount_registration",
    )

    fun index(r: Request): Any = jsonOf(
        "name" to "shop API stand-in",
        "url" to r.server.url,
        "stores" to r.server.stores.map { jsonOf("key" to it.key, "app_name" to it.profile["app_name"], "client_id" to it.clientId) },
    )

    /** InitData: changes with the store's data version and with the server's address (cached default data holds URLs). */
    fun init(r: Request): Any {
        val stamp = Integer.toHexString(r.server.url.hashCode() and 0xffff)
        return jsonOf("init_updated_at" to "${r.store.dataVersion}+$stamp")
    }

    /** DefaultData: the store's configuration from the seed plus what the server knows (URLs, routes, stores). */
    fun defaultData(r: Request): Any {
        val s = r.store
        val url = r.server.url
        val out = deepCopy(s.config).obj()
        out["api_v1_baseurl"] = "$url/wc/v1"
        out["api_v2_baseurl"] = "$url/wc/v2"
        out["api_v2_status"] = 0
        out["api_version_info"] = apiVersionInfo()
        out["service"] = SERVICE_SHOP
        out["store_authorization"] = 1
        out["language"] = s.config["language"].str().ifEmpty { "en_US" }
        out["currency"] = currency(s)
        out["currency_symbol"] = currencySymbol(s)
        out["aws_url"] = "$url/assets"
        out["user_id"] = s.profile["user_id"].str()
        out["app_id"] = s.profile["app_id"].str()
        out["multisite_connected_stores"] = r.server.stores.map { connectedStore(it) }
        out["active_plugins"] = s.config["active_plugins"].list()
        out["post_types"] = s.config["post_types"].list()
        out["account_settings"] = ACCOUNT_SETTING_IDS.map { jsonOf("id" to it, "value" to s.setting(it).str().ifEmpty { "no" }) }
        out["ams_users_can_register"] = s.setting("woocommerce_enable_myaccount_registration") == "yes"
        return out
    }

    /** Every endpoint descriptor the app reads, each pointing at this server's v1 route. */
    fun apiVersionInfo(): Json {
        val out = sortedMapOf<String, Any?>()
        for (route in ShopServer.ROUTES) {
            val name = route.descriptor ?: continue
            out[name] = jsonOf("v1_route" to route.baseRoute, "v1_status" to 1, "v2_route" to "", "v2_status" to 0)
        }
        return LinkedHashMap(out)
    }

    private fun connectedStore(s: Store): Json {
        val out = deepCopy(s.profile).obj()
        out["client_id"] = s.clientId
        out["client_secret"] = s.clientSecret
        return out
    }

    fun currency(s: Store): String = s.config["currency"].str()

    /** The symbol as HTML character references, e.g. "$" -> "&#36;" (the app decodes it with Html.fromHtml). */
    fun currencySymbol(s: Store): String =
        s.config["currency_symbol"].str().codePoints().toArray().joinToString("") { "&#$it;" }

    /** The store's settings list ({id, value}, value a string or a list of strings) and its currency. */
    fun settings(r: Request): Any =
        r.store.settings.map { deepCopy(it) } + jsonOf("id" to "woocommerce_currency", "value" to currency(r.store))

    /** DashboardData: the seed's sections (label, style) with their items computed from the catalogue. */
    fun dashboard(r: Request): Any {
        val s = r.store
        return s.dashboard.sortedBy { it["position"].int() }.map { section ->
            val style = section["style"].obj()
            val limit = section["limit"].int().takeIf { it > 0 } ?: 10
            jsonOf(
                "enable" to (section["enable"] ?: 1),
                "position" to section["position"].int(),
                "label" to section["label"].str(),
                "style" to style,
                "value" to sectionItems(r, section, style["view_type"].str()).take(limit),
            )
        }
    }

    private fun sectionItems(r: Request, section: Json, viewType: String): List<Any?> {
        val s = r.store
        val shown = Catalogue.listed(s)
        fun products(list: List<Json>) = list.map { Catalogue.productJson(r, it) }
        return when (viewType) {
            "home_header" -> emptyList()
            "main_banner" -> shown.filter { Catalogue.onSale(it) || it["featured"].bool() }.map { Catalogue.bannerJson(r, it) }
            "product_categories" -> s.categories.filter { it["parent"].int() == 0 }.map { Catalogue.categoryJson(r, it, deep = false) }
            "new_products" -> products(shown.sortedByDescending { it["date_created"].str() })
            "featured_products" -> products(shown.filter { it["featured"].bool() })
            "sale_products" -> products(shown.filter { Catalogue.onSale(it) })
            "popular_products" -> products(shown.sortedByDescending { it["total_sales"].int() })
            "top_rated_products" -> products(shown.sortedByDescending { Catalogue.rating(s, it).first })
            "blog_categories" -> s.blogCategories.filter { it["parent"].int() == 0 }.map { Content.termJson(r, it, "category") }
            "sticky_blogs" -> s.posts.filter { it["sticky"].bool() }.map { Content.postJson(r, it) }
            "recent_blogs" -> s.posts.sortedByDescending { it["date"].str() }.map { Content.postJson(r, it) }
            "pages" -> s.pages.map { Content.pageJson(r, it) }
            "web_view" -> listOf(jsonOf("target_url" to section["target_url"].str()))
            else -> section["value"].list()
        }
    }

    /** The countries the store sells to (settings woocommerce_allowed_countries and its lists), with their states. */
    fun countries(r: Request): Any {
        val s = r.store
        val all = s.countries
        val allowed = when (s.setting("woocommerce_allowed_countries").str()) {
            "specific" -> s.setting("woocommerce_specific_allowed_countries").list().map { it.str() }.toSet().let { set -> all.filter { it["code"] in set } }
            "all_except" -> s.setting("woocommerce_all_except_countries").list().map { it.str() }.toSet().let { set -> all.filter { it["code"] !in set } }
            else -> all
        }
        return allowed.map { c ->
            jsonOf("code" to c["code"].str(), "name" to c["name"].str(), "states" to c["states"].objs().map { jsonOf("code" to it["code"].str(), "name" to it["name"].str()) })
        }
    }

    // ---- placeholder images: any path under /assets is a solid-colour PNG ----

    /** Colour from a 6-digit hex at the end of the file name ("mug-e4572e.png"), else from the path's hash. */
    fun asset(r: Request): Reply {
        val name = r.path.substringAfterLast('/').substringBeforeLast('.')
        val hex = Regex("([0-9a-fA-F]{6})$").find(name)?.groupValues?.get(1)
        val rgb = hex?.toInt(16) ?: pastel(r.path.hashCode())
        val w = (r.qInt("w") ?: 600).coerceIn(1, 1024)
        val h = (r.qInt("h") ?: w).coerceIn(1, 1024)
        return Reply(200, "image/png", png(w, h, rgb))
    }

    private val PALETTE = intArrayOf(0xE4572E, 0x29335C, 0xF3A712, 0x669BBC, 0xA8C686, 0x8E7DBE, 0xF28482, 0x84A59D)

    private fun pastel(hash: Int): Int = PALETTE[Math.floorMod(hash, PALETTE.size)]

    fun png(w: Int, h: Int, rgb: Int): ByteArray {
        val row = ByteArray(1 + 3 * w)
        for (x in 0 until w) {
            row[1 + 3 * x] = (rgb shr 16).toByte(); row[2 + 3 * x] = (rgb shr 8).toByte(); row[3 + 3 * x] = rgb.toByte()
        }
        val raw = ByteArrayOutputStream().apply { repeat(h) { write(row) } }.toByteArray()
        val deflater = Deflater(9).apply { setInput(raw); finish() }
        val idat = ByteArrayOutputStream().apply {
            val buf = ByteArray(8192)
            while (!deflater.finished()) write(buf, 0, deflater.deflate(buf))
        }.toByteArray()
        deflater.end()
        val ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array()
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk(this, "IHDR", ihdr); chunk(this, "IDAT", idat); chunk(this, "IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(data) }
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(type.toByteArray()); out.write(data)
        out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }
}

private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

fun now(): String = LocalDateTime.now(ZoneOffset.UTC).format(DATE)
