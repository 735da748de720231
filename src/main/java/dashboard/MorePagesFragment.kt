/*
 * Shows a list of pages in an AMSCustomPageListView and opens the page the user taps. It works in
 * one of two modes, set by the "open_more_pages" argument. In the first, a JSON list saved in
 * shared preferences is turned into display rows. In the second, the fragment observes the view
 * model, sets up a paged adapter and requests pages through loadPages, which launches
 * GetAllPagesCoroutine. Both modes fill pageItems, and onPageSelected looks up the tapped page
 * there to choose between a web view and a post detail screen. Back presses go through a callback
 * registered in onCreate.
 */
package dashboard

import ads.AdPlacer
import ads.ShopHelper
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.pagesData.PagesData
import app.belrenia.android.network.models.pagesData.PagesDataItem
import app.belrenia.android.network.models.pagesData.Title
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import app.repository.AppPrefs
import app.repository.ValueListType
import app.databinding.CustomPageListBinding
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import app.listeners.PagesListener
import menu.product.ItemPosition
import app.pages.LoadStateListener
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.PageListAdapter
import app.pages.PageListValue
import app.repository2.PageListRepository
import app.viewmodel2.PagesViewModel
import pager.passOnWhileHidden

class MorePagesFragment : BaseFragment<PagesViewModel, CustomPageListBinding>(), PageActions, PagesListener {

    /**
     * Read from the "searchValue" argument. When non-empty, loadPages sends it as the "search"
     * parameter.
     */
    var searchValue: String = ""
    /**
     * True when pages come from shared preferences. In that mode onRefresh does nothing.
     */
    var openMorePages: Boolean = false
    lateinit var defaultData: DefaultData
    /**
     * Lookup list for onPageSelected. Items are only ever appended, and a tap uses the first item
     * whose id matches.
     */
    val pageItems = ArrayList<PagesDataItem>()
    /**
     * Assigned in onViewCreated before the ad setup runs.
     */
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    override fun provideApplication(): Application = requireActivity().application
    override fun getViewModelClass(): Class<PagesViewModel> = PagesViewModel::class.java

    /**
     * The layout is inflated without being attached to the container, then bound.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomPageListBinding {
        return CustomPageListBinding.bind(inflater.inflate(R.layout.fragment_page_list, container, false))
    }

    override fun createPresenter(): BasePresenter {
        return PageListRepository(apiService)
    }

    fun showLoading() {
        (binding as CustomPageListBinding).pageList.showLoader()
    }

    override fun showContent() {
        (binding as CustomPageListBinding).progressBar.visibility = View.GONE
    }

    override fun showError() {
        (binding as CustomPageListBinding).progressBar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
    }


    override fun openLink(pageUrl: String, categoryName: String, refreshPosts: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled from the start. Because it is registered with this fragment as
        // lifecycle owner, it only receives back presses while the fragment is started.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true, the back press is left alone.
                if (passOnWhileHidden(this@MorePagesFragment)) return
                try {
                    // Inside HomeActivity the activity replaces this fragment. Any other host just
                    // pops its back stack. Exceptions are printed rather than thrown out of the
                    // back handler.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).replaceCurrentFragment(this@MorePagesFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        activity?.onBackPressedDispatcher
            ?.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Create the preferences helper if needed
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // Settings used later by the ad setup, loadPages and onPageSelected.
        defaultData = AppPrefs.getDefaultData(requireContext())

        adTopView = (binding as CustomPageListBinding).pageList.topAdView
        adBottomView = (binding as CustomPageListBinding).pageList.bottomAdView
        requireActivity()
        // AdPlacer is used only when implementation_version is present, non-empty and not "1". For
        // example, "2" takes this branch, while null, "" or "1" fall back to the page_lists_toggle
        // check.
        if (defaultData?.theme?.app_monetization?.implementation_version != null && !(defaultData?.theme?.app_monetization?.implementation_version.isNullOrEmpty()) && defaultData?.theme?.app_monetization?.implementation_version != "1") {
            AdPlacer(requireActivity()).showAds(
                defaultData,
                "page_list",
                adTopView,
                adBottomView
            )
        } else {
            if (defaultData?.theme?.app_monetization?.android?.page_lists_toggle?.toInt() == 1) {
                val pageListsAd =
                    defaultData?.theme?.app_monetization?.android?.page_lists_ads?.get(0)
                if (pageListsAd != null) {
                    // Older page list ads: the settings are read, but no ad is loaded
                    val topAdView = (binding as CustomPageListBinding).pageList.topAdView
                    val bottomAdView = (binding as CustomPageListBinding).pageList.bottomAdView
                    requireActivity()
                    pageListsAd.ad_unit_id
                    pageListsAd.ad_position
                    OnAdCompleteCallback
                }
            }
        }

        val args = arguments
        // Missing arguments or a missing key give "".
        searchValue = args?.getString("searchValue", "") ?: ""
        // If there are no arguments, args!! throws and the exception is caught here. The heading
        // then stays "Pages" and the left button is left unchanged.
        try {
            (binding as CustomPageListBinding).pageList.setTitleHeading("Pages")
            val from_bottom: Boolean = args!!.getBoolean("fromBottom")
            // The left button is changed only for fromBottom screens: MENU when HomeActivity has
            // the menu enabled, otherwise NONE.
            if (from_bottom) {
                if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                    (binding as CustomPageListBinding).pageList.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                } else {
                    (binding as CustomPageListBinding).pageList.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                }
            }
            try {
                // A non-null "postTitle" replaces the default "Pages" heading.
                if (args.containsKey("postTitle")) {
                    val headingName = args.getString("postTitle")
                    if (headingName?.let { it } != null) {
                        (binding as CustomPageListBinding).pageList.setTitleHeading(headingName)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        (binding as CustomPageListBinding).pageList.setPageListener(this)

        // False when there are no arguments or the key is absent.
        openMorePages = args?.getBoolean("open_more_pages") == true
        if (openMorePages) {
            // Create the preferences helper if needed
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val mPrefs: SharedPreferences =
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                )
            // The "more_pages" entry is a JSON array parsed with Gson into a list of Value, using
            // the generic type from ValueListType.
            val valueStr = mPrefs.getString("more_pages", "").toString()
            val gson = Gson()
            var valuesList: ArrayList<Value> = ArrayList()
            // A missing or empty entry leaves valuesList empty, so no list is set.
            if (valueStr.isNotEmpty() && valueStr.length > 0) {
                val type: Type = ValueListType().type
                valuesList = gson.fromJson(valueStr, type)
            }
            if (valuesList!!.isNotEmpty()) {
                val pages = ArrayList<PageListValue>()
                val values: List<Value> = ArrayList(valuesList!!)
                // Each Value yields a display row and a lookup item with the same numeric id. For
                // example, id 42 with parent 7 gives a row with id "42" and url "7", plus a
                // PagesDataItem with id 42.
                for (single_value in values) {
                    val pageListValue = PageListValue()
                    pageListValue.name = single_value.title.rendered
                    pageListValue.id = single_value.id.toString()
                    pageListValue.url = single_value.parent.toString()
                    pages.add(pageListValue)
                    pageItems.add(
                        PagesDataItem(
                            id = single_value.id,
                            parent = single_value.parent,
                            link = single_value.link,
                            title = Title(single_value.title.rendered)
                        )
                    )
                }
                (binding as CustomPageListBinding).pageList.setPageList(pages)
            }
        } else {

            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            viewModel.pagesResult.observe(viewLifecycleOwner, PagesObserver(this))

            // Set up the adapter and layout of the page list
            val pageListView: AMSCustomPageListView = (binding as CustomPageListBinding).pageList
            // If viewContext is null, the !! throws inside the try. No adapter is created, and the
            // recycler below gets whatever pageAdapter the view already held.
            val viewContext = pageListView.viewContext
            try {
                val adapter = PageListAdapter(viewContext!!)
                pageListView.pageAdapter = adapter
                // The list view receives adapter events, and LoadStateListener passes load-state
                // changes back to the same view.
                adapter.listener = pageListView
                adapter.addLoadStateListener(LoadStateListener(pageListView))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A span count of 1 lays the grid out as a single column.
                val manager = GridLayoutManager(viewContext, 1)
                pageListView.pageItemsRecycler.layoutManager = manager
                pageListView.pageItemsRecycler.adapter = pageListView.pageAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Called after the observer and adapter are in place.
            loadPages()
        }
    }

    /**
     * A callback that does nothing when invoked.
     */
    object OnAdCompleteCallback : () -> Unit {
        override fun invoke() {
        }
    }

    override fun onRefresh() {
        // In more-pages mode the list comes from preferences, so a refresh has nothing to reload.
        if (!openMorePages) {
            loadPages()
        }
    }

    override fun showPageItem(item: ItemPosition) {
    }

    override fun showPageMenu(page: MenuPageData) {
    }

    override fun onPageSelected(item: PageListValue) {
        // Display ids are strings and pageItems ids are Int, so the id is parsed before comparing.
        // For example, "42" matches the item with id 42. A null or non-numeric id throws.
        val current_page_item: String? = item.id
        val content = pageItems.filter {
            it.id == item.id!!.toInt()
        }
        // If no item matches, nothing is opened.
        if (content.isNotEmpty()) {
            val bundle = Bundle()
            // A web-view flag of 1 opens the page's link in CustomWebFragment. Any other value
            // opens PostDetailFragment with the string id and title. The !! throws if any part of
            // the settings chain is null.
            val fragment = if (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt()!! == 1) {
                bundle.putString("url", content[0]?.link)
                CustomWebFragment()
            } else {
                bundle.putString("pageId", current_page_item)
                val headingName = content[0]?.title?.rendered
                bundle.putString("pageTitle", headingName)
                PostDetailFragment()
            }
            fragment.arguments = bundle
            (requireActivity() as HomeActivity).showFragment(
                fragment,
                true
            )
        }
    }

    override fun onPagesReceived(pageData: PagesData) {
        // Appends each received batch to pageItems, so later taps can be matched against them.
        pageItems.addAll(pageData)
    }

    /**
     * The left title bar button is handled by HomeActivity, which receives this fragment.
     */
    override fun setLeftAction(titleBarItem: AMSTitleBar.TitleBarItem) {
        (requireActivity() as HomeActivity).onTitleBarLeftButtonClick(titleBarItem, this);
    }

    override fun setRightAction(action: AMSTitleBar.TitleBarAction) {}

    /** The first page could not be loaded for want of a network. */
    override fun onNetworkError() {
        (binding as CustomPageListBinding).pageList.showNoNetwork()
    }

    /**
     * Checks the network first. When offline, it hides the progress bar and shows the no-network
     * view without making a request.
     */
    fun loadPages() {
        val requestWorking = ShopHelper.isNetworkAvailable(requireContext())
        if (requestWorking) {
            // Registers this fragment as the view model's listener before the request starts.
            viewModel.listener = this;

            // The request URL comes from api_ams_wc_get_pages. The !! throws when it is missing.
            viewModel.query = defaultData?.api_version_info?.api_ams_wc_get_pages?.apiUrl!!;
            val hashMap = HashMap<String, Any>()
            // For example, searchValue "shipping" sends {search=shipping}, while an empty value
            // sends an empty map.
            if (searchValue.isNotEmpty() && searchValue.isNotEmpty()) {
                hashMap["search"] = searchValue
            }
            viewModel.params = hashMap
            // Launched in lifecycleScope, so the load is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                GetAllPagesCoroutine(this@MorePagesFragment).run()
            }
        } else {
            (binding as CustomPageListBinding).progressBar.visibility = View.GONE
            (binding as CustomPageListBinding).pageList.showNoNetwork()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
