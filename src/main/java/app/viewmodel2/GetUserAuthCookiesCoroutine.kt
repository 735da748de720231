package app.viewmodel2

suspend fun GetUserAuthCookiesCoroutine(viewModel: LoginViewModel2, userName: String, password: String) {

    val authCookiesResult = viewModel.authCookiesResult

    val loginAuthCookies = viewModel.repository.getUserAuthCookies(userName, password)

    // Deliver the cookies, then reset the result
    authCookiesResult.value = loginAuthCookies

    viewModel.authCookiesResult.value = null
}
