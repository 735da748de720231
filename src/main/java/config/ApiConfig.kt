package config

/**
 * Where the store's web API lives. The hosts are set per environment by MainActivity.applyEnvironment;
 * the route bases and the v2 switch come from the store's default data (SplashFragment, GettingStartedFragment).
 */
object ApiConfig {
    var wordpressUrl = ""
    var wordpressV2Url = ""
    var wordpressApiUrl = ""
    var wordpressV2BaseUrl = ""
    var adminApiUrl = ""

    var isApiV2 = false
    var apiV1BaseUrl = ""
    var apiV2BaseUrl = ""

    // the same values under the names that their readers use
    var apiV2Enabled by ::isApiV2
    val useV2Api get() = isApiV2
    val isV2 get() = isApiV2
    val useNewApi get() = isApiV2
    val v1BaseUrl get() = apiV1BaseUrl
    val v2BaseUrl get() = apiV2BaseUrl
    val apiBaseUrl get() = wordpressV2Url
    val wcApiBaseUrl get() = wordpressUrl
    val baseUrl get() = wordpressV2Url
    val BASE_URL get() = adminApiUrl
}
