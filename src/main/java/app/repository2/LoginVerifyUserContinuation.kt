package app.repository2

suspend fun LoginRepository.verifyUser(id: String, username: String): RestaurantInfo {
    return apiInterface.verifyUser(id, buildParams(), hashMapOf(Pair("username", username)))
}
