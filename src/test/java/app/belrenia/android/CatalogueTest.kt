package app.belrenia.android

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.AppPrefs
import dashboard.ProductCategoryFragment
import dashboard.ProductDetailsFragment
import dashboard.ProductFilterFragment
import dashboard.ProductListFragment
import dashboard.SearchFragment
import dashboard.SortFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Categories into a product list, the list (paging, sort, filter, add to cart) and search with history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogueTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private fun texts(home: HomeActivity) = device.texts(home.mBinding.root)

    private fun click(home: HomeActivity, text: String, done: () -> Boolean) = assertTrue(text, device.click(home.mBinding.root, text, done))

    /** From the start: Categories, Home & Kitchen, Mugs & Cups (Ceramic Mug, Enamel Camp Cup). */
    private fun openMugs(): HomeActivity {
        val home = device.startHome()
        click(home, "Categories") { texts(home).contains("Home & Kitchen  ›") }
        click(home, "Home & Kitchen  ›") { texts(home).contains("Mugs & Cups") }
        click(home, "Mugs & Cups") { home.shown<ProductListFragment>() != null && texts(home).contains("Enamel Camp Cup") }
        return home
    }

    private fun listCount(home: HomeActivity) = home.shown<ProductListFragment>()?.binding?.postView?.recyclerView?.adapter?.itemCount ?: -1

    /** Types [text] into the search screen's field and presses Enter. */
    private fun search(home: HomeActivity, text: String) {
        val edit = home.shown<SearchFragment>()!!.binding.titleBarPosts.searchEditText!!
        edit.setText(text)
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        device.runUntil { home.shown<ProductListFragment>() != null && home.shown<ProductListFragment>()!!.binding.progressBar.visibility != android.view.View.VISIBLE }
    }

    private fun filter(home: HomeActivity, vararg choices: Pair<String, List<String>>) {
        click(home, "Filter") { home.shown<ProductFilterFragment>() != null && texts(home).any { it.startsWith("Material") } }
        for ((attribute, terms) in choices) {
            click(home, attribute) { texts(home).contains(terms.first()) }
            for (term in terms) click(home, term) { true }
            click(home, "←") { texts(home).contains("APPLY") }
        }
        click(home, "APPLY") { home.shown<ProductListFragment>() != null }
        device.runUntil(3_000) { false }
    }

    @Test
    fun categoriesOpenTheirSubcategoriesAndALeafOpensItsProducts() {
        val home = openMugs()
        val shown = texts(home)
        assertTrue(shown.containsAll(listOf("Mugs & Cups", "Ceramic Mug", "Enamel Camp Cup")))
        assertFalse(shown.contains("Soy Wax Candle"))
        assertFalse(shown.contains("Cotton T-Shirt"))
        // a product of the list opens its details
        click(home, "Enamel Camp Cup") { home.shown<ProductDetailsFragment>() != null && texts(home).contains("Add to cart") }
        assertEquals(102, home.shown<ProductDetailsFragment>()!!.requireArguments().get("product_id").toString().toInt())
    }

    @Test
    fun productListSortsFiltersAndAddsToTheCart() {
        val home = openMugs()
        // default order (popularity): the mug sells more
        assertTrue(texts(home).indexOf("Ceramic Mug") < texts(home).indexOf("Enamel Camp Cup"))

        click(home, "Sort") { home.shown<SortFragment>() != null }
        click(home, "Price: low to high") { home.shown<ProductListFragment>() != null && texts(home).indexOf("Enamel Camp Cup") in 0 until texts(home).indexOf("Ceramic Mug") }
        assertTrue(texts(home).contains("Sort •"))

        filter(home, "Color" to listOf("Red"))
        assertTrue(device.runUntil { !texts(home).contains("Enamel Camp Cup") })
        assertTrue(texts(home).containsAll(listOf("Ceramic Mug", "Filter •")))

        click(home, "Add to cart") { AppPrefs.getInstance().getCartProducts(device.context).size == 1 }
        assertEquals("Ceramic Mug", AppPrefs.getInstance().getCartProducts(device.context)[0].name)
        assertEquals("1", home.mBinding.amsBottomBar.findViewById<TextView>(home.cartPosition + 600)!!.text.toString())
    }

    @Test
    fun searchOpensTheResultsAndKeepsTheTermInHistory() {
        AppPrefs.saveProductSearch(device.context, arrayListOf("mug"))
        val home = device.startHome()
        // the history shows on the search screen and a term from it opens its results
        click(home, "Search") { home.shown<SearchFragment>() != null && texts(home).contains("mug") }
        click(home, "mug") { home.shown<ProductListFragment>() != null && texts(home).contains("Ceramic Mug") }
        home.onBackPressedDispatcher.onBackPressed()
        device.runUntil { home.shown<ProductListFragment>() == null }
        search(home, "notebook")
        assertTrue(device.runUntil { texts(home).contains("Dot Grid Notebook") })
        assertFalse(texts(home).contains("Ceramic Mug"))
        val saved = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("productSearch", "")
        assertEquals("[\"mug\",\"notebook\"]", saved)
    }

    @Test
    fun removingTwoHistoryTermsInTurnRemovesThoseTwo() {
        AppPrefs.saveProductSearch(device.context, arrayListOf("cup", "lamp", "mug"))
        val home = device.startHome()
        click(home, "Search") { home.shown<SearchFragment>() != null && texts(home).contains("lamp") }
        for (term in listOf("cup", "lamp")) {
            val entry = views(home.mBinding.root).first { it.id == R.id.tv_search && (it as TextView).text == term }
            generateSequence(entry.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.iv_search_end) != null }
                .findViewById<View>(R.id.iv_search_end).performClick()
            device.runUntil { !texts(home).contains(term) }
        }
        val saved = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("productSearch", "")
        assertEquals("[\"mug\"]", saved)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun pagingAsksForTheNextPageUntilAShortPageAndKeepsEveryPagesCards() {
        @Suppress("UNCHECKED_CAST")
        val products = device.server.stores.first().products as MutableList<MutableMap<String, Any?>>
        val mug = products.first { it["name"] == "Ceramic Mug" }
        for (i in 1..21) products.add(HashMap(mug).apply { put("id", 900 + i); put("name", "Mug $i"); put("slug", "mug-$i"); put("total_sales", 0) })
        val home = openMugs()
        // 23 mugs: a page of 20, then a short page of 3 that ends the list
        assertTrue(device.runUntil { listCount(home) == 23 })
        device.runUntil(2_000) { false }
        assertEquals(23, listCount(home))
        // a card of the first page still adds its product once the second page has loaded
        click(home, "Add to cart") { AppPrefs.getInstance().getCartProducts(device.context).size == 1 }
        assertEquals("Ceramic Mug", AppPrefs.getInstance().getCartProducts(device.context)[0].name)
    }

    @Test
    fun filterTermsOfOneAttributeWidenAndAnotherAttributeNarrows() {
        val home = openMugs()
        filter(home, "Color" to listOf("Red", "Navy"))
        assertTrue(device.runUntil { listCount(home) == 2 })

        // the colours stay chosen: red or navy, and enamel
        filter(home, "Material" to listOf("Enamel"))
        assertTrue(device.runUntil { listCount(home) == 1 && texts(home).contains("Enamel Camp Cup") })
        assertFalse(texts(home).contains("Ceramic Mug"))
    }

    @Test
    fun shortSearchStaysAndAnUnknownTermShowsAnEmptyList() {
        val home = device.startHome()
        click(home, "Search") { home.shown<SearchFragment>() != null }
        val edit = home.shown<SearchFragment>()!!.binding.titleBarPosts.searchEditText!!
        edit.setText("ab")
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        device.runUntil(1_000) { false }
        assertTrue(home.shown<SearchFragment>() != null)
        assertEquals("", device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("productSearch", ""))

        search(home, "zzzz")
        assertTrue(device.runUntil { listCount(home) == 0 })
        assertFalse(texts(home).contains("Ceramic Mug"))
        assertTrue(texts(home).contains("zzzz"))
    }
}
