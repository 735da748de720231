// Stand-in for the shop's web API used for local runs and tests: placing orders, order lists and the payment page.
package shopserver

object Orders {
    private val CLIENT_STATUSES = setOf("pending", "on-hold", "processing", "completed", "cancelled", "failed")
    private val UNPAID = setOf("pending", "on-hold", "failed")

    /** The seed's orders ({customer_id, status, line_items, coupon_lines, shipping_method}) with their totals computed. */
    fun seedOrders(s: Store) {
        val raw = s.orders.objs()
        s.orders.clear()
        for (o in raw) {
            val customer = s.user(o["customer_id"].int())
            val body = LinkedHashMap<String, Any?>(o)
            if (o["shipping_method"] != null) body["shipping_lines"] = listOf(jsonOf("method_id" to o["shipping_method"]))
            s.orders.add(build(s, o["id"].int(), customer, body, validate = false).also {
                it["date_created"] = o["date_created"].str()
                it["date_paid"] = o["date_paid"].str()
                it["points_awarded"] = true
            })
        }
    }

    /**
     * An order from a body like the app's createOrder one: {payment_method, billing{}, shipping{}, line_items[{product_id,
     * quantity}], coupon_lines[{code}], shipping_lines[{method_id, instance_id}], status?, customer_note?}.
     * Prices, discounts and shipping are the server's, not the body's.
     */
    private fun build(s: Store, id: Int, customer: Json?, b: Map<String, Any?>, validate: Boolean): Json {
        val lines = Checkout.lines(s, b["line_items"].list(), checkStock = validate)
        var billing = Account.address(b["billing"], billing = true)
        if (customer != null && billing.values.all { it.str().isEmpty() }) billing = Account.address(customer["billing"], billing = true)
        if (billing["email"].str().isEmpty() && customer != null) billing["email"] = customer["email"].str()
        if (validate && customer == null && !Account.validEmail(billing["email"].str())) fail(400, "Please enter a valid billing email address.")
        // ship to the body's address, else the customer's saved one, else the billing address
        val shipping = listOf(b["shipping"], customer?.get("shipping")).map { Account.address(it, billing = false) }
            .firstOrNull { it["country"].str().isNotEmpty() } ?: Account.address(billing, billing = false)

        val codes = b["coupon_lines"].objs().map { it["code"].str() }
        val (discounts, freeShipping) = Checkout.applyCoupons(s, lines, codes, billing["email"].str(), validate)

        val shippingLines = ArrayList<Json>()
        b["shipping_lines"].objs().firstOrNull()?.let { wanted ->
            val options = Checkout.shippingOptions(s, lines, shipping, freeShipping)
            val pick = options.firstOrNull { wanted["instance_id"].str().isNotEmpty() && it["id"] == wanted["instance_id"].str() }
                ?: options.firstOrNull { it["method_id"] == wanted["method_id"].str() }
                ?: if (validate) fail(400, "The chosen shipping method is not available for this address.") else null
            if (pick != null) shippingLines.add(jsonOf("id" to 1, "method_id" to pick["method_id"], "instance_id" to pick["instance_id"],
                "method_title" to pick["title"], "total" to pick["cost"], "total_tax" to money(0.0)))
        }

        val paymentId = b["payment_method"].str()
        val gateway = s.paymentGateways.firstOrNull { it["id"] == paymentId && (it["enabled"] ?: true).bool() }
        if (validate && paymentId.isNotEmpty() && gateway == null) fail(400, "The chosen payment method is not available.")

        val subtotal = round2(lines.sumOf { it.subtotal })
        val discount = round2(lines.sumOf { it.discount })
        val shippingTotal = round2(shippingLines.sumOf { it["total"].num() })
        val status = b["status"].str().takeIf { it in CLIENT_STATUSES } ?: "pending"

        if (validate) {
            for (line in lines) {
                val item = line.item
                if (item["manage_stock"].bool()) {
                    item["stock_quantity"] = item["stock_quantity"].int() - line.quantity
                    if (item["stock_quantity"].int() <= 0) item["stock_status"] = "outofstock"
                }
                line.product["total_sales"] = line.product["total_sales"].int() + line.quantity
            }
            for (code in discounts.keys) s.coupons.firstOrNull { it["code"] == code }?.let {
                it["usage_count"] = it["usage_count"].int() + 1
                it["used_by"] = it["used_by"].list().also { u -> u.add(billing["email"].str()) }
            }
        }

        return jsonOf(
            "id" to id, "number" to id.toString(), "customer_id" to (customer?.get("id")?.int() ?: 0), "status" to status,
            "currency" to Config.currency(s), "date_created" to now(), "date_paid" to (if (status in UNPAID || status == "cancelled") "" else now()),
            "payment_method" to paymentId, "payment_method_title" to (gateway?.get("title")?.str() ?: b["payment_method_title"].str()),
            "customer_note" to b["customer_note"].str(), "created_via" to "app", "meta_data" to Checkout.orderMeta(b),
            "billing" to billing, "shipping" to shipping,
            "line_items" to lines.mapIndexed { i, l -> lineJson(i + 1, l) },
            "shipping_lines" to shippingLines,
            "coupon_lines" to discounts.entries.mapIndexed { i, (code, d) -> jsonOf("id" to i + 1, "code" to code, "discount" to money(d)) },
            "subtotal" to money(subtotal), "discount_total" to money(discount), "shipping_total" to money(shippingTotal),
            "total_tax" to money(0.0), "total" to money(round2(subtotal - discount + shippingTotal)),
            "points_earned" to lines.sumOf { Catalogue.pointsEarned(s, it.product) * it.quantity },
            "points_awarded" to false,
        )
    }

    private fun lineJson(id: Int, l: Checkout.Line): Json {
        val image = l.variation?.get("image")?.str()?.takeIf { it.isNotEmpty() } ?: l.product["images"].list().firstOrNull().str()
        val meta = l.variation?.get("attributes").obj().map { (k, v) -> jsonOf("key" to k, "value" to v.str(), "display_key" to k, "display_value" to v.str()) }
        return jsonOf(
            "id" to id, "product_id" to l.product["id"].int(), "variation_id" to (l.variation?.get("id")?.int() ?: 0),
            "name" to l.name, "parent_name" to (if (l.variation != null) l.product["name"].str() else ""),
            "quantity" to l.quantity, "price" to round2(l.unit), "sku" to l.item["sku"].str(),
            "subtotal" to money(l.subtotal), "total" to money(round2(l.subtotal - l.discount)),
            "image" to jsonOf("src" to image), "meta_data" to meta,
        )
    }

    /** CreateOrderResponse: the stored order plus its payment page. */
    fun orderJson(r: Request, s: Store, o: Json): Json {
        val out = deepCopy(o).obj()
        out.remove("points_awarded")
        out["currency_symbol"] = Config.currencySymbol(s)
        out["payment_url"] = "${r.server.url}/pay/${o["id"]}"
        out["order_checkout_payment_url"] = out["payment_url"]
        out["needs_payment"] = o["status"] in UNPAID
        return out
    }

    private fun place(r: Request, customer: Json?): Reply {
        val s = r.store
        val order = build(s, s.newOrderId(), customer, r.body, validate = true)
        s.orders.add(order)
        if (order["status"] in setOf("processing", "completed")) awardPoints(s, order)
        return Reply.json(201, orderJson(r, s, order))
    }

    /** createOrder for the logged-in user (Authorization header). */
    fun create(r: Request): Any = place(r, Account.currentUser(r))

    /** createOrder for a guest, when the store allows guest checkout. */
    fun createGuest(r: Request): Any {
        if (r.store.setting("woocommerce_enable_guest_checkout") != "yes") fail(403, "Guest checkout is disabled for this store. Please log in.")
        return place(r, Account.userOrNull(r))
    }

    /** getOrderDetails: body {order_id} -> [order]; an empty order_id means the store's latest order. */
    fun details(r: Request): Any {
        val s = r.store
        val raw = r.body["order_id"].str().trim()
        val order = if (raw.isEmpty()) s.orders.objs().maxByOrNull { it["id"].int() } else s.order(raw.toDoubleOrNull()?.toInt() ?: -1)
        return listOf(orderJson(r, s, order ?: fail(404, "Invalid order ID.")))
    }

    /** One order of the logged-in user. */
    fun one(r: Request): Any {
        val user = Account.currentUser(r)
        val o = r.params["id"]?.toIntOrNull()?.let { r.store.order(it) }?.takeIf { it["customer_id"].int() == user["id"].int() }
            ?: fail(404, "Invalid order ID.")
        return orderJson(r, r.store, o)
    }

    /** getOrders: the logged-in user's orders, newest first, paged; `status` filters. */
    fun list(r: Request): Any {
        val user = Account.currentUser(r)
        val statuses = r.qList("status").filter { it != "any" }
        val mine = r.store.orders.objs().filter { it["customer_id"].int() == user["id"].int() && (statuses.isEmpty() || it["status"] in statuses) }
            .sortedByDescending { it["id"].int() }
        return r.page(mine).map { orderJson(r, r.store, it) }
    }

    private fun awardPoints(s: Store, o: Json) {
        if (o["points_awarded"].bool()) return
        s.user(o["customer_id"].int())?.let { it["points"] = it["points"].int() + o["points_earned"].int() }
        o["points_awarded"] = true
    }

    /** The payment web page: `?result=success` (GET or POST) pays the order, `?result=cancel` cancels it. */
    fun payPage(r: Request, idText: String): Reply {
        val id = idText.toIntOrNull() ?: fail(404, "Invalid order ID.")
        val s = r.server.stores.firstOrNull { it.order(id) != null } ?: fail(404, "Invalid order ID.")
        val o = s.order(id)!!
        when ((r.q("result") ?: r.body["result"].str()).lowercase()) {
            "success" -> if (o["status"] in UNPAID) {
                o["status"] = "processing"; o["date_paid"] = now(); awardPoints(s, o)
            }
            "cancel", "cancelled" -> if (o["status"] in UNPAID) o["status"] = "cancelled"
        }
        val symbol = s.config["currency_symbol"].str()
        val rows = o["line_items"].objs().joinToString("") {
            "<tr><td>${htmlEscape(it["name"].str())} &times; ${it["quantity"].int()}</td><td>$symbol${it["total"].str()}</td></tr>"
        }
        val totals = listOf("Subtotal" to "subtotal", "Discount" to "discount_total", "Shipping" to "shipping_total", "Total" to "total")
            .joinToString("") { (label, k) -> "<tr><th>$label</th><th>$symbol${o[k].str()}</th></tr>" }
        val status = o["status"].str()
        val action = if (status in UNPAID)
            """<form method="post" action="/pay/$id"><input type="hidden" name="result" value="success"><button type="submit">Pay now</button></form>
               <p><a href="/pay/$id?result=cancel">Cancel order</a></p>"""
        else "<p class=\"done\">${if (status == "cancelled") "This order was cancelled." else "Thank you, your payment has been received."}</p>"
        return Reply.html("""<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>Order #$id</title><style>body{font-family:sans-serif;margin:16px}td,th{padding:4px 8px;text-align:left}button{padding:10px 24px}</style></head>
            <body><h1>Order #$id</h1><p>Status: <span id="status">$status</span></p><table>$rows$totals</table>$action</body></html>""")
    }
}
