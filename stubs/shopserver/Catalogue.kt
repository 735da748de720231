// Stand-in for the shop's web API used for local runs and tests: categories, products, variations, filters, reviews.
package shopserver

import kotlin.math.roundToInt

fun Request.siteUrl(kind: String, slug: String) = "${server.url}/site/${store.key}/$kind/$slug"

object Catalogue {

    // ---- prices, stock and ratings computed from the seed ----

    /** (regular, sale or null, price) of a simple product or a variation. */
    fun prices(item: Json): Triple<Double, Double?, Double> {
        val regular = item["regular_price"].num()
        val sale = item["sale_price"].str().takeIf { it.isNotEmpty() }?.toDoubleOrNull()?.takeIf { it < regular }
        return Triple(regular, sale, sale ?: regular)
    }

    fun variationsOf(p: Json): List<Json> = p["variations"].objs()
    fun isVariable(p: Json) = p["type"] == "variable"

    fun onSale(p: Json): Boolean =
        if (isVariable(p)) variationsOf(p).any { prices(it).second != null } else prices(p).second != null

    /** Lowest price of the product (of its variations for a variable one). */
    fun price(p: Json): Double = if (isVariable(p)) variationsOf(p).minOfOrNull { prices(it).third } ?: 0.0 else prices(p).third

    private fun discountPercent(item: Json): Double {
        val (regular, sale, _) = prices(item)
        return if (sale == null || regular <= 0) 0.0 else ((regular - sale) / regular * 100).roundToInt().toDouble()
    }

    fun inStock(item: Json): Boolean = item["stock_status"].str().ifEmpty { "instock" } != "outofstock"

    fun productInStock(p: Json): Boolean = if (isVariable(p)) variationsOf(p).any { inStock(it) } else inStock(p)

    /** (average, count) of the product's approved reviews with a rating. */
    fun rating(s: Store, p: Json): Pair<Double, Int> {
        val rated = approvedReviews(s, p["id"].int()).map { it["rating"].int() }.filter { it > 0 }
        return Pair(if (rated.isEmpty()) 0.0 else rated.average(), rated.size)
    }

    fun approvedReviews(s: Store, productId: Int?): List<Json> =
        s.reviews.objs().filter { it["status"].str().ifEmpty { "approved" } == "approved" && (productId == null || it["product_id"].int() == productId) }

    /** Points a purchase earns: the seed's value, else the price through the earn ratio ("points:amount"). */
    fun pointsEarned(s: Store, p: Json): Int {
        if (p["points_earned"] != null) return p["points_earned"].int()
        val ratio = s.pointsRewards["wc_points_rewards_earn_points_ratio"].str().split(':')
        val points = ratio.getOrNull(0).num().takeIf { it > 0 } ?: 1.0
        val amount = ratio.getOrNull(1).num().takeIf { it > 0 } ?: 1.0
        return Math.round(price(p) * points / amount).toInt()
    }

    /** The products a list may show: published, and in stock when the store hides the rest. */
    fun listed(s: Store): List<Json> {
        val hideOut = s.setting("woocommerce_hide_out_of_stock_items") == "yes"
        return s.products.filter { it["status"].str().ifEmpty { "publish" } == "publish" && (!hideOut || productInStock(it)) }
    }

    // ---- JSON shapes the app reads (asyncDashboard.Value) ----

    private fun images(p: Json, urls: List<Any?>): List<Json> = urls.mapIndexed { i, u ->
        val src = u.str()
        jsonOf("id" to p["id"].int() * 10 + i, "src" to src, "medium" to "$src?w=300", "name" to p["name"].str(), "alt" to p["name"].str())
    }

    private fun stockFields(out: Json, item: Json) {
        val managed = item["manage_stock"].bool()
        out["manage_stock"] = managed
        out["stock_quantity"] = if (managed) item["stock_quantity"].int() else 0
        out["stock_status"] = item["stock_status"].str().ifEmpty { "instock" }
        if (item["low_stock_amount"] != null) out["low_stock_amount"] = item["low_stock_amount"].str()
        out["backorders"] = "no"
    }

    fun productJson(r: Request, p: Json): Json {
        val s = r.store
        val id = p["id"].int()
        val variable = isVariable(p)
        val vars = variationsOf(p)
        val out = jsonOf(
            "id" to id,
            "parent_id" to 0,
            "name" to p["name"].str(),
            "slug" to p["slug"].str(),
            "permalink" to r.siteUrl("product", p["slug"].str()),
            "type" to p["type"].str().ifEmpty { "simple" },
            "status" to "publish",
            "featured" to p["featured"].bool(),
            "date" to p["date_created"].str(),
            "date_created" to p["date_created"].str(),
            "description" to p["description"].str(),
            "short_description" to p["short_description"].str(),
            "sku" to p["sku"].str(),
        )
        if (variable) {
            // the prices of one variation, the cheapest, as the store gives them for a variable product
            val (regular, sale, current) = vars.minByOrNull { prices(it).third }?.let { prices(it) } ?: Triple(0.0, null, 0.0)
            out["price"] = money(current)
            out["regular_price"] = money(regular)
            out["sale_price"] = sale?.let { money(it) } ?: ""
            out["ams_product_discount_percentage"] = vars.maxOfOrNull { discountPercent(it) } ?: 0.0
            out["manage_stock"] = false
            out["stock_quantity"] = 0
            out["stock_status"] = if (productInStock(p)) "instock" else "outofstock"
            out["backorders"] = "no"
        } else {
            val (regular, sale, current) = prices(p)
            out["price"] = money(current)
            out["regular_price"] = money(regular)
            out["sale_price"] = sale?.let { money(it) } ?: ""
            out["ams_product_discount_percentage"] = discountPercent(p)
            stockFields(out, p)
        }
        out["ams_price_to_display"] = out["price"]
        out["on_sale"] = onSale(p)
        out["purchasable"] = price(p) > 0 || p["virtual"].bool()
        out["virtual"] = p["virtual"].bool()
        out["downloadable"] = false
        out["sold_individually"] = p["sold_individually"].bool()
        out["total_sales"] = p["total_sales"].int()
        val (average, count) = rating(s, p)
        out["average_rating"] = money(average)
        out["rating_count"] = count
        out["categories"] = p["categories"].list().mapNotNull { s.category(it.int()) }
            .map { jsonOf("id" to it["id"].int(), "name" to it["name"].str(), "slug" to it["slug"].str()) }
        out["images"] = images(p, p["images"].list())
        out["attributes"] = p["attributes"].objs().mapIndexed { i, a ->
            jsonOf("id" to a["id"].int(), "name" to a["name"].str(), "position" to i, "visible" to (a["visible"] ?: true).bool(),
                "variation" to a["variation"].bool(), "options" to a["options"].list().map { it.str() })
        }
        out["default_attributes"] = p["default_attributes"].objs().map { jsonOf("id" to it["id"].int(), "name" to it["name"].str(), "option" to it["option"].str()) }
        out["variations"] = vars.map { it["id"].int() }
        out["ams_default_variation_id"] = defaultVariation(p)?.get("id").int()
        out["related_ids"] = relatedIds(s, p)
        out["meta_data"] = listOf(jsonOf("id" to id * 10, "key" to "_wc_points_earned", "value" to pointsEarned(s, p).toString()))
        out["external_url"] = ""
        out["button_text"] = ""
        out["title"] = jsonOf("rendered" to p["name"].str())
        out["link"] = out["permalink"]
        return out
    }

    /** The variation matching the product's default attributes, if any. */
    private fun defaultVariation(p: Json): Json? {
        val defaults = p["default_attributes"].objs().associate { it["name"].str() to it["option"].str() }
        if (defaults.isEmpty()) return null
        return variationsOf(p).firstOrNull { v -> defaults.all { (k, o) -> v["attributes"].obj()[k].str().equals(o, true) } }
    }

    private fun relatedIds(s: Store, p: Json): List<Int> {
        val cats = p["categories"].list().map { it.int() }.toSet()
        val others = listed(s).filter { it["id"] != p["id"] }
        val same = others.filter { o -> o["categories"].list().any { it.int() in cats } }
        return (same + others).distinct().take(4).map { it["id"].int() }
    }

    fun variationName(p: Json, v: Json): String = p["name"].str() + " - " + v["attributes"].obj().values.joinToString(", ") { it.str() }

    fun variationJson(r: Request, p: Json, v: Json): Json {
        val (regular, sale, current) = prices(v)
        val image = v["image"].str().ifEmpty { p["images"].list().firstOrNull().str() }
        val out = jsonOf(
            "id" to v["id"].int(),
            "parent_id" to p["id"].int(),
            "name" to variationName(p, v),
            "type" to "variation",
            "status" to "publish",
            "permalink" to r.siteUrl("product", p["slug"].str()) + "?variation=" + v["id"].int(),
            "sku" to v["sku"].str(),
            "description" to v["description"].str(),
            "price" to money(current),
            "regular_price" to money(regular),
            "sale_price" to (sale?.let { money(it) } ?: ""),
            "ams_price_to_display" to money(current),
            "ams_product_discount_percentage" to discountPercent(v),
            "on_sale" to (sale != null),
            "purchasable" to true,
            "virtual" to p["virtual"].bool(),
        )
        stockFields(out, v)
        out["image"] = jsonOf("id" to v["id"].int(), "src" to image, "medium" to "$image?w=300")
        out["images"] = listOf(out["image"])
        // each attribute both as {name, option} and as the option list the app's Attribute reads
        out["attributes"] = v["attributes"].obj().map { (name, option) ->
            val global = r.store.attributes.firstOrNull { it["name"].str().equals(name, true) }
            jsonOf("id" to global?.get("id").int(), "name" to name, "option" to option.str(), "options" to listOf(option.str()),
                "variation" to true, "visible" to true)
        }
        out["meta_data"] = listOf(jsonOf("id" to v["id"].int() * 10, "key" to "_wc_points_earned", "value" to
            pointsEarned(r.store, jsonOf("regular_price" to v["regular_price"], "sale_price" to v["sale_price"])).toString()))
        return out
    }

    /** A banner of the home screen: a product's first image that opens the product. */
    fun bannerJson(r: Request, p: Json): Json {
        val src = p["images"].list().firstOrNull().str()
        return jsonOf("id" to p["id"].int(), "name" to p["name"].str(), "type" to "product",
            "image" to jsonOf("src" to src, "medium" to "$src?w=300"), "images" to images(p, listOf(src)),
            "target_url" to r.siteUrl("product", p["slug"].str()))
    }

    fun descendants(s: Store, id: Int): Set<Int> =
        setOf(id) + s.categories.filter { it["parent"].int() == id }.flatMap { descendants(s, it["id"].int()) }

    /** A product category: as ProductCategoryResponse (term_id, children) and as a dashboard Value (id, image). */
    fun categoryJson(r: Request, c: Json, deep: Boolean = true): Json {
        val s = r.store
        val id = c["id"].int()
        val ids = descendants(s, id)
        val count = listed(s).count { p -> p["categories"].list().any { it.int() in ids } }
        val image = c["image"].str()
        return jsonOf(
            "id" to id, "term_id" to id, "name" to c["name"].str(), "slug" to c["slug"].str(), "parent" to c["parent"].int(),
            "description" to c["description"].str(), "count" to count,
            "image" to jsonOf("src" to image, "medium" to "$image?w=300"),
            "link" to r.siteUrl("category", c["slug"].str()),
            "children" to if (deep) s.categories.filter { it["parent"].int() == id }.map { categoryJson(r, it) } else emptyList(),
        )
    }

    /** A category by id, slug or name (the name as stored, with "&amp;", or as shown, with "&"). */
    private fun findCategory(s: Store, key: String): Json? = s.categories.firstOrNull {
        val name = it["name"].str()
        it["id"].str() == key || it["slug"].str().equals(key, true) || name.equals(key, true) || name.replace("&amp;", "&").equals(key, true)
    }

    // ---- endpoints ----

    /** `?category=` (empty): the top categories with their subtrees; `?category=<id or slug>`: its children. */
    fun categories(r: Request): Any {
        val s = r.store
        val parent = r.q("category")?.let { key -> findCategory(s, key)?.get("id")?.int() ?: fail(404, "Invalid product category.") } ?: 0
        return s.categories.filter { it["parent"].int() == parent }.map { categoryJson(r, it) }
    }

    /** Products of the catalogue after every filter of the query, sorted, not paged. */
    fun query(r: Request, withAttributes: Boolean = true): List<Json> {
        val s = r.store
        var list = listed(s)
        val include = r.qList("include").mapNotNull { it.toIntOrNull() }
        if (include.isNotEmpty()) list = list.filter { it["id"].int() in include }
        val exclude = r.qList("exclude").mapNotNull { it.toIntOrNull() }
        if (exclude.isNotEmpty()) list = list.filter { it["id"].int() !in exclude }
        val cats = r.qList("category")
        if (cats.isNotEmpty()) {
            val ids = cats.mapNotNull { findCategory(s, it) }.flatMap { descendants(s, it["id"].int()) }.toSet()
            list = list.filter { p -> p["categories"].list().any { it.int() in ids } }
        }
        r.q("search")?.let { term ->
            val words = term.lowercase().split(Regex("\\s+"))
            list = list.filter { p ->
                val text = listOf("name", "sku", "short_description", "description").joinToString(" ") { stripHtml(p[it].str()) }.lowercase()
                words.all { it in text }
            }
        }
        if (r.qBool("featured")) list = list.filter { it["featured"].bool() }
        if (r.qBool("on_sale")) list = list.filter { onSale(it) }
        r.q("stock_status")?.let { st -> list = list.filter { (if (productInStock(it)) "instock" else "outofstock") == st } }
        r.q("type")?.let { t -> list = list.filter { it["type"].str().ifEmpty { "simple" } == t } }
        r.q("min_price")?.toDoubleOrNull()?.let { min -> list = list.filter { price(it) >= min } }
        r.q("max_price")?.toDoubleOrNull()?.let { max -> list = list.filter { price(it) <= max } }
        if (withAttributes) list = filterByAttributes(r, list)
        return sort(r, list, include)
    }

    /**
     * `attribute=pa_color&attribute_term=51,52`, `pa_color=red,navy` or `filter[pa_color]=51,52` (term ids, slugs or
     * names): a product matches any term of an attribute, and every attribute asked for.
     */
    private fun filterByAttributes(r: Request, list: List<Json>): List<Json> {
        val wanted = LinkedHashMap<Json, List<String>>()
        val named = r.q("attribute")?.let { a -> r.store.attributes.firstOrNull { it["slug"] == a || it["name"].str().equals(a, true) } }
        if (named != null && r.qList("attribute_term").isNotEmpty()) wanted[named] = r.qList("attribute_term")
        for (a in r.store.attributes) {
            val values = r.qList(a["slug"].str()) + r.qList("filter[${a["slug"].str()}]")
            if (values.isNotEmpty()) wanted[a] = values
        }
        var out = list
        for ((attribute, values) in wanted) {
            val names = values.mapNotNull { v ->
                attribute["terms"].objs().firstOrNull { it["id"].str() == v || it["slug"].str().equals(v, true) || it["name"].str().equals(v, true) }
            }.map { it["name"].str().lowercase() }.toSet()
            out = out.filter { p -> termNames(p, attribute).any { it in names } }
        }
        return out
    }

    /** The product's options (lower case) for a global attribute. */
    private fun termNames(p: Json, attribute: Json): List<String> =
        p["attributes"].objs().filter { it["id"].int() == attribute["id"].int() || it["name"].str().equals(attribute["name"].str(), true) }
            .flatMap { it["options"].list() }.map { it.str().lowercase() }

    private fun sort(r: Request, list: List<Json>, include: List<Int>): List<Json> {
        val s = r.store
        val orderBy = r.q("orderby") ?: "date"
        val comparator: Comparator<Json> = when (orderBy) {
            "price", "price-desc" -> compareBy { price(it) }
            "popularity" -> compareBy { it["total_sales"].int() }
            "rating" -> compareBy<Json> { rating(s, it).first }.thenBy { rating(s, it).second }
            "title", "name" -> compareBy { it["name"].str().lowercase() }
            "id", "menu_order" -> compareBy { it["id"].int() }
            "include" -> compareBy { include.indexOf(it["id"].int()) }
            else -> compareBy { it["date_created"].str() }
        }
        val ascendingByDefault = orderBy in setOf("price", "title", "name", "menu_order", "include")
        val ascending = when {
            orderBy == "price-desc" -> false
            r.q("order") != null -> r.q("order").equals("asc", true)
            else -> ascendingByDefault
        }
        return list.sortedWith(if (ascending) comparator else comparator.reversed())
    }

    /** Products: paging (per_page, page), search, category, include, featured, on_sale, orderby/order, attributes. */
    fun products(r: Request): Any = r.page(query(r)).map { productJson(r, it) }

    /** One product (or one variation) by id. */
    fun product(r: Request): Any {
        val id = r.params["id"]?.toIntOrNull() ?: fail(404, "Invalid ID.")
        val s = r.store
        s.product(id)?.let { return productJson(r, it) }
        for (p in s.products) variationsOf(p).firstOrNull { it["id"].int() == id }?.let { return variationJson(r, p, it) }
        fail(404, "Invalid ID.")
    }

    fun variations(r: Request): Any {
        val p = r.params["id"]?.toIntOrNull()?.let { r.store.product(it) } ?: fail(404, "Invalid ID.")
        return r.page(variationsOf(p)).map { variationJson(r, p, it) }
    }

    /** FilterResponse list: each global attribute with the terms that products in scope have, and their counts. */
    fun filters(r: Request): Any {
        val scope = query(r, withAttributes = false)
        return r.store.attributes.mapNotNull { a ->
            val values = a["terms"].objs().mapNotNull { t ->
                val count = scope.count { p -> t["name"].str().lowercase() in termNames(p, a) }
                if (count == 0) null
                else jsonOf("label" to t["name"].str(), "values" to t["slug"].str(), "term_id" to t["id"].int(), "count" to count)
            }
            if (values.isEmpty()) null else jsonOf("id" to a["slug"].str(), "label" to a["name"].str(), "values" to values)
        }
    }

    private fun reviewJson(v: Json): Json = jsonOf(
        "id" to v["id"].int(), "product_id" to v["product_id"].int(), "status" to v["status"].str().ifEmpty { "approved" },
        "reviewer" to v["reviewer"].str(), "review" to v["review"].str(), "rating" to v["rating"].int(),
        "verified" to v["verified"].bool(), "date_created" to v["date_created"].str(),
    )

    private fun productParam(r: Request, required: Boolean): Json? {
        val raw = r.q("product_id") ?: r.q("product") ?: if (required) fail(400, "Missing parameter: product_id.") else return null
        return raw.toDoubleOrNull()?.toInt()?.let { r.store.product(it) } ?: fail(404, "Invalid product ID.")
    }

    /** Approved reviews, newest first, paged; `product_id` picks one product. */
    fun reviews(r: Request): Any {
        val p = productParam(r, required = false)
        val list = approvedReviews(r.store, p?.get("id")?.int()).sortedByDescending { it["date_created"].str() }
        return r.page(list).map { reviewJson(it) }
    }

    /** ReviewRatingData of one product (`product_id`). */
    fun starRatings(r: Request): Any {
        val p = productParam(r, required = true)!!
        val reviews = approvedReviews(r.store, p["id"].int())
        val rated = reviews.map { it["rating"].int() }.filter { it in 1..5 }
        fun n(stars: Int) = rated.count { it == stars }
        return jsonOf(
            "five_star_ratings" to n(5), "four_star_ratings" to n(4), "three_star_ratings" to n(3),
            "two_star_ratings" to n(2), "one_star_ratings" to n(1), "total_star_ratings" to rated.size,
            "number_of_reviews" to reviews.size, "average_rating" to money(if (rated.isEmpty()) 0.0 else rated.average()),
        )
    }

    /** A new review {review, product_id, reviewer, reviewer_email, rating?}; shown at once. */
    fun submitReview(r: Request): Any {
        val s = r.store
        if (s.setting("woocommerce_enable_reviews") != "yes") fail(403, "Reviews are disabled for this store.")
        val p = r.body["product_id"]?.int()?.let { s.product(it) } ?: fail(404, "Invalid product ID.")
        val text = r.bodyStr("review")
        val reviewer = r.bodyStr("reviewer")
        val email = r.bodyStr("reviewer_email")
        if (text.isEmpty()) fail(400, "Please write your review.")
        if (reviewer.isEmpty()) fail(400, "Please enter your name.")
        if (email.isNotEmpty() && !Account.validEmail(email)) fail(400, "Please enter a valid email address.")
        val rating = r.body["rating"]?.num()?.roundToInt() ?: 0
        if (rating != 0 && rating !in 1..5) fail(400, "The rating must be between 1 and 5.")
        if (rating == 0 && s.setting("woocommerce_enable_review_rating") == "yes" &&
            s.setting("woocommerce_review_rating_verification_required") == "yes") fail(400, "Please choose a rating.")
        val buyer = email.isNotEmpty() && s.orders.objs().any { o ->
            o["billing"].obj()["email"].str().equals(email, true) && o["line_items"].objs().any { it["product_id"].int() == p["id"].int() }
        }
        val review = jsonOf(
            "id" to s.newReviewId(), "product_id" to p["id"].int(), "status" to "approved", "reviewer" to reviewer,
            "reviewer_email" to email, "review" to text, "rating" to rating, "verified" to buyer, "date_created" to now(),
        )
        s.reviews.add(review)
        return Reply.json(201, reviewJson(review))
    }
}
