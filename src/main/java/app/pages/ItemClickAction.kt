/*
 * Opens one page item's url, titled by its name, through the page view's listener without
 * refreshing posts.
 */
package app.pages

import com.appmysite.baselibrary.custompages.AMSCustomPageView
import model.PageItemDetail

class ItemClickAction(
    private val childView: AMSCustomPageView,
    private val itemValue: PageItemDetail
) : () -> Unit {
    override fun invoke() {
        childView.listener?.openLink(itemValue.url!!, itemValue.name!!, false)
    }
}
