package app.repository2

suspend fun ProfileRepository.changePassword(appID: String, token: String, bodyMap: HashMap<String, String>): UpdateProfileModel {
    return api.changePassword(appID, buildParams(token), bodyMap)
}
