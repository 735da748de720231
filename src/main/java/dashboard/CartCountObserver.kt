/*
 * Refreshes cart badges on a true value: the number of cart lines stored in AppPrefs, as text,
 * goes to the product list's title bar and to the host HomeActivity.
 */
package dashboard

import android.content.Context
import androidx.lifecycle.Observer
import app.databinding.FragmentProductListBinding
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.AppPrefs

class CartCountObserver(val fragment: ProductListFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A false value leaves both badges as they are.
        if (value != true) return
        if (AppPrefs.mInstance == null) AppPrefs.mInstance = AppPrefs()
        val context: Context = fragment.requireContext()
        val cartProductLines: List<CartProductItem> = AppPrefs.getCartProducts(context)
        val lines = cartProductLines.size

        val binding = fragment.binding as FragmentProductListBinding
        // Both branches send the same text, and only the first setCartBadge argument differs.
        // Example: 3 lines give (0, "3"), and an empty cart gives (8, "0").
        if (lines == 0) {
            binding.titleBarPosts.setCartBadge(8, lines.toString())
            val activity = fragment.activity
            (activity as HomeActivity).setCartBadgeCount(lines.toString())
        } else {
            binding.titleBarPosts.setCartBadge(0, lines.toString())
            val activity = fragment.activity
            (activity as HomeActivity).setCartBadgeCount(lines.toString())
        }
    }
}
