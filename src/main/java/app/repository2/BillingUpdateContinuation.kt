package app.repository2

suspend fun BillingRepository.updateBillingDetails(id: String, accessToken: String, userInfo: HashMap<String, Any>): UpdateProfileModel {
    return apiInterface.updateUserProfile(id = id, headerMap = buildParams(accessToken), infoMap = userInfo)
}
