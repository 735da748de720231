// Stand-in for the shop's web API used for local runs and tests: blog posts, categories, pages, custom posts, menus, site pages.
package shopserver

object Content {

    // ---- JSON shapes the app reads ----

    /** A term: as BlogCategoriesItem (term_id, name, parent), CustomPageListItem (id, link) and a dashboard Value. */
    fun termJson(r: Request, t: Json, taxonomy: String): Json {
        val id = t["id"].int()
        val count = when (taxonomy) {
            "category" -> r.store.posts.count { p -> p["categories"].list().any { it.int() == id } }
            "post_tag" -> r.store.posts.count { p -> p["tags"].list().any { it.int() == id } }
            else -> 0
        }
        val image = t["image"].str()
        return jsonOf(
            "id" to id, "term_id" to id, "name" to t["name"].str(), "slug" to t["slug"].str(), "parent" to t["parent"].int(),
            "count" to count, "description" to t["description"].str(), "taxonomy" to taxonomy,
            "link" to r.siteUrl(if (taxonomy == "post_tag") "tag" else "topic", t["slug"].str()),
            "image" to jsonOf("src" to image), "featured_image_src" to image,
        )
    }

    /** A post: PostsDataItem, PostDetailResponseItem (with _embedded author and terms) and a dashboard Value. */
    fun postJson(r: Request, p: Json): Json {
        val s = r.store
        val author = s.authors.firstOrNull { it["id"].int() == p["author"].int() }
        val cats = p["categories"].list().mapNotNull { id -> s.blogCategories.firstOrNull { it["id"].int() == id.int() } }
        val tags = p["tags"].list().mapNotNull { id -> s.tags.firstOrNull { it["id"].int() == id.int() } }
        fun embeddedTerm(t: Json, taxonomy: String) = jsonOf("id" to t["id"].int(), "name" to t["name"].str(), "slug" to t["slug"].str(), "taxonomy" to taxonomy)
        return jsonOf(
            "id" to p["id"].int(), "date" to p["date"].str(), "modified" to p["date"].str(), "slug" to p["slug"].str(),
            "status" to "publish", "type" to "post", "link" to r.siteUrl("post", p["slug"].str()),
            "title" to jsonOf("rendered" to p["title"].str()),
            "content" to jsonOf("rendered" to p["content"].str(), "protected" to false),
            "excerpt" to jsonOf("rendered" to p["excerpt"].str()),
            "author" to p["author"].int(), "featured_image_src" to p["image"].str(), "sticky" to p["sticky"].bool(),
            // terms as {id, name, slug} objects (not bare ids): a post is also read as the app's Value, whose categories are objects
            "categories" to cats.map { embeddedTerm(it, "category") }, "tags" to tags.map { embeddedTerm(it, "post_tag") },
            "_embedded" to jsonOf(
                "author" to listOfNotNull(author?.let {
                    jsonOf("id" to it["id"].int(), "name" to it["name"].str(), "avatar_urls" to jsonOf("24" to it["avatar"].str(), "48" to it["avatar"].str(), "96" to it["avatar"].str()))
                }),
                "wp:term" to listOf(cats.map { embeddedTerm(it, "category") }, tags.map { embeddedTerm(it, "post_tag") }),
            ),
        )
    }

    /** A page: PagesDataItem (id, parent, title) and PageDetailResponseItem (link, title, content). */
    fun pageJson(r: Request, p: Json): Json = jsonOf(
        "id" to p["id"].int(), "date" to p["date"].str(), "slug" to p["slug"].str(), "status" to "publish", "type" to "page",
        "link" to r.siteUrl("page", p["slug"].str()), "parent" to p["parent"].int(), "menu_order" to p["menu_order"].int(),
        "title" to jsonOf("rendered" to p["title"].str()),
        "content" to jsonOf("rendered" to p["content"].str(), "protected" to false),
        "excerpt" to jsonOf("rendered" to stripHtml(p["content"].str()).take(120)),
        "featured_image_src" to p["image"].str(),
    )

    /** A product in the shape of a post (custom posts of type product). */
    private fun productPostJson(r: Request, p: Json): Json = jsonOf(
        "id" to p["id"].int(), "date" to p["date_created"].str(), "slug" to p["slug"].str(), "status" to "publish", "type" to "product",
        "link" to r.siteUrl("product", p["slug"].str()), "title" to jsonOf("rendered" to p["name"].str()),
        "content" to jsonOf("rendered" to p["description"].str(), "protected" to false),
        "excerpt" to jsonOf("rendered" to p["short_description"].str()),
        "featured_image_src" to p["images"].list().firstOrNull().str(),
    )

    // ---- taxonomies and post types by their rest base or name ----

    private class Taxonomy(val name: String, val terms: List<Json>)
    private class PostType(val name: String, val items: List<Json>, val json: (Request, Json) -> Json, val terms: (Json) -> Map<String, List<Int>>)

    private fun taxonomy(s: Store, key: String): Taxonomy? = when (key) {
        "categories", "category" -> Taxonomy("category", s.blogCategories)
        "tags", "post_tag" -> Taxonomy("post_tag", s.tags)
        "product_cat", "product-categories", "product_categories" -> Taxonomy("product_cat", s.categories)
        else -> null
    }

    private fun postType(s: Store, key: String): PostType? = when (key) {
        "posts", "post", "blogs" -> PostType("post", s.posts, ::postJson) { p ->
            mapOf("category" to p["categories"].list().map { it.int() }, "post_tag" to p["tags"].list().map { it.int() })
        }
        "pages", "page" -> PostType("page", s.pages, ::pageJson) { emptyMap() }
        "products", "product" -> PostType("product", Catalogue.listed(s), ::productPostJson) { p -> mapOf("product_cat" to p["categories"].list().map { it.int() }) }
        else -> null
    }

    private fun termIds(tax: Taxonomy, keys: List<String>): Set<Int> {
        val roots = keys.mapNotNull { k -> tax.terms.firstOrNull { it["id"].str() == k || it["slug"].str().equals(k, true) } }.map { it["id"].int() }
        fun withChildren(id: Int): Set<Int> = setOf(id) + tax.terms.filter { it["parent"].int() == id }.flatMap { withChildren(it["id"].int()) }
        return roots.flatMap { withChildren(it) }.toSet()
    }

    /** Posts of a type after the query's filters: ids, search, any taxonomy (`categories=`, `tags=`, ...), sticky, author. */
    private fun queryItems(r: Request, type: PostType): List<Json> {
        val s = r.store
        var list = type.items
        val include = (r.qList("include") + r.qList("post_id") + r.qList("page_id") + r.qList("id")).mapNotNull { it.toIntOrNull() }
        if (include.isNotEmpty()) list = list.filter { it["id"].int() in include }
        val exclude = r.qList("exclude").mapNotNull { it.toIntOrNull() }
        list = list.filter { it["id"].int() !in exclude }
        r.q("slug")?.let { slug -> list = list.filter { it["slug"] == slug } }
        r.q("search")?.lowercase()?.let { term ->
            list = list.filter { p -> listOf("title", "name", "content", "excerpt", "description").any { stripHtml(p[it].str()).lowercase().contains(term) } }
        }
        for (key in r.query.keys.map { it.removeSuffix("[]") }.distinct()) {
            val tax = taxonomy(s, key) ?: continue
            val ids = termIds(tax, r.qList(key))
            list = list.filter { p -> type.terms(p)[tax.name].orEmpty().any { it in ids } }
        }
        if (r.q("sticky") != null) list = list.filter { it["sticky"].bool() == r.qBool("sticky") }
        r.qInt("author")?.let { a -> list = list.filter { it["author"].int() == a } }
        r.qInt("parent")?.let { parent -> list = list.filter { it["parent"].int() == parent } }
        val orderBy = r.q("orderby") ?: if (type.name == "page") "menu_order" else "date"
        val comparator: Comparator<Json> = when (orderBy) {
            "title" -> compareBy { (it["title"] ?: it["name"]).str().lowercase() }
            "id" -> compareBy { it["id"].int() }
            "menu_order" -> compareBy<Json> { it["menu_order"].int() }.thenBy { it["title"].str() }
            "include" -> compareBy { include.indexOf(it["id"].int()) }
            else -> compareBy { (it["date"] ?: it["date_created"]).str() }
        }
        val ascending = r.q("order")?.equals("asc", true) ?: (orderBy in setOf("title", "menu_order", "include"))
        return list.sortedWith(if (ascending) comparator else comparator.reversed())
    }

    // ---- endpoints ----

    /** Blog posts: paging, search, categories, tags, sticky, include / include[] / post_id (post detail), exclude (related). */
    fun blogs(r: Request): Any {
        val type = postType(r.store, "posts")!!
        return r.page(queryItems(r, type)).map { postJson(r, it) }
    }

    /** Blog categories (`all-blog-categories`) or another taxonomy (`all-blog-categories/tags`); `parent` filters. */
    fun blogCategories(r: Request): Any {
        val tax = taxonomy(r.store, r.params["taxonomy"] ?: "categories") ?: fail(404, "Invalid taxonomy.")
        return termsOf(r, tax, r.qInt("parent"))
    }

    private fun termsOf(r: Request, tax: Taxonomy, parent: Int?): List<Json> =
        tax.terms.filter { parent == null || it["parent"].int() == parent }.map {
            if (tax.name == "product_cat") Catalogue.categoryJson(r, it, deep = false) else termJson(r, it, tax.name)
        }

    /** Pages: paging, search, parent; `include[]` / `page_id` give the page detail. */
    fun pages(r: Request): Any {
        val type = postType(r.store, "pages")!!
        var list = queryItems(r, type)
        val title = r.q("page_title")
        if (title != null && r.qList("include").isEmpty() && r.q("page_id") == null) list = list.filter { it["title"].str().equals(title, true) }
        return r.page(list).map { pageJson(r, it) }
    }

    /**
     * `custom-posts`: the post types; `custom-posts/<taxonomy>[/<term id>]`: its terms (children of the term);
     * `custom-posts/<post type>`: its items (filters as for blogs); `custom-posts/<post type>/<id>`: one item.
     */
    fun customPosts(r: Request): Any {
        val s = r.store
        val base = r.params["base"] ?: return s.config["post_types"].objs().mapIndexed { i, t ->
            jsonOf("id" to i + 1, "term_id" to i + 1, "name" to t["rest_base"].str(), "parent" to 0, "link" to "${r.server.url}/site/${s.key}")
        }
        val id = r.params["id"]
        taxonomy(s, base)?.let { tax ->
            if (id != null && tax.terms.none { it["id"].str() == id }) fail(404, "Invalid term ID.")
            return termsOf(r, tax, id?.toIntOrNull() ?: r.qInt("parent"))
        }
        val type = postType(s, base) ?: fail(404, "Unknown post type or taxonomy: $base.")
        if (id == null) return r.page(queryItems(r, type)).map { type.json(r, it) }
        val item = type.items.firstOrNull { it["id"].str() == id || it["slug"] == id } ?: fail(404, "Invalid post ID.")
        return type.json(r, item)
    }

    /** getCustomMenu: `?menu_name=` -> {name, items}. */
    fun customMenu(r: Request): Any {
        val name = r.q("menu_name") ?: fail(400, "Missing parameter: menu_name.")
        val items = r.store.menus[name] ?: fail(404, "No menu named $name.")
        return jsonOf("name" to name, "items" to items)
    }

    /** The store's web pages that links point at (home, product, post, page, topic, tag, category, cart): plain HTML. */
    fun sitePage(r: Request, storeKey: String, kind: String, slug: String): Reply {
        val s = r.server.stores.firstOrNull { it.key == storeKey } ?: fail(404, "Unknown store.")
        r.store = s
        val (title, image, body) = when (kind) {
            "product" -> s.products.firstOrNull { it["slug"] == slug }?.let {
                Triple(it["name"].str(), it["images"].list().firstOrNull().str(), "<p><b>${s.config["currency_symbol"].str()}${money(Catalogue.price(it))}</b></p>" + it["description"].str())
            }
            "post" -> s.posts.firstOrNull { it["slug"] == slug }?.let { Triple(it["title"].str(), it["image"].str(), it["content"].str()) }
            "page" -> s.pages.firstOrNull { it["slug"] == slug }?.let { Triple(it["title"].str(), it["image"].str(), it["content"].str()) }
            "category" -> s.categories.firstOrNull { it["slug"] == slug }?.let { c ->
                val ids = Catalogue.descendants(s, c["id"].int())
                val items = Catalogue.listed(s).filter { p -> p["categories"].list().any { it.int() in ids } }
                Triple(c["name"].str(), c["image"].str(), items.joinToString("", "<ul>", "</ul>") { "<li><a href=\"${r.siteUrl("product", it["slug"].str())}\">${htmlEscape(it["name"].str())}</a></li>" })
            }
            "topic", "tag" -> (if (kind == "tag") s.tags else s.blogCategories).firstOrNull { it["slug"] == slug }?.let { t ->
                val field = if (kind == "tag") "tags" else "categories"
                val items = s.posts.filter { p -> p[field].list().any { it.int() == t["id"].int() } }
                Triple(t["name"].str(), "", items.joinToString("", "<ul>", "</ul>") { "<li><a href=\"${r.siteUrl("post", it["slug"].str())}\">${htmlEscape(it["title"].str())}</a></li>" })
            }
            "cart" -> Triple("Cart", "", "<p>The cart lives in the app.</p>")
            "home" -> Triple(s.profile["app_name"].str(), s.profile["app_icon_image"].str(),
                Catalogue.listed(s).joinToString("", "<ul>", "</ul>") { "<li><a href=\"${r.siteUrl("product", it["slug"].str())}\">${htmlEscape(it["name"].str())}</a></li>" })
            else -> null
        } ?: fail(404, "Page not found.")
        val img = if (image.isEmpty()) "" else "<img src=\"$image\" alt=\"\" style=\"max-width:100%\">"
        return Reply.html("""<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>${htmlEscape(title)}</title><style>body{font-family:sans-serif;margin:16px}</style></head>
            <body><h1>${htmlEscape(title)}</h1>$img$body</body></html>""")
    }
}
