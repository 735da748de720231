/*
 * Picks the ads configured for one page and places them one after another, into a top or bottom
 * container or as full-screen interstitials. showAds stores the page name and both containers,
 * filters the monetization list and starts showAdAt at index 0. showAdAt hands each ad to placeAd,
 * which walks that ad's locations recursively and, when they run out, calls an AdChainStep that
 * moves on to the next ad. Each step resumes through a callback, so a banner or interstitial holds
 * up the rest of the chain until it reports back.
 */
package ads

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.defaultData.Location
import app.repository.AppPrefs
import monetization.AdNetwork

class AdPlacer(activity: FragmentActivity) {
    /**
     * Set by showAds and read by placeAd, so showAds must run before any placement or these
     * lateinit fields throw.
     */
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    lateinit var adsPage: String
    val activity: Activity = activity

    fun showAds(
        defaultData: DefaultData,
        currentPage: String,
        adTopView: LinearLayout,
        adBottomView: LinearLayout
    ) {
        this.adTopView = adTopView
        this.adBottomView = adBottomView
        this.adsPage = currentPage

        val theme = defaultData.theme
        val isFitBannerAdInFullScreen =
            theme?.app_monetization?.app_monetization_settings?.fit_banner_ad_in_full_screen ?: 0
        var filteredAdMonetizationList = ArrayList<AppMonetizationDataItem>()

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // Stored data wins, and the theme's list is used only when nothing is stored, so a stored
        // empty list shows no ads.
        var allAdMonetizationList = AppPrefs.instance!!.getAppMonetizationData(activity.baseContext)

        if (allAdMonetizationList == null) {
            allAdMonetizationList = defaultData.theme?.app_monetization?.app_monetization_data
        }
        if (allAdMonetizationList != null) {
            // Keeps an item only when it is active, is not app_open, and has at least one location
            // whose module_name matches currentPage ignoring case; the break adds it once even if
            // several locations match.
            for (i in allAdMonetizationList.indices) {
                // filter by ad status
                if (allAdMonetizationList[i].ad_status == "active") {
                    // app-open ads are not placed here
                    if (allAdMonetizationList[i].type != "app_open") {
                        // filter by location name
                        loop@ for (location in allAdMonetizationList[i].location) {
                            if (location.module_name.equals(currentPage, ignoreCase = true)) {
                                filteredAdMonetizationList.add(allAdMonetizationList[i])
                                break@loop
                            }
                        }
                    }
                }
            }
        }
        if (filteredAdMonetizationList.isNotEmpty()) {
            showAdAt(0, filteredAdMonetizationList)
        }
    }

    fun showAdAt(index: Int, adList: ArrayList<AppMonetizationDataItem>) {
        // The chain ends when index equals the size: a 2-item list stops after indexes 0 and 1,
        // and a larger index would throw.
        if (index != adList.size) {
            val item = adList[index]
            placeAd(
                item, item.location, 0,
                // callback chaining: each completion shows the next ad
                AdChainStep(this, adList, index)
            )
        }
    }

    fun placeAd(
        ad: AppMonetizationDataItem, placements: List<Location>, currentIndex: Int,
        onAdShown: () -> Unit
    ) {
        // Ends this ad once every location has been visited, at once for an empty list, and lets
        // the caller go on.
        if (currentIndex == placements.size) {
            onAdShown.invoke()
            return
        }

        val currentPlacement = placements[currentIndex]

        // Locations for other pages are skipped but still walked in order.
        if (!currentPlacement.module_name.equals(adsPage, ignoreCase = true)) {
            placeAd(
                ad, placements, currentIndex + 1,
                // placement for another page: go on with the next placement
                AdPlacerNextStep(onAdShown)
            )
            return
        }

        // Any other type matches no branch, so onAdShown is never called and later ads in the list
        // are not placed.
        when (ad.type) {
            "custom" -> {
                val container = LinearLayout(activity.baseContext)

                val dp = activity.baseContext

                // Convert dp to pixels
                val sizeInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    try {
                        // The !! on a null size throws and is caught, so a null or unparsable
                        // custom_ad_size falls back to 120 dp; e.g. "50" at a density of 2.0 gives
                        // a container 100 px tall.
                        ad.custom_ad_size!!.toFloat()
                    } catch (e: Exception) {
                        120f
                    },
                    dp.resources.displayMetrics
                ).toInt()

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    sizeInPx
                )
                container.layoutParams = layoutParams

                // Add a plain WebView to hold the custom ad
                val webView = WebView(activity.baseContext)
                container.addView(webView)

                // Only "top" uses the top container; any other position goes to the bottom one.
                if (placements[currentIndex].ad_position == "top") {
                    adTopView.visibility = View.VISIBLE
                    adTopView.addView(container)
                } else {
                    adBottomView.visibility = View.VISIBLE
                    adBottomView.addView(container)
                }

                // the custom ad is its HTML (with its script)
                val scriptContext = activity.baseContext
                val customScript = ad.android_ad_custom_script
                webView.settings.javaScriptEnabled = true
                webView.loadDataWithBaseURL(null, customScript.orEmpty(), "text/html", "UTF-8", null)

                // Goes on at once, without waiting for the page to finish loading.
                placeAd(
                    ad, placements, currentIndex + 1,
                    AdPlacerCustomStep(onAdShown)
                )
            }

            "interstitial" -> {
                val adUnitId = ad.android_ad_unit_id
                // completion callback for the interstitial: runs once it is closed or none is served
                val onInterstitialDone: () -> Unit = {
                    placeAd(
                        ad, placements, currentIndex + 1,
                        InterstitialCallback(onAdShown)
                    )
                }
                // The next location is handled only inside onInterstitialDone, so the chain waits
                // on AdNetwork calling it.
                AdNetwork.showInterstitial(activity, adUnitId, onInterstitialDone)
            }

            "banner" -> {
                val adView: String = placements[currentIndex].ad_position

                val adUnitId = ad.android_ad_unit_id
                // Copies the containers now, so a banner that loads after a later showAds call
                // still lands in this page's views.
                val topView = adTopView
                val bottomView = adBottomView
                // completion callback for the banner: runs once it is placed or none is served
                val onBannerDone: () -> Unit = {
                    placeAd(
                        ad, placements, currentIndex + 1,
                        BannerCallback(onAdShown)
                    )
                }
                // Success adds the banner and then continues; the second callback continues
                // without one, so either path advances the walk.
                AdNetwork.loadBanner(activity, adUnitId, { banner ->
                    val holder = if (adView == "top") topView else bottomView
                    holder.visibility = View.VISIBLE
                    holder.addView(banner)
                    onBannerDone()
                }, onBannerDone)
            }
        }
    }
}
