/*
 * Opens a tapped product in a web view or on the details screen, depending on the stored theme's
 * enable_web_view_interface_bool. If the setting is 1 and the permalink is non-empty,
 * CustomWebFragment opens with a "url" argument and nothing is recorded. In every other case, the
 * product is added to recently viewed through the shared AppPrefs instance. Then
 * ProductDetailsFragment opens with "product_id".
 */
package dashboard

import android.os.Bundle
import app.belrenia.android.network.models.asyncDashboard.Value
import app.repository.AppPrefs
import base.BaseFragment

/**
 * Handler function for product clicks.
 *
 * It handles the click event based on the theme configuration and opens either the product's
 * web page or the product details fragment.
 *
 * @param fragment The fragment in which the product was clicked.
 */
class ProductClickHandler(private val fragment: BaseFragment<*, *>) : (Value) -> Unit {
    override fun invoke(product: Value) {
        // requireContext throws if the fragment is not attached.
        val theme = AppPrefs.getDefaultData(fragment.requireContext()).theme
        val enableWebViewInterface = theme?.app_settings?.product_settings?.enable_web_view_interface_bool
        if (enableWebViewInterface == null) {
            // The shared instance is created on first use, so the !! on the next line finds it
            // set.
            if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
            AppPrefs.instance!!.addRecentlyViewed(
                fragment.requireContext(),
                product,
                ""
            )
            val productFragment = ProductDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("product_id", product.id)
            productFragment.arguments = bundle
            fragment.navigateTo(productFragment)
        } else if (theme.let { AppPrefs.getDefaultData(fragment.requireContext()).theme }?.app_settings?.product_settings?.enable_web_view_interface_bool == 1 &&
            !product.permalink.isNullOrEmpty()) {
            // Reached only when the setting is exactly 1 and a permalink exists.
            val productFragment = CustomWebFragment()
            val bundle = Bundle()
            bundle.putString("url", product.permalink)
            productFragment.arguments = bundle
            fragment.navigateTo(productFragment)
        } else {
            // A setting of 0, or a setting of 1 with an empty permalink, lands here and takes the
            // same path as the null case.
            if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
            AppPrefs.instance!!.addRecentlyViewed(
                fragment.requireContext(),
                product,
                ""
            )
            val productFragment = ProductDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("product_id", product.id)
            productFragment.arguments = bundle
            fragment.navigateTo(productFragment)
        }
    }
}
