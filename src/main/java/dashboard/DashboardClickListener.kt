/*
 * Routes a tap on a dashboard section to a screen chosen by the action code. Code 0 opens the
 * section's first product. Codes 1 and 3 open a product list of all or featured products. Code 2
 * saves the section's page values to shared preferences and opens the pages screen. Any other code
 * opens a blog list. Product lists take their search and filter URLs from the owner's defaultData
 * and their sort order from the stored settings. Every screen is pushed through the owner's
 * navigateTo.
 */
package dashboard

import android.os.Bundle
import android.text.Html
import android.view.View
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem
import app.belrenia.android.network.models.asyncDashboard.Value
import app.repository.AppPrefs
import ads.ShopHelper
import com.google.gson.Gson

/**
 * Click handler of a dashboard section; [action] selects the screen that is opened.
 */
class DashboardClickListener(
    private val action: Int, private val owner: DashboardFragment, private val dashboardData: DashboardDataItem
) :
    View.OnClickListener {
    companion object {

        /**
         * This value is 1, so the branch keyed on it handles action 1. Changing it moves that
         * branch to another code.
         */
        private const val DEFAULT_INDEX = 1
    }

    override fun onClick(view: View) {

        val dashboardData = dashboardData

        when (action) {
            // Uses the first entry of value. An empty list throws before anything opens.
            0 -> owner.openProduct(dashboardData.value[0], "")

            DEFAULT_INDEX -> {
                val productListFragment = ProductListFragment()
                val bundle = Bundle()
                // The pair's first element is sent as order_by and its second as order. The call
                // throws if the preferences singleton is null.
                val sortOrder = ShopHelper.getDefaultSortOrder(AppPrefs.getInstance()!!.getSettingsData(owner.requireContext()))
                // Inside this block, defaultData and navigateTo resolve on the owner fragment.
                owner.apply {
                    bundle.apply {
                        putString(
                            "postTitle", Html.fromHtml(dashboardData.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
                        )
                        // If any link in the api_version_info chain is null, the argument is
                        // stored as null.
                        putString("product_url", defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl)
                        putString("order", sortOrder.second)
                        putString("order_by", sortOrder.first)
                        putString("filter_url", defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl)
                        putString("productListTitle", "New Products")
                        putBoolean("is_sticky", true)
                    }
                    productListFragment.arguments = bundle
                    navigateTo(productListFragment)
                }
            }
            2 -> {
                // makes sure the preferences singleton exists
                AppPrefs.getInstance()!!
                val context = owner.requireContext()
                // The section values are turned into JSON and saved under more_pages before the
                // pages screen opens. The write uses apply, which updates the in-memory
                // preferences at once and the disk later.
                val valueStringObject = Gson().toJson(dashboardData.value as ArrayList<Value>)
                val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                editor.putString("more_pages", valueStringObject)
                editor.apply()

                val morePagesFragment = MorePagesFragment()
                val bundle = Bundle()
                bundle.putBoolean("open_more_pages", true)
                bundle.putString("postTitle", owner.getString(R.string.all_pages))
                morePagesFragment.arguments = bundle
                owner.navigateTo(morePagesFragment)
            }

            3 -> {
                val productListFragment = ProductListFragment()
                val sortOrder = ShopHelper.getDefaultSortOrder(AppPrefs.getInstance()!!.getSettingsData(owner.requireContext()))
                owner.apply {
                    val bundle = Bundle()
                    bundle.apply {
                        putString("postTitle", Html.fromHtml(dashboardData.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString())
                        // The featured filter is added by string concatenation. A null apiUrl
                        // therefore becomes the text "null?featured=1", while action 1 would pass
                        // null.
                        putString("product_url", defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl + "?featured=1")
                        putString("filter_url", defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl + "?featured=1")
                        putString("order", sortOrder.second)
                        putString("order_by", sortOrder.first)
                        putString("productListTitle", "Featured Products")
                        putBoolean("is_sticky", true)
                    }
                    productListFragment.arguments = bundle
                    navigateTo(productListFragment)
                }
            }

            else -> {
                // Every action outside 0 to 3, negatives included, ends here with the label as the
                // title.
                val blogListFragment = BlogListFragment3()
                val bundle = Bundle()
                bundle.putString(
                    "postTitle", Html.fromHtml(dashboardData.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
                )
                blogListFragment.arguments = bundle
                owner.navigateTo(blogListFragment)
            }

        }
    }
}
