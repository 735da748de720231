// Stand-in for the app builder's UI library (not served by any registry): what the my-apps view
// asks of its host.
package myapps

interface MyAppsListener {
    fun setupGridView()
    fun setupListView()
    fun loadMyApps()
    fun onAppClicked(amsItem: AppItem)
    fun openWebsite()
    fun onSearchTextChanged(query: String)
    fun onSearchSubmitted(query: String)
    fun clearSearchText()

    /** The builder account's log-out action. */
    fun onLogoutClicked()
}
