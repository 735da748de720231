package dashboard

import ads.ShopHelper
import androidx.lifecycle.Observer

/**
 * Observer for changes to the isFirstLaunch flag.
 *
 * This observer updates the ShopHelper's isFirstLaunch flag when the value changes.
 */
object BooleanFlagObserver : Observer<Any?> {
    /**
     * Called when the data is changed.
     *
     * @param o The new data, expected to be a Boolean value.
     */
    override fun onChanged(o: Any?) {
        val showDialog = o as Boolean // Cast the data to a Boolean
        ShopHelper.isFirstLaunch = showDialog // Update the isFirstLaunch flag in ShopHelper
    }
}
