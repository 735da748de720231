package app.repository2

suspend fun MyAppsRepository.fetchApps(bodyMap: HashMap<String, Any>): RestaurantData {
    return api.createUserApp(buildHeaders(myAppsRepository@ this), bodyMap)
}
