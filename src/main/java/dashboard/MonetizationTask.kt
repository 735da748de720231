/*
 * Runs after an app-open ad step, either routing onward through the owner's routeMultiSite or
 * asking it to show the ad at the next index.
 */
package dashboard

import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem
import app.belrenia.android.network.models.defaultData.DefaultData

class MonetizationTask(
    private val index: Int,
    private val defaultData: DefaultData,
    private val owner: SplashFragment,
    private val items: MutableList<AppMonetizationDataItem>
) : () -> Unit {
    override fun invoke() {
        // With three items, index 2 ends the chain, while index 0 or 1 shows the next ad.
        if (items.size - 1 == index) {
            owner.routeMultiSite(defaultData)
        } else {
            owner.showAppOpenAd(index + 1, defaultData, items)
        }
    }
}
