/*
 * A deferred action for the splash flow. When invoked, it wraps the stored index, default data and
 * item list in a MonetizationTask.
 */
package dashboard

import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem
import app.belrenia.android.network.models.defaultData.DefaultData

 class MonetizationLoader(
     private val index: Int,
     private val defaultData: DefaultData,
     private val fragment: SplashFragment,
     private val monetizationItems: MutableList<AppMonetizationDataItem>
 ): () -> Unit {

    override fun invoke() {
        // requireActivity throws if the fragment is not attached when this runs.
        fragment.stateHolder.let{
            // Runs the monetization task through the fragment's state holder
            it.invoke(fragment.requireActivity(), MonetizationTask(index,defaultData,fragment,monetizationItems))
        }
    }
}
