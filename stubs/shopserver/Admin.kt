// Stand-in for the shop's web API used for local runs and tests: the app builder's account calls ("my apps", log out).
package shopserver

object Admin {
    /** The builder's account of `Authorization: Bearer <token>`, unless that token was logged out. */
    private fun admin(r: Request): Json {
        val token = r.header("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        if (token.isEmpty() || token in r.server.revokedAdminTokens) fail(401, "Unauthenticated.")
        return r.server.seed.admins.firstOrNull { it["token"] == token } ?: fail(401, "Unauthenticated.")
    }

    /** createUserApp: body {page, limit, search_field, product} -> {code 200, data: the account's stores as apps}. */
    fun userApps(r: Request): Any {
        val account = admin(r)
        val search = r.bodyStr("search_field").lowercase()
        val keys = account["apps"].list().map { it.str() }
        val apps = r.server.stores.filter { it.key in keys }
            .filter { search.isEmpty() || it.profile["app_name"].str().lowercase().contains(search) }
            .map {
                jsonOf("id" to it.profile["app_id"].str(), "app_name" to it.profile["app_name"].str(), "client_id" to it.clientId,
                    "client_secret" to it.clientSecret, "image" to it.profile["app_icon_image"].str(), "website_technology" to Config.SERVICE_SHOP)
            }
        val limit = r.body["limit"].int().takeIf { it > 0 } ?: 20
        val page = r.body["page"].int().coerceAtLeast(1)
        return jsonOf("code" to 200, "message" to "OK", "total" to apps.size, "data" to apps.drop((page - 1) * limit).take(limit))
    }

    /** logout: ends the builder token. */
    fun logout(r: Request): Any {
        admin(r)
        r.server.revokedAdminTokens.add(r.header("Authorization")!!.removePrefix("Bearer").trim())
        return jsonOf()
    }
}
