package app.listeners

import app.belrenia.android.network.models.pagesData.PagesData

/** What the paged page list reports to its screen. */
interface PagesListener {
    fun onNetworkError()
    fun onPagesReceived(pageData: PagesData)
}
