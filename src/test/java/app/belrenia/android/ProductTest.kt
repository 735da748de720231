package app.belrenia.android

import adapters.ReviewsAdapter
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.PostDetailBinding
import app.databinding.RatingDetailBinding
import app.repository.AppPrefs
import dashboard.NewReviewFragment
import dashboard.ProductGalleryFragment
import databinding.FragmentGalleryBinding
import androidx.recyclerview.widget.RecyclerView
import dashboard.ProductDetailsFragment
import dashboard.ReviewsFragment
import dashboard.VariationSelectionFragment
import databinding.NewReviewBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Product details (variations, stock and price, add to cart) and reviews (star counts, write a review). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductTest {
    private lateinit var device: ShopDevice
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private val root get() = home.mBinding.root
    private fun texts() = device.texts(root)
    private inline fun <reified T> shown(): T? = home.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { (it as androidx.fragment.app.Fragment).isVisible }
    private val details get() = shown<ProductDetailsFragment>()!!.binding as PostDetailBinding
    private fun cart() = AppPrefs.getCartProducts(device.context)

    /** The shown view whose whole text is [text] (device.click also matches parts of words). */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(text: String, done: () -> Boolean = { true }): Boolean {
        var target: View? = find(root, text) ?: return false
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
        return device.runUntil(done = done)
    }

    /** From the dashboard, the product's page with its price and (for a variable product) its options shown. */
    private fun openProduct(name: String) {
        home = device.startHome()
        check(tap(name) { shown<ProductDetailsFragment>() != null })
        check(device.runUntil { details.tvNewPrice.text.isNotEmpty() && find(root, "Add to cart") != null })
    }

    /** Picks [option] on the selection screen opened from the row now showing [current]. */
    private fun choose(current: String, option: String) {
        check(tap(current) { shown<VariationSelectionFragment>() != null })
        check(tap(option) { shown<VariationSelectionFragment>() == null && find(root, option) != null })
    }

    @Test
    fun chosenVariationGoesToTheCartWithItsPrice() {
        openProduct("Cotton T-Shirt")
        assertTrue(texts().containsAll(listOf("Color", "Red", "Size", "M", "$22")))
        choose("M", "L")
        assertEquals("$18", details.tvNewPrice.text.toString())
        assertEquals("$22", details.tvOldPrice.text.toString())
        assertTrue(details.tvOldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        assertTrue(tap("Add to cart") { cart().isNotEmpty() })
        val item = cart().single()
        assertEquals(listOf(104, "1043", "$18", "1", "Color: Red, Size: L"), listOf(item.id, item.variationId, item.price, item.quantity, item.attributes))
        assertTrue(find(home.mBinding.amsBottomBar, "1") != null)
    }

    @Test
    fun aProductOpenedFromTheSideMenuByItsIdShowsItsDefaultVariation() {
        @Suppress("UNCHECKED_CAST")
        (device.config("theme", "app_settings", "menu")["primary_menu"] as MutableList<Any?>).add(mapOf("item_name" to "Tee of the week", "item_title" to "Tee of the week", "item_type" to "product",
            "individual_selected_item_id" to "104", "object" to "product", "type" to "post_type", "web_view_url" to "", "isCustomProMenu" to false))
        home = device.startHome()
        check(tap("≡") { find(root, "Tee of the week") != null })
        check(tap("Tee of the week") { shown<ProductDetailsFragment>() != null })
        assertTrue(device.runUntil { details.tvNewPrice.text.toString() == "$22" && find(root, "M") != null })
    }

    @Test
    fun aPhotoOpensTheGalleryWithEveryImageOfTheProduct() {
        openProduct("Ceramic Mug")
        val page = (details.viewPager.getChildAt(0) as RecyclerView).getChildAt(0)
        page.findViewById<View>(R.id.iv_product).performClick()
        assertTrue(device.runUntil { shown<ProductGalleryFragment>() != null })
        val gallery = shown<ProductGalleryFragment>()!!.binding as FragmentGalleryBinding
        assertTrue(device.runUntil { gallery.viewPager.adapter?.itemCount == 2 && gallery.rvAllProductImages.adapter?.itemCount == 2 })
        gallery.cvCancel.performClick()
        assertTrue(device.runUntil { shown<ProductGalleryFragment>() == null && shown<ProductDetailsFragment>() != null })
    }

    @Test
    fun anOutOfStockVariationCannotBeAdded() {
        openProduct("Cotton T-Shirt")
        choose("Red", "Navy")
        assertEquals("Out of stock", details.tvQuantity.text.toString())
        details.btnAddCart.performClick()
        device.runUntil(1_000) { false }
        assertTrue(cart().isEmpty())
    }

    @Test
    fun theSameProductAddedTwiceIsOneLineWithTheQuantitiesAdded() {
        openProduct("Ceramic Mug")
        details.ivAddQuantity.performClick()
        tap("Add to cart")
        tap("Add to cart")
        assertEquals(listOf("101:4"), cart().map { "${it.id}:${it.quantity}" })
    }

    private fun starCounts() = listOf("Excellent", "Good", "Average", "Below average", "Poor").map { label ->
        val t = texts(); t[t.indexOf(label) + 1]
    }

    private fun writeReviewScreen(): NewReviewBinding {
        device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit()
        openProduct("Ceramic Mug")
        check(tap("See all reviews") { shown<ReviewsFragment>() != null && starCounts() == listOf("2", "1", "0", "0", "0") })
        check(tap("Write a review") { shown<NewReviewFragment>() != null })
        return shown<NewReviewFragment>()!!.binding as NewReviewBinding
    }

    @Test
    fun aSubmittedReviewIsListedWithTheNewStarCounts() {
        val form = writeReviewScreen()
        form.etName.setText("Kim")
        form.etEmail.setText("kim@example.com")
        form.etReview.setText("Good handle, keeps the heat.")
        form.rbReview.rating = 3f
        assertTrue(tap("Submit") { shown<ReviewsFragment>() != null && "4 reviews" in texts() })
        // the list reloads with the newest review above the row on display: scroll back up to it
        val list = (shown<ReviewsFragment>()!!.binding as RatingDetailBinding).rvRelatedPost
        assertTrue(device.runUntil { (list.adapter as ReviewsAdapter).snapshot().items.firstOrNull()?.reviewer == "Kim" })
        list.scrollToPosition(0)
        assertTrue(device.runUntil { texts().containsAll(listOf("Kim", "Good handle, keeps the heat.")) })
        assertEquals(listOf("2", "1", "1", "0", "0"), starCounts())
    }

    @Test
    fun aReviewWithAnEmptyFieldIsRefused() {
        val form = writeReviewScreen()
        form.etName.setText("Kim")
        form.etEmail.setText("kim@example.com")
        form.rbReview.rating = 3f
        tap("Submit")
        assertEquals("Please enter your review", ShadowToast.getTextOfLatestToast())
        assertEquals(7, device.server.stores.first().reviews.size)
        assertTrue(shown<NewReviewFragment>() != null)
    }
}
