package ads

import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem

class AdChainStep(
    val placer: AdPlacer,
    val items: ArrayList<AppMonetizationDataItem>,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // shows the next ad of the list
        placer.showAdAt(index + 1, items)
    }
}
