// Stand-in for the ad network's app-open ad, which this build does not include: it shows no ad and goes on at once.
package monetization

import android.app.Activity

/** Holds the app-open ad unit to show and shows it before [onAdDone] runs. */
class ViewModelHost {
    var adUnitId: String? = null

    /** Number of app-open ads requested through this holder. */
    var requestedAds = 0
        private set

    operator fun invoke(activity: Activity, onAdDone: () -> Unit) {
        requestedAds++
        activity.runOnUiThread { onAdDone() }
    }
}
