// Stand-in for the shop's web API used for local runs and tests: the server, its one router, and main().
package shopserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A small working replacement of the shop's web API on 127.0.0.1, computed from seed.json.
 *
 * - `/api/init`, `/api/wc/init`, `/api/default`, `/api/wc/default`: the start calls;
 * - `/wc/v1/<route>` (and the same under `/wc/v2/`): every route that default data's `api_version_info` names;
 * - `/api/user/user-app`, `/api/user/logout` (also without `/api`): the builder's "my apps" calls;
 * - `/assets/<any>.png` placeholder images, `/pay/<order id>` the payment page, `/site/<store>[/<kind>/<slug>]` pages;
 * - `/chat/<module>?app_id=<id>` the customer-support chat page.
 *
 * Store: headers `X-Client-Id` + `X-Client-Secret` (none = the first store); user: `Authorization: <type> <token>`.
 * State (users, orders, reviews, tokens) lives in memory per server; the seed is read fresh at each start.
 */
class ShopServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {

    val url: String = "http://127.0.0.1:${http.address.port}"
    val seed: Seed = Seed.load(url).also { it.stores.forEach(Orders::seedOrders) }
    val stores: List<Store> get() = seed.stores
    /** Builder tokens given up by `user/logout`. */
    val revokedAdminTokens = HashSet<String>()
    /** Paths (e.g. `/api/init`) that answer 503, as when that service is down. */
    val outages: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    private val lock = Any()
    private val verbose = java.lang.Boolean.getBoolean("shopserver.verbose")

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val uri = ex.requestURI
        val reply = try {
            val body = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
            val request = Request(this, ex.requestMethod.uppercase(), uri.rawPath ?: "/", parseQuery(uri.rawQuery), ex.requestHeaders, body)
            val result = synchronized(lock) { dispatch(request) }
            request.replyHeaders.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            result as? Reply ?: Reply.json(200, result ?: emptyMap<String, Any>())
        } catch (e: ApiError) {
            Reply.json(e.status, mapOf("message" to e.message))
        } catch (e: Exception) {
            Reply.json(500, mapOf("message" to "Internal error: ${e.message ?: e.javaClass.simpleName}"))
        }
        if (verbose) println("${ex.requestMethod} $uri -> ${reply.status}")
        ex.responseHeaders.set("Content-Type", reply.contentType)
        val noBody = ex.requestMethod.equals("HEAD", true)
        ex.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong())
        if (!noBody) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun dispatch(r: Request): Any? {
        val path = r.path.trimEnd('/').ifEmpty { "/" }
        val segs = path.trim('/').split('/').filter { it.isNotEmpty() }
        if (path in outages) fail(503, "Service unavailable.")
        return when {
            path == "/" -> Config.index(r)
            path in setOf("/api/init", "/api/wc/init") -> { selectStore(r); Config.init(r) }
            path in setOf("/api/default", "/api/wc/default") -> { selectStore(r); Config.defaultData(r) }
            segs.size == 3 && segs[0] == "api" && segs[1] == "user" -> route(r, segs.drop(1), ADMIN_ROUTES)
            segs.size == 2 && segs[0] == "user" && segs[1] in setOf("user-app", "logout") -> route(r, segs, ADMIN_ROUTES)
            segs.size >= 3 && segs[0] == "wc" && segs[1] in setOf("v1", "v2") -> { selectStore(r); route(r, segs.drop(2), ROUTES) }
            segs.firstOrNull() == "assets" -> Config.asset(r)
            segs.size == 2 && segs[0] == "pay" -> Orders.payPage(r, segs[1])
            segs.size == 2 && segs[0] == "site" -> Content.sitePage(r, segs[1], "home", "")
            segs.size == 4 && segs[0] == "site" -> Content.sitePage(r, segs[1], segs[2], segs[3])
            segs.size == 2 && segs[0] == "chat" -> Chat.page(r, segs[1])
            else -> fail(404, "No route was found matching the URL and request method.")
        }
    }

    /** Known credentials pick their store, none pick the first one, anything else is refused. */
    private fun selectStore(r: Request) {
        val id = r.header("X-Client-Id")
        val secret = r.header("X-Client-Secret")
        r.store = if (id == null && secret == null) stores.first()
        else stores.firstOrNull { it.clientId == id && it.clientSecret == secret }
            ?: fail(401, "Invalid client credentials: check X-Client-Id and X-Client-Secret.")
    }

    private fun route(r: Request, segs: List<String>, routes: List<Route>): Any? {
        var pathMatched = false
        for (route in routes) {
            val params = route.match(segs) ?: continue
            pathMatched = true
            if (route.method != r.method) continue
            r.params = params
            return route.handler(r)
        }
        if (pathMatched) fail(405, "Method ${r.method} is not allowed here.")
        fail(404, "No route was found matching the URL and request method.")
    }

    companion object {
        /**
         * The routes under `/wc/v1/` and `/wc/v2/`, first match wins. A route with a descriptor is announced in
         * default data's `api_version_info` as `<descriptor>: {v1_route: <pattern up to its first {param}>}`.
         */
        val ROUTES: List<Route> = listOf(
            // config
            Route("GET", "settings", "api_ams_wc_get_all_settings", Config::settings),
            Route("GET", "async-dashboard", "api_ams_wc_get_async_dashboard", Config::dashboard),
            Route("GET", "countries", "api_ams_wc_get_countries", Config::countries),
            Route("GET", "custom-menu", null, Content::customMenu),
            // catalogue
            Route("GET", "products/all-categories", "api_ams_wc_get_all_categories", Catalogue::categories),
            Route("GET", "products/attributes-and-terms", "api_ams_wc_get_product_attributes_and_terms", Catalogue::filters),
            Route("GET", "products/attribute-terms", "api_ams_wc_get_product_attribute_terms", Catalogue::filters),
            Route("GET", "products/search", "api_ams_wc_get_search_products", Catalogue::products),
            Route("GET", "products/reviews", "api_ams_wc_get_product_reviews", Catalogue::reviews),
            Route("GET", "products/reviews/star-ratings", "api_ams_wc_get_product_reviews_star_ratings", Catalogue::starRatings),
            Route("POST", "products/reviews/create", "api_ams_wc_post_product_reviews", Catalogue::submitReview),
            Route("GET", "products/details/{id}", "api_ams_wc_get_product_details", Catalogue::product),
            Route("GET", "products/{id}/variations", null, Catalogue::variations),
            Route("GET", "products/{id}", null, Catalogue::product),
            Route("GET", "products", "api_ams_wc_get_products", Catalogue::products),
            // account
            Route("POST", "user/login", "api_ams_wc_login", Account::login),
            Route("POST", "user/register", "api_ams_wc_register", Account::register),
            Route("POST", "user/verify", "api_ams_wc_verify_user", Account::verify),
            Route("GET", "user/auth-cookies", "api_ams_wc_get_user_auth_cookies", Account::authCookies),
            Route("GET", "user/profile", "api_ams_wc_get_user_profile", Account::profile),
            Route("POST", "user/profile", null, Account::updateProfile),
            Route("POST", "user/change-password", "api_ams_wc_post_user_profile_change_password", Account::changePassword),
            Route("POST", "user/password-reset-link", "api_ams_wc_post_send_password_reset_link", Account::forgotPassword),
            Route("DELETE", "user/delete", "api_ams_wc_delete_user", Account::deleteAccount),
            // cart and checkout
            Route("GET", "coupons/{code}", "api_ams_wc_get_coupon", Checkout::coupon),
            Route("GET", "wc-points-rewards-settings", "api_ams_wc_get_pr_settings", Checkout::rewardsSettings),
            Route("POST", "wc-points-rewards-effective-discount", "api_ams_wc_get_pr_effective_discount", Checkout::effectiveDiscount),
            Route("POST", "verify-cart-items", "api_ams_wc_get_applicable_shipping_method", Checkout::applicableShipping),
            Route("GET", "shipping-methods", "api_ams_wc_get_all_shipping_methods", Checkout::allShippingMethods),
            Route("GET", "paymentgateways", "api_ams_wc_get_payment_gateways", Checkout::paymentGateways),
            Route("GET", "checkout-fields", null, Checkout::checkoutFields),
            // orders
            Route("POST", "orders/create", "api_ams_wc_post_create_order", Orders::create),
            Route("POST", "orders/guest", "api_ams_wc_post_create_guest_order", Orders::createGuest),
            Route("POST", "order-details", "api_ams_wc_get_order_details", Orders::details),
            Route("GET", "orders/{id}", null, Orders::one),
            Route("GET", "orders", "api_ams_wc_get_orders", Orders::list),
            // content
            Route("GET", "blogs", "api_ams_wc_get_blogs", Content::blogs),
            Route("GET", "all-blog-categories", "api_ams_wc_get_all_blog_categories", Content::blogCategories),
            Route("GET", "all-blog-categories/{taxonomy}", null, Content::blogCategories),
            Route("GET", "pages", "api_ams_wc_get_pages", Content::pages),
            Route("GET", "custom-posts", "api_ams_wc_get_custom_posts", Content::customPosts),
            Route("GET", "custom-posts/{base}", null, Content::customPosts),
            Route("GET", "custom-posts/{base}/{id}", null, Content::customPosts),
        )

        /** The builder's account calls (Bearer token of the builder's user, no store credentials). */
        val ADMIN_ROUTES: List<Route> = listOf(
            Route("POST", "user/user-app", null, Admin::userApps),
            Route("POST", "user/logout", null, Admin::logout),
        )

        /** Binds 127.0.0.1 on [port] (0 = any free port) and starts serving. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ShopServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newFixedThreadPool(4) { task -> Thread(task, "shopserver").apply { isDaemon = true } }
            http.executor = executor
            val server = try {
                ShopServer(http, executor)
            } catch (e: Exception) {
                http.stop(0); executor.shutdownNow(); throw e
            }
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}

class Route(val method: String, val pattern: String, val descriptor: String?, val handler: (Request) -> Any?) {
    private val parts = pattern.split('/')

    /** The v1_route announced for the descriptor: the pattern up to its first parameter. */
    val baseRoute: String = parts.takeWhile { !it.startsWith("{") }.joinToString("/")

    fun match(segs: List<String>): Map<String, String>? {
        if (segs.size != parts.size) return null
        val params = HashMap<String, String>()
        for ((p, s) in parts.zip(segs)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = java.net.URLDecoder.decode(s, "UTF-8")
            else if (p != s) return null
        }
        return params
    }
}

/** Starts the server alone (optional argument: the port), prints its URL and serves until stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: Integer.getInteger("shopserver.port", 0)
    val server = ShopServer.start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println(server.url)
    System.out.flush()
    Thread.currentThread().join()
}
