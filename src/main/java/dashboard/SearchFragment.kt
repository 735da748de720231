/*
 * Shows a search screen whose kind (post, page, product or custom) is set by boolean arguments
 * read in onViewCreated, and lists that kind's past queries in rvSearch from the private
 * "CMS_SHARED_PREFERENCES" store. The flags are tested in the order post, page, product, then
 * custom, so the first true flag wins and custom is the fallback. Submitting text through the
 * title bar trims it, adds it to the matching history list if it is new, saves that list through
 * AppPrefs, and opens the matching results fragment. Tapping a history row opens the same results
 * directly, and closing or clearing the search redraws the history.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.settings.SettingsDataItem
import app.belrenia.android.ui.activities.HomeActivity
import adapters.SearchListAdapter
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import app.databinding.SearchFragmentBinding
import app.repository2.PostListRepository
import app.repository.AppPrefs
import app.titlebar.TitleBarListener
import app.theme.ArrayUtils
import app.viewmodel2.ItemListViewModel

/**
 * Implements TitleBarListener so the title bar's search, close, clear and menu events come back to
 * this fragment once onViewCreated registers it.
 */
class SearchFragment : BaseFragment<ItemListViewModel, SearchFragmentBinding>(),
    TitleBarListener {
    /**
     * In-memory copies of each kind's search history. showSearchHistory replaces them from
     * preferences and onSearchSubmitted appends to them before saving, so both work on the same
     * list for a given kind.
     */
    var postSearches: ArrayList<String>? = null
    var pageSearches: ArrayList<String>? = null
    var customSearches: ArrayList<String>? = null
    var productSearches: ArrayList<String>? = null
    /**
     * The query handed to every results screen. It is set from the trimmed submitted text or a
     * tapped history row before any open*Results call, and each of those calls does nothing while
     * it is null.
     */
    var searchValue: String? = ""

    /**
     * True only when the arguments hold "fromSearch" as true; it switches the title bar to its
     * search centre and removes the right button.
     */
    var isFromSearch = false

    /**
     * These flags pick which history and which results screen are used. They are read from the
     * arguments with false as the default, and they are tested in post, page, product order, so
     * several true flags act as the first one.
     */
    var isSearchPost = false
    var isSearchPage = false
    var isSearchProduct = false

    /**
     * Set from the "fromBottom" argument. When true, the left button becomes MENU, BACK goes
     * through the activity's back dispatcher, and the post, page and custom openers skip
     * replaceCurrentFragment.
     */
    var isFromBottom = false

    /**
     * Opens BlogListFragment3 with the query, the fromSearch marker and restBase; only this opener
     * passes rest_base, which onViewCreated filled from the arguments or left empty.
     */
    fun openCustomResults() {
        if (searchValue != null) {

            // Unless this screen was reached from the bottom navigation, it is handed to
            // HomeActivity.replaceCurrentFragment before navigateTo, so in that case the cast
            // needs a HomeActivity host.
            if (!isFromBottom) {
                (requireActivity() as HomeActivity).replaceCurrentFragment(this)
            }
            val fragment = BlogListFragment3()
            val bundle = Bundle()
            bundle.putString("searchValue", searchValue)
            bundle.putBoolean("fromSearch", true)
            bundle.putString("postTitle", searchValue)
            bundle.putString("rest_base", restBase)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    /**
     * Follows the same steps as openCustomResults but targets MorePagesFragment and sends no
     * rest_base.
     */
    fun openPageResults() {
        if (searchValue != null) {

            if (!isFromBottom) {
                (requireActivity() as HomeActivity).replaceCurrentFragment(this)
            }
            val fragment = MorePagesFragment()
            val bundle = Bundle()
            bundle.putString("searchValue", searchValue)
            bundle.putBoolean("fromSearch", true)
            bundle.putString("postTitle", searchValue)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    /**
     * Follows the same steps as openPageResults but targets BlogListFragment2.
     */
    fun openPostResults() {
        if (searchValue != null) {

            if (!isFromBottom) {
                (requireActivity() as HomeActivity).replaceCurrentFragment(this)
            }
            val fragment = BlogListFragment2()
            val bundle = Bundle()
            bundle.putString("searchValue", searchValue)
            bundle.putBoolean("fromSearch", true)
            bundle.putString("postTitle", searchValue)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    /**
     * Opens ProductListFragment without calling replaceCurrentFragment, whatever isFromBottom
     * holds.
     */
    fun openProductResults() {
        if (searchValue != null) {

            // AppPrefs.instance is created on demand here and before every other AppPrefs use in
            // this class.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }

            val appData : DefaultData?
            appData = AppPrefs.getDefaultData(requireContext())

            // getDefaultOrder is called twice. With the catalog setting "date", this gives
            // order_by "date" and order "desc".
            val order_by = getDefaultOrder().first
            val order = getDefaultOrder().second
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putString("postTitle", searchValue)
            // The product URL comes from ArrayUtils.defaultData, not from appData, and the query
            // is percent-encoded, so "red shoe" is sent as "red%20shoe".
            bundle.putString("product_url", ArrayUtils.defaultData?.api_version_info?.api_ams_wc_get_products?.apiUrl+"?search="+Uri.encode(searchValue))
            // The filter URL comes from the appData loaded above and is null when that data, or
            // any step of its chain, is null.
            bundle.putString("filter_url", appData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl)
            bundle.putString("order", order)
            bundle.putString("order_by", order_by)
            bundle.putString("productListTitle", searchValue)

            bundle.putBoolean("is_sticky", true)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    /**
     * Maps the stored "woocommerce_default_catalog_orderby" setting to an (order_by, order) pair.
     * "price" gives ("price", "asc"), the other known values keep their name with "desc", and an
     * unknown value or a missing setting item gives ("popularity", "desc"). Only when the settings
     * list itself is null does it return two empty strings.
     */
    fun getDefaultOrder(): Pair<String, String> {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }

        var list: List<SettingsDataItem>? = AppPrefs.getSettingsData(requireContext())
        if (list != null) {

            list = list.filter {
                it.id == "woocommerce_default_catalog_orderby"
            } as ArrayList<SettingsDataItem>

            return when (list.firstOrNull()?.value) {
                "price" -> Pair("price", "asc")
                "date" -> Pair("date", "desc")
                "rating" -> Pair("rating", "desc")
                "popularity" -> Pair("popularity", "desc")
                "menu_order" -> Pair("menu_order", "desc")
                "price-desc" -> Pair("price-desc", "desc")
                else -> Pair("popularity", "desc")
            }
        } else {
            return Pair("", "")
        }
    }

    /**
     * Shows rvSearch and binds it to the history of the current search kind, reading that kind's
     * JSON list from preferences on each call. A row click stores the tapped text in searchValue
     * and calls the matching opener.
     */
    fun showSearchHistory() {
        binding.rvSearch.visibility = View.VISIBLE

        // Passed to SearchListAdapter so the rows know which kind of search they belong to.
        val searchType: String
        if (isSearchPost) {
            searchType = "post"
        } else if (isSearchPage) {
            searchType = "page"
        } else if (isSearchProduct) {
            searchType = "product"
        } else {
            searchType = "custom"
        }

        if (isSearchPost) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val prefs = AppPrefs.instance
            val gson = Gson()
            val result = (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("postSearch", "").toString())

            // "0" marks a history that must not be parsed
            if (result != "0")
                // The parsed list is stored on the shared AppPrefs instance's names field; when
                // the saved value is "0", that field keeps whatever it held before.
                prefs?.names = gson.fromJson(result, ArrayList::class.java) as ArrayList<String>?

            postSearches = prefs?.names

            // Ensures a non-null list before the !! in the adapter call.
            if (postSearches == null) {
                postSearches = ArrayList()
            }


            val mAdapter = SearchListAdapter(postSearches!!, requireContext(), searchType,
                onItemSelected = {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it.toString()
                    openPostResults()
                })

            // The layout manager and adapter are replaced on each call, so repeated calls from
            // close or clear rebuild the list from the saved copy.
            binding.rvSearch.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvSearch.adapter = mAdapter

        } else if (isSearchPage) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val gson = Gson()
            val result = (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("pageSearch", "").toString())
            // Both "0" and an empty string (no saved history) give an empty list. Unlike the post
            // branch, the page list is kept only in this fragment's field.
            if (result != "0" && result.length > 0) {
                pageSearches = gson!!.fromJson(result, ArrayList::class.java) as ArrayList<String>?
            } else {
                pageSearches = ArrayList<String>()
            }

            val mAdapter = SearchListAdapter(pageSearches!!, requireContext(), searchType,
                onItemSelected = {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it.toString()
                    openPageResults()
                })

            binding.rvSearch.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvSearch.adapter = mAdapter

        } else if (isSearchProduct) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val gson = Gson()
            val result = (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("productSearch", "").toString())
            if (result != "0" && result.length > 0) {
                productSearches = gson!!.fromJson(result, ArrayList::class.java) as ArrayList<String>?
            } else {
                productSearches = ArrayList<String>()
            }

            val mAdapter = SearchListAdapter(productSearches!!, requireContext(), searchType,
                onItemSelected = {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it.toString()
                    openProductResults()
                })

            binding.rvSearch.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvSearch.adapter = mAdapter

        }else {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val gson = Gson()
            val result = (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("customSearch", "").toString())
            if (result != "0" && result.length > 0) {
                customSearches =
                    gson!!.fromJson(result, ArrayList::class.java) as ArrayList<String>?
            } else {
                customSearches = ArrayList<String>()
            }

            val mAdapter = SearchListAdapter(customSearches!!, requireContext(), searchType,
                onItemSelected = {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it.toString()
                    openCustomResults()
                })

            binding.rvSearch.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvSearch.adapter = mAdapter

        }
    }


    /**
     * Closing the search field redraws the history rather than leaving the screen.
     */
    override fun onClose() {
        showSearchHistory()
    }

    /**
     * Accepts text only when its untrimmed length is more than 2 and its trimmed form is not
     * empty. "ab" is rejected, "  ab" passes and is stored as "ab", and "   " fails the trim
     * check. The trimmed value becomes searchValue before any history change.
     */
    override fun onSearchSubmitted(text: String) {

        if (text?.length != null && text.length > 0 && text!!.trim().toString().length > 0 && text.length > 2) {
            searchValue = text.trim().toString()
            if (isSearchPost) {
                // A query already in the list is neither added nor saved again, but its results
                // still open; a null list is created holding just this query and then saved.
                if (postSearches != null) {
                    if (!postSearches?.contains(searchValue!!)!!) {
                        postSearches?.add(searchValue!!)
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        AppPrefs.savePostSearch(requireContext(), postSearches!!)
                    }
                } else {
                    postSearches = ArrayList<String>()
                    postSearches?.add(searchValue!!)

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.savePostSearch(requireContext(), postSearches!!)
                }
                // The history is written before navigation starts.
                openPostResults()
            } else if(isSearchPage){
                if (pageSearches != null) {
                    if (!pageSearches?.contains(searchValue!!)!!) {
                        pageSearches?.add(searchValue!!)
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }

                        AppPrefs.savePageSearch(requireContext(), pageSearches!!)
                    }
                } else {
                    pageSearches = ArrayList<String>()
                    pageSearches?.add(searchValue!!)

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.savePageSearch(requireContext(), pageSearches!!)
                }
                openPageResults()
            }else if(isSearchProduct){
                if (productSearches != null) {
                    if (!productSearches?.contains(searchValue!!)!!) {
                        productSearches?.add(searchValue!!)
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }

                        AppPrefs.saveProductSearch(requireContext(), productSearches!!)
                    }
                } else {
                    productSearches = ArrayList<String>()
                    productSearches?.add(searchValue!!)

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.saveProductSearch(requireContext(), productSearches!!)
                }
                openProductResults()
            }else {
                if (customSearches != null) {
                    if (!customSearches?.contains(searchValue!!)!!) {
                        customSearches?.add(searchValue!!)
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        AppPrefs.saveCustomSearch(requireContext(), customSearches!!)
                    }
                } else {
                    customSearches = ArrayList<String>()
                    customSearches?.add(searchValue!!)

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.saveCustomSearch(requireContext(), customSearches!!)
                }
                openCustomResults()
            }
        }
    }

    /**
     * From the bottom navigation, BACK goes through the activity's back dispatcher; every other
     * item, and every case outside bottom mode, goes to handleTitleBarItem.
     */
    override fun onMenuItemSelected(titleBarItem: AMSTitleBar.TitleBarItem) {
        return if (isFromBottom && titleBarItem == AMSTitleBar.TitleBarItem.BACK) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            this.handleTitleBarItem(titleBarItem, this)
        }
    }

    /**
     * Title bar actions are ignored on this screen.
     */
    override fun onTitleBarActionSelected(titleBarAction: AMSTitleBar.TitleBarAction) {
    }


    /**
     * Clearing the query brings the history back, as onClose does.
     */
    override fun onSearchCleared() {
        showSearchHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed read of fromSearch is only printed, which leaves isFromSearch false.
        if (arguments != null) {
            try {
                if (arguments?.containsKey("fromSearch") == true) {
                    isFromSearch = arguments?.getBoolean("fromSearch")!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (isFromSearch) {
            binding.titleBarPosts.setRightButton(AMSTitleBar.TitleBarAction.NONE)
            binding.titleBarPosts.setCenterType(AMSTitleBar.CenterType.SEARCH)
        }

        // getBoolean returns false when the key is absent, so only a present true value turns on
        // bottom mode.
        isFromBottom = if (arguments != null) {
            arguments?.getBoolean("fromBottom")!!
        } else {
            false
        }

        if (isFromBottom) {
            binding.titleBarPosts.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
        }

        // From here on, title bar events call back into this fragment.
        binding.titleBarPosts.setTitleBarListener(this)

        isSearchPost = if (arguments != null) {
            arguments?.getBoolean("search_post", false)!!
        } else {
            false
        }

        isSearchPage = if (arguments != null) {
            arguments?.getBoolean("search_page", false)!!
        } else {
            false
        }

        arguments?.getBoolean("search_custom", false)

        isSearchProduct = if (arguments != null) {
            arguments?.getBoolean("search_product", false)!!
        } else {
            false
        }

        // Falls back to an empty string when the argument is missing.
        restBase = if (arguments != null) {
            arguments?.getString("rest_base", "") ?: ""
        } else {
            ""
        }

        // Runs last so that every flag and restBase are set before the history and its click
        // handlers are built.
        showSearchHistory()
    }

    /**
     * Used only by openCustomResults. It is declared after onViewCreated but initialised with the
     * object, so it already holds an empty string before the arguments are read.
     */
    var restBase: String = ""

    /**
     * attachToParent is false, which leaves the returned root for the caller to attach.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<ItemListViewModel> {
        return ItemListViewModel::class.java
    }

    /**
     * Supplies a PostListRepository built from apiService as the presenter.
     */
    override fun createPresenter(): BasePresenter {
        return PostListRepository(apiService)
    }


    /**
     * Returns the host activity's Application, so the fragment must be attached when this is
     * called.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

}
