// Stand-in for the shop's web API used for local runs and tests: coupons, reward points, shipping, payment methods, cart totals.
package shopserver

import java.time.LocalDate

object Checkout {
    const val POINTS_PLUGIN = "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php"

    /** A cart line: a product, or a variation of a variable product. */
    class Line(val product: Json, val variation: Json?, val quantity: Int) {
        val item: Json get() = variation ?: product
        val unit: Double get() = Catalogue.prices(item).third
        val subtotal: Double get() = round2(unit * quantity)
        val name: String get() = if (variation != null) Catalogue.variationName(product, variation) else product["name"].str()
        val onSale: Boolean get() = Catalogue.prices(item).second != null
        val virtual: Boolean get() = product["virtual"].bool()
        var discount = 0.0
        val categoryIds: Set<Int> get() = product["categories"].list().map { it.int() }.toSet()
    }

    /** Lines of {product_id (a product or variation id), variation_id?, quantity}; [checkStock] for new orders. */
    fun lines(s: Store, items: List<Any?>, checkStock: Boolean): List<Line> {
        if (items.isEmpty()) fail(400, "Your cart is empty.")
        return items.map { raw ->
            val m = raw.obj()
            val qty = m["quantity"].int()
            val id = m["variation_id"].int().takeIf { it > 0 } ?: m["product_id"].int()
            if (qty < 1) fail(400, "The quantity of product #$id must be at least 1.")
            val direct = s.product(id)
            val line = when {
                direct != null && Catalogue.isVariable(direct) -> fail(400, "Please choose the options of ${direct["name"].str()}.")
                direct != null -> Line(direct, null, qty)
                else -> s.products.firstNotNullOfOrNull { p -> Catalogue.variationsOf(p).firstOrNull { it["id"].int() == id }?.let { Line(p, it, qty) } }
                    ?: fail(400, "Product #$id does not exist.")
            }
            if (checkStock) {
                if (!Catalogue.inStock(line.item)) fail(400, "${line.name} is out of stock.")
                if (line.item["manage_stock"].bool() && qty > line.item["stock_quantity"].int())
                    fail(400, "Only ${line.item["stock_quantity"].int()} of ${line.name} left in stock.")
                if (line.product["sold_individually"].bool() && qty > 1) fail(400, "You can only buy one ${line.name} per order.")
            }
            line
        }
    }

    // ---- coupons ----

    private fun findCoupon(s: Store, code: String): Json =
        s.coupons.firstOrNull { it["code"].str().equals(code.trim(), true) } ?: fail(404, "Invalid coupon code.")

    /** Reasons a coupon can't be used at all (expiry, usage limit). */
    private fun checkUsable(c: Json) {
        val expires = c["date_expires"].str()
        if (expires.isNotEmpty() && LocalDate.parse(expires.take(10)).isBefore(LocalDate.now())) fail(400, "This coupon has expired.")
        val limit = c["usage_limit"].int()
        if (limit > 0 && c["usage_count"].int() >= limit) fail(400, "This coupon's usage limit has been reached.")
    }

    fun couponJson(c: Json): Json {
        val out = jsonOf(
            "id" to c["id"].int(), "code" to c["code"].str(), "amount" to money(c["amount"].num()),
            "discount_type" to c["discount_type"].str().ifEmpty { "fixed_cart" }, "description" to c["description"].str(),
            "date_expires" to c["date_expires"].str(), "usage_count" to c["usage_count"].int(),
            "individual_use" to c["individual_use"].bool(), "free_shipping" to c["free_shipping"].bool(),
            "exclude_sale_items" to c["exclude_sale_items"].bool(),
            "product_ids" to c["product_ids"].list().map { it.int() }, "excluded_product_ids" to c["excluded_product_ids"].list().map { it.int() },
            "product_categories" to c["product_categories"].list().map { it.int() },
            "excluded_product_categories" to c["excluded_product_categories"].list().map { it.int() },
            "minimum_amount" to money(c["minimum_amount"].num()), "maximum_amount" to money(c["maximum_amount"].num()),
            "email_restrictions" to c["email_restrictions"].list(), "used_by" to c["used_by"].list(),
        )
        if (c["usage_limit"] != null) out["usage_limit"] = c["usage_limit"].int()
        if (c["usage_limit_per_user"] != null) out["usage_limit_per_user"] = c["usage_limit_per_user"].int()
        return out
    }

    /** getCoupons: `coupons/<code>` -> a list with that coupon; unknown -> 404, expired or used up -> 400. */
    fun coupon(r: Request): Any {
        if (r.store.setting("woocommerce_enable_coupons") == "no") fail(403, "Coupons are disabled for this store.")
        val c = findCoupon(r.store, r.params["code"].str())
        checkUsable(c)
        return listOf(couponJson(c))
    }

    private fun eligible(c: Json, line: Line): Boolean {
        val ids = setOf(line.product["id"].int(), line.variation?.get("id").int())
        val only = c["product_ids"].list().map { it.int() }
        val onlyCats = c["product_categories"].list().map { it.int() }
        return (only.isEmpty() || ids.any { it in only }) &&
            ids.none { it in c["excluded_product_ids"].list().map { x -> x.int() } } &&
            (onlyCats.isEmpty() || line.categoryIds.any { it in onlyCats }) &&
            line.categoryIds.none { it in c["excluded_product_categories"].list().map { x -> x.int() } } &&
            !(c["exclude_sale_items"].bool() && line.onSale)
    }

    /**
     * Applies coupons to [lines] (sets each line's discount); returns (code -> amount, free shipping).
     * percent: % of each eligible line; fixed_product: amount per unit; fixed_cart: amount spread over eligible lines.
     */
    fun applyCoupons(s: Store, lines: List<Line>, codes: List<String>, email: String, validate: Boolean = true): Pair<Map<String, Double>, Boolean> {
        val coupons = codes.filter { it.isNotBlank() }.distinctBy { it.lowercase() }.map { findCoupon(s, it) }
        if (validate && coupons.size > 1) coupons.firstOrNull { it["individual_use"].bool() }?.let {
            fail(400, "Coupon ${it["code"].str()} cannot be used together with other coupons.")
        }
        val subtotal = lines.sumOf { it.subtotal }
        val amounts = LinkedHashMap<String, Double>()
        for (c in coupons) {
            val code = c["code"].str()
            val targets = lines.filter { eligible(c, it) }
            if (validate) validateFor(c, subtotal, email, targets.isNotEmpty())
            val amount = c["amount"].num()
            var total = 0.0
            val type = c["discount_type"].str().ifEmpty { "fixed_cart" }
            val base = targets.sumOf { it.subtotal - it.discount }
            for (line in targets) {
                val left = line.subtotal - line.discount
                val d = when (type) {
                    "percent" -> left * amount / 100
                    "fixed_product" -> amount * line.quantity
                    else -> if (base > 0) amount * left / base else 0.0
                }.coerceIn(0.0, left)
                line.discount = round2(line.discount + d)
                total += d
            }
            amounts[code] = round2(total)
        }
        return Pair(amounts, coupons.any { it["free_shipping"].bool() })
    }

    private fun validateFor(c: Json, subtotal: Double, email: String, applies: Boolean) {
        checkUsable(c)
        val code = c["code"].str()
        val min = c["minimum_amount"].num()
        val max = c["maximum_amount"].num()
        if (min > 0 && subtotal < min) fail(400, "The minimum spend for coupon $code is ${money(min)}.")
        if (max > 0 && subtotal > max) fail(400, "The maximum spend for coupon $code is ${money(max)}.")
        val emails = c["email_restrictions"].list().map { it.str().lowercase() }
        if (emails.isNotEmpty() && email.lowercase() !in emails) fail(400, "Coupon $code is not valid for your email address.")
        if (!applies && !c["free_shipping"].bool()) fail(400, "Coupon $code does not apply to the items in your cart.")
    }

    // ---- shipping ----

    /** The zone whose locations ("US", "US:CA") match the address first; a zone without locations matches anything. */
    private fun zone(s: Store, country: String, state: String): Json? = s.shippingZones.firstOrNull { z ->
        val locations = z["locations"].list().map { it.str().uppercase() }
        locations.isEmpty() || country.uppercase() in locations || "${country.uppercase()}:${state.uppercase()}" in locations
    }

    private fun methodJson(m: Json, cost: Double): Json = jsonOf(
        "id" to m["instance_id"].str(), "instance_id" to m["instance_id"].str(), "method_id" to m["method_id"].str(),
        "title" to m["title"].str(), "cost" to money(cost), "tax" to money(0.0),
    )

    /** Methods of the address's zone for these lines: flat_rate (cost + per item), free_shipping (min amount / coupon), local_pickup. */
    fun shippingOptions(s: Store, lines: List<Line>, address: Json, freeShippingCoupon: Boolean): List<Json> {
        val z = zone(s, address["country"].str(), address["state"].str()) ?: return emptyList()
        val subtotal = lines.sumOf { it.subtotal - it.discount }
        val items = lines.filter { !it.virtual }.sumOf { it.quantity }
        return z["methods"].objs().filter { (it["enabled"] ?: true).bool() }.mapNotNull { m ->
            when (m["method_id"].str()) {
                "flat_rate" -> methodJson(m, m["cost"].num() + m["per_item"].num() * items)
                "free_shipping" -> {
                    val minOk = m["min_amount"].num().let { it > 0 && subtotal >= it }
                    val ok = when (m["requires"].str()) {
                        "coupon" -> freeShippingCoupon
                        "min_amount" -> minOk
                        "either" -> freeShippingCoupon || minOk
                        else -> true
                    }
                    if (ok) methodJson(m, 0.0) else null
                }
                else -> methodJson(m, m["cost"].num())
            }
        }
    }

    /** getShippingMethods: body {coupons [{code}], shipping {country, state, ...}, line_items [{product_id, quantity}]}. */
    fun applicableShipping(r: Request): Any {
        val s = r.store
        val lines = lines(s, r.body["line_items"].list(), checkStock = false)
        val codes = r.body["coupons"].objs().map { it["code"].str() }.filter { code -> s.coupons.any { it["code"].str().equals(code, true) } }
        val (_, free) = applyCoupons(s, lines, codes, "", validate = false)
        if (lines.all { it.virtual }) return emptyList<Any>()
        return shippingOptions(s, lines, r.body["shipping"].obj(), free)
    }

    fun allShippingMethods(r: Request): Any = r.store.shippingZones.flatMap { z ->
        z["methods"].objs().map { m -> methodJson(m, m["cost"].num()).also { it["zone"] = z["name"].str() } }
    }

    /** PaymentMethodResponse list: the enabled gateways in their order. */
    fun paymentGateways(r: Request): Any = r.store.paymentGateways.filter { (it["enabled"] ?: true).bool() }
        .sortedBy { it["order"].int() }
        .map { jsonOf("id" to it["id"].str(), "title" to it["title"].str(), "method_title" to it["method_title"].str(),
            "description" to it["description"].str(), "enabled" to true, "order" to it["order"].int()) }

    fun checkoutFields(r: Request): Any = deepCopy(r.store.checkoutFields)!!

    // ---- order extras ----

    /** The additional checkout fields sent with a new order: meta_data [{key, value}], kept as strings. */
    fun orderMeta(b: Map<String, Any?>): List<Json> = b["meta_data"].objs().filter { it["key"].str().isNotEmpty() }
        .map { jsonOf("key" to it["key"].str(), "value" to it["value"].str()) }

    // ---- points and rewards ----

    private fun requirePoints(s: Store) {
        if (s.config["active_plugins"].objs().none { it["plugin"] == POINTS_PLUGIN }) fail(404, "Points and rewards are not active for this store.")
    }

    /** RewardsData: the points-and-rewards settings (all strings). */
    fun rewardsSettings(r: Request): Any {
        requirePoints(r.store)
        return r.store.pointsRewards.mapValues { it.value.str() }
    }

    /** applyRewardsDiscount: {user_id, points, line_items} -> [{effective_discount_value}] by the redeem ratio, capped. */
    fun effectiveDiscount(r: Request): Any {
        val s = r.store
        requirePoints(s)
        val pr = s.pointsRewards
        val points = r.body["points"].num()
        if (points <= 0) fail(400, "Please enter the number of points to redeem.")
        val user = s.user(r.body["user_id"].int()) ?: fail(404, "Unknown customer.")
        if (points > user["points"].int()) fail(400, "You only have ${user["points"].int()} points.")
        val lines = lines(s, r.body["line_items"].list(), checkStock = false)
        val ratio = pr["wc_points_rewards_redeem_points_ratio"].str().split(':')
        val perPoints = ratio.getOrNull(0).num().takeIf { it > 0 } ?: 100.0
        val amount = ratio.getOrNull(1).num().takeIf { it > 0 } ?: 1.0
        var discount = points / perPoints * amount
        val min = pr["wc_points_rewards_cart_min_discount"].num()
        if (min > 0 && discount < min) fail(400, "The minimum discount is ${money(min)}.")
        val max = pr["wc_points_rewards_cart_max_discount"].num()
        if (max > 0) discount = minOf(discount, max)
        discount = minOf(discount, lines.sumOf { it.subtotal })
        return listOf(jsonOf("effective_discount_value" to round2(discount), "points" to Math.ceil(discount / amount * perPoints).toInt()))
    }
}
