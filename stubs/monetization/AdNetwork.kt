// Stand-in for the ad network's banner and interstitial ads, which this build does not include: every request
// answers "no ad", so the app goes on with its next ad and screen at once.
package monetization

import android.app.Activity
import android.view.View

object AdNetwork {
    /** Asks for a banner of [adUnitId]: [onLoaded] gets the banner's view, or [onNoAd] runs when none is served. */
    fun loadBanner(activity: Activity, adUnitId: String?, onLoaded: (View) -> Unit, onNoAd: () -> Unit) {
        activity.runOnUiThread { onNoAd() }
    }

    /** Asks for an interstitial of [adUnitId] and shows it; [onDone] runs when it is closed or none is served. */
    fun showInterstitial(activity: Activity, adUnitId: String?, onDone: () -> Unit) {
        activity.runOnUiThread { onDone() }
    }
}
