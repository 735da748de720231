package app.repository

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.belrenia.android.network.models.cart.CartProductItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart rules that the cart screen rests on. */
@RunWith(RobolectricTestRunner::class)
class AppPrefsCartTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun item(id: Int, attributes: String, quantity: Int) =
        CartProductItem(id = id, name = "Product $id", price = "10.00", quantity = quantity.toString(), attributes = attributes)

    private fun lines() = AppPrefs.getCartProducts(context).map { "${it.id}/${it.attributes}=${it.quantity}" }

    @Before
    fun emptyCart() {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun sameProductAndOptionsMergeOtherOptionsMakeANewLine() {
        AppPrefs.addToCart(context, item(7, "Size: M", 1))
        AppPrefs.addToCart(context, item(7, "Size: M", 2))
        AppPrefs.addToCart(context, item(7, "Size: L", 1))

        // newest line first, as the cart shows them
        assertEquals(listOf("7/Size: L=1", "7/Size: M=3"), lines())
    }

    @Test
    fun quantityUpdateAndRemovalHitTheDisplayedLine() {
        AppPrefs.addToCart(context, item(1, "", 1))
        AppPrefs.addToCart(context, item(2, "", 1))
        AppPrefs.addToCart(context, item(3, "", 1))
        assertEquals(listOf("3/=1", "2/=1", "1/=1"), lines())

        AppPrefs.updateCartQuantity(0, context, "5")
        assertEquals(listOf("3/=5", "2/=1", "1/=1"), lines())

        AppPrefs.removeFromCart(1, context)
        assertEquals(listOf("3/=5", "1/=1"), lines())

        AppPrefs.removeFromCart(0, context)
        assertEquals(listOf("1/=1"), lines())
    }
}
