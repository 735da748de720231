/*
 * Handles taps on the product detail screen, with the constructor's action code choosing the
 * effect: 0 hands the owner fragment to the host activity, 1 and 3 open the cart, 2 raises the
 * quantity shown in the detail binding, and any other code opens reviews. Every branch reads from
 * the owner fragment, its view model or its binding, so codes 2 and 3 need the owner's binding to
 * be a PostDetailBinding.
 */
package dashboard

import android.view.View
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.ui.activities.HomeActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.PostDetailBinding
import app.repository.AppPrefs

class ItemClickListener(
    @JvmField val owner: ProductDetailsFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {

            0 -> {
                (owner.requireActivity() as HomeActivity).replaceCurrentFragment(owner)
            }
            1 -> {
                owner.navigateTo(CartFragment())
            }
            2 -> {
                // A manage_stock value that is not a Boolean is treated as uncapped: the quantity
                // text, which must parse as an integer, rises by one with no stock check.
                if (owner.viewModel.product.manage_stock !is Boolean) {
                    var quantity = (owner.binding as PostDetailBinding).tvProductQuantity.text.toString()
                        .toInt()
                    quantity++
                    (owner.binding as PostDetailBinding).tvProductQuantity.setText(quantity.toString())
                } else {
                    if (owner.viewModel.product.manage_stock == true) {

                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        val context = owner.requireContext()
                        val productId = owner.viewModel.product.id
                        val gson = Gson()
                        var quantityInCart = 0
                        // The cart is kept as a JSON list in shared preferences
                        val cartJson = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                            .getString("cart_products", "").toString()
                        // An empty stored string skips parsing and leaves quantityInCart at 0, and
                        // a parse failure falls back to an empty list with the same result.
                        if (cartJson.isNotEmpty()) {
                            val cartList: ArrayList<CartProductItem> = try {
                                val type = object : TypeToken<ArrayList<CartProductItem>>() {}.type
                                gson.fromJson(cartJson, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ArrayList()
                            }
                            if (cartList.isNotEmpty()) {
                                val matchingItems = cartList.filter { it.id == productId }
                                if (matchingItems.isNotEmpty()) {
                                    // If the cart holds several entries with this product id, only
                                    // the last one's quantity counts.
                                    quantityInCart = matchingItems.last().quantity.toInt()
                                }
                            }
                        }

                        var quantity =
                            (owner.binding as PostDetailBinding).tvProductQuantity.text.toString()
                                .toInt()
                        // A step is allowed only while cart quantity plus shown quantity stays
                        // below stock_quantity: with 2 in the cart and stock 6, a shown 3 becomes
                        // 4 (5 < 6), but a shown 4 stays put (6 is not below 6).
                        if (quantityInCart + quantity < owner.viewModel.product.stock_quantity) {
                            quantity++
                            (owner.binding as PostDetailBinding).tvProductQuantity.setText(quantity.toString())
                        }
                    } else {
                        // When manage_stock is false, the quantity rises with no stock check.
                        var quantity =
                            (owner.binding as PostDetailBinding).tvProductQuantity.text.toString()
                                .toInt()
                        quantity++
                        (owner.binding as PostDetailBinding).tvProductQuantity.setText(quantity.toString())
                    }
                }

            }
            3 -> {
                // Unlike action 1, this also hides the bottom view of the detail layout.
                owner.navigateTo(CartFragment())
                (owner.binding as PostDetailBinding).bottomView.root.visibility = View.GONE
            }
            else -> {
                // the reviews screen reads the product last viewed
                AppPrefs.getInstance().lastViewed = Pair(owner.reviewedProduct(), owner.viewModel.sku.orEmpty())
                owner.navigateTo(ReviewsFragment())
            }
        }
    }


}
