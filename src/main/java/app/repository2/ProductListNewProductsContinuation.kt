package app.repository2

suspend fun ProductListRepository.getNewProducts(id: String, queryMap: HashMap<String, Any>): ProductDataType? {
    return apiInterface.getAsyncDashboardValues(id,  buildParams(),queryMap)
}
