package app.repository2

suspend fun LoginRepository.userLogin(appId: String, bodyMap: HashMap<String, String>): LoginModel {
    return apiInterface.loginWithCredentials(appId = appId, headerMap = buildParams(), body = bodyMap)
}
