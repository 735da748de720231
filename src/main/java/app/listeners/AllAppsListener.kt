package app.listeners

/** What the builder account's app list reports to its screen. */
interface AllAppsListener {
    /** The account's session is no longer valid. */
    fun onLoginFailed()
    fun checkCredentialsAndNavigate()
}
