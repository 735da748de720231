// Stand-in for the shop's web API used for local runs and tests: sign-in, sign-up and the customer's profile.
package shopserver

import java.security.MessageDigest

object Account {
    private val BILLING_KEYS = listOf("first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "email", "phone")
    private val SHIPPING_KEYS = BILLING_KEYS - setOf("email", "phone")
    private const val TOKEN_LIFETIME = 7 * 24 * 3600

    fun validEmail(s: String) = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(s)

    /** The logged-in user of `Authorization: <token_type> <access_token>`, or null. */
    fun userOrNull(r: Request): Json? {
        val token = r.header("Authorization")?.split(' ')?.last { it.isNotBlank() } ?: return null
        return r.store.tokens[token]?.let { r.store.user(it) }
    }

    fun currentUser(r: Request): Json =
        userOrNull(r) ?: fail(401, "You are not logged in or your session has expired. Please log in again.")

    private fun loginData(s: Store, user: Json): Json = jsonOf(
        "access_token" to s.issueToken(user["id"].int()),
        "token_type" to "Bearer",
        "expires_in" to TOKEN_LIFETIME,
        "refresh_token" to randomHex(20),
    )

    /** An address with every field present (the app's Billing/Shipping fields are not nullable). */
    fun address(src: Any?, billing: Boolean): Json {
        val m = src.obj()
        return LinkedHashMap<String, Any?>().also { out -> (if (billing) BILLING_KEYS else SHIPPING_KEYS).forEach { out[it] = m[it].str() } }
    }

    /** UserProfileData. */
    fun profileJson(user: Json): Json = jsonOf(
        "id" to user["id"].int(),
        "username" to user["username"].str(),
        "name" to "${user["first_name"].str()} ${user["last_name"].str()}".trim().ifEmpty { user["username"].str() },
        "email" to user["email"].str(),
        "first_name" to user["first_name"].str(),
        "last_name" to user["last_name"].str(),
        "role" to "customer",
        "date_created" to user["date_created"].str(),
        "avatar_url" to user["avatar"].str(),
        "ams_rewards_points_balance" to user["points"].int(),
        "billing" to address(user["billing"], billing = true),
        "shipping" to address(user["shipping"], billing = false),
    )

    private fun createUser(s: Store, email: String, password: String, first: String, last: String): Json {
        val base = email.substringBefore('@').lowercase().replace(Regex("[^a-z0-9._-]"), "").ifEmpty { "customer" }
        var username = base
        var n = 1
        while (s.userByLogin(username) != null) username = base + (++n)
        val user = jsonOf(
            "id" to s.newUserId(), "email" to email, "username" to username,
            "password" to password.ifEmpty { randomHex(8) }, "first_name" to first, "last_name" to last,
            "points" to 0, "date_created" to now(), "billing" to jsonOf("email" to email), "shipping" to jsonOf(),
        )
        s.users.add(user)
        return user
    }

    /** loginWithCredentials: {username (email or login), password, login_type "0"}; "1"/"2" = social sign-in by email. */
    fun login(r: Request): Any {
        val s = r.store
        val username = r.bodyStr("username")
        if (username.isEmpty()) fail(400, "Please enter your email address or username.")
        val type = r.bodyStr("login_type").ifEmpty { "0" }
        if (type == "0") {
            val user = s.userByLogin(username)
            if (user == null || user["password"].str() != r.body["password"].str()) fail(401, "The username or password you entered is incorrect.")
            return loginData(s, user)
        }
        // social sign-in: the app has already checked the person with the provider; an unknown email signs up
        if (r.bodyStr("social_access_token").isEmpty()) fail(401, "The social sign-in could not be verified.")
        if (!validEmail(username)) fail(400, "Please provide a valid email address.")
        val user = s.userByLogin(username) ?: createUser(s, username, "", "", "")
        return loginData(s, user)
    }

    /** login (sign-up): {email, password, first_name, last_name, phone, billing?, shipping?}; creates the user. */
    fun register(r: Request): Any {
        val s = r.store
        if (s.setting("woocommerce_enable_myaccount_registration") != "yes") fail(403, "Registration is disabled for this store.")
        val email = r.bodyStr("email")
        if (!validEmail(email)) fail(400, "Please provide a valid email address.")
        if (s.userByLogin(email) != null) fail(409, "An account is already registered with your email address. Please log in.")
        val password = r.body["password"].str()
        if (password.isNotEmpty() && password.length < 6) fail(400, "The password must be at least 6 characters long.")
        val user = createUser(s, email, password, r.bodyStr("first_name"), r.bodyStr("last_name"))
        user["billing"] = deepMerge(user["billing"], r.body["billing"].obj().filterKeys { it in BILLING_KEYS })
        user["shipping"] = deepMerge(user["shipping"], r.body["shipping"].obj().filterKeys { it in SHIPPING_KEYS })
        val phone = r.bodyStr("phone")
        if (phone.isNotEmpty()) user["billing"].obj()["phone"] = phone
        return Reply.json(201, loginData(s, user))
    }

    /** VerifyUserData {user_login, ...} of a known user; an unknown one gets an empty user_login (the app then offers sign-up). */
    fun verify(r: Request): Any {
        val login = r.bodyStr("username")
        if (login.isEmpty()) fail(400, "Please enter your email address.")
        val user = r.store.userByLogin(login)
            ?: return jsonOf("user_login" to "", "message" to "No account is registered with this email address.")
        val id = user["id"].int()
        return jsonOf(
            "ID" to id.toString(), "id" to id, "user_login" to user["username"].str(), "user_email" to user["email"].str(),
            "user_nicename" to user["username"].str(), "display_name" to profileJson(user)["name"], "first_name" to user["first_name"].str(),
            "last_name" to user["last_name"].str(), "roles" to listOf("customer"), "user_registered" to user["date_created"].str(),
            "user_status" to "0", "user_url" to "", "user_activation_key" to "", "user_pass" to "",
        )
    }

    /** AuthCookiesData for the web views of a logged-in user. */
    fun authCookies(r: Request): Any {
        val user = currentUser(r)
        val hash = md5(r.server.url + r.store.key)
        val expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME
        return jsonOf("cookie_hash" to hash, "wordpress_logged_in_" to "${user["username"].str()}|$expiry|${randomHex(16)}|${md5(user["email"].str() + expiry)}")
    }

    fun profile(r: Request): Any = profileJson(currentUser(r))

    /** updateUserProfile: {first_name?, last_name?, email?, billing?{...}, shipping?{...}}. */
    fun updateProfile(r: Request): Any {
        val s = r.store
        val user = currentUser(r)
        val b = r.body
        b["email"]?.str()?.trim()?.takeIf { it.isNotEmpty() }?.let { email ->
            if (!validEmail(email)) fail(400, "Please provide a valid email address.")
            val other = s.userByLogin(email)
            if (other != null && other !== user) fail(409, "This email address is already registered.")
            user["email"] = email
        }
        for (k in listOf("first_name", "last_name")) b[k]?.let { user[k] = it.str().trim() }
        b["billing"]?.let { user["billing"] = deepMerge(user["billing"], it.obj().filterKeys { k -> k in BILLING_KEYS }.mapValues { e -> e.value.str() }) }
        b["shipping"]?.let { user["shipping"] = deepMerge(user["shipping"], it.obj().filterKeys { k -> k in SHIPPING_KEYS }.mapValues { e -> e.value.str() }) }
        return profileJson(user)
    }

    /** changePassword: {old_password, new_password, confirm_password}. */
    fun changePassword(r: Request): Any {
        val user = currentUser(r)
        val new = r.body["new_password"].str()
        if (r.body["old_password"].str() != user["password"].str()) fail(400, "Your current password is incorrect.")
        if (new.length < 6) fail(400, "The new password must be at least 6 characters long.")
        if (new != r.body["confirm_password"].str()) fail(400, "The new passwords do not match.")
        user["password"] = new
        return jsonOf("message" to "Your password has been changed.")
    }

    /** forgotPassword: {email}; a known email gets a message, an unknown one a 404. */
    fun forgotPassword(r: Request): Any {
        val login = r.bodyStr("email").ifEmpty { r.bodyStr("user_login") }.ifEmpty { r.bodyStr("username") }
        if (login.isEmpty()) fail(400, "Please enter your email address.")
        r.store.userByLogin(login) ?: fail(404, "There is no account with that username or email address.")
        return jsonOf("code" to "success", "data" to jsonOf("status" to 200), "message" to "A password reset link has been sent to your email address.")
    }

    /** deleteUserProfile: the user's own credentials in headers `email` and `password`; ends every session. */
    fun deleteAccount(r: Request): Any {
        val s = r.store
        val email = r.header("email") ?: r.bodyStr("email")
        val password = r.header("password") ?: r.body["password"].str()
        val user = s.userByLogin(email)
        if (user == null || user["password"].str() != password) fail(401, "The email or password you entered is incorrect.")
        val id = user["id"].int()
        s.users.remove(user)
        s.tokens.values.removeAll { it == id }
        return profileJson(user)
    }

    private fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
