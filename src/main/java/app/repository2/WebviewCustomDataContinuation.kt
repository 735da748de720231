package app.repository2

suspend fun WebviewRepository.getCustomApiData(url: String): String {
    return apiInterface.getCustomApiWebview(requestUrl = url, headerMap = buildParams())
}
