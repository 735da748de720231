/*
 * Shows a list of pages or blog categories and opens the chosen one. onViewCreated copies the
 * arguments into fields, loads DefaultData from AppPrefs and places ads. It then sets the title
 * bar and requests either a custom-post list or blog categories, with a matching observer.
 * onPageSelected later reads those same fields, pageItems and defaultData to pick the destination
 * fragment and build its arguments. Because defaultData is lateinit, onPageSelected relies on
 * onViewCreated having run first.
 */
package dashboard

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.CustomPagesBinding
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.PageListValue
import app.repository.AppPrefs
import app.repository2.CustomPageRepository
import app.viewmodel2.CustomPageViewModel
import ads.AdPlacer
import ads.ShopHelper
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import menu.product.ItemPosition
import pager.passOnWhileHidden

/**
 * The fragment is its own PageActions listener through setPageListener. Only onPageSelected and
 * setLeftAction do anything; the other PageActions callbacks are empty.
 */
class PageListFragment() : BaseFragment<CustomPageViewModel, CustomPagesBinding>(), PageActions {

    /**
     * Assigned in onViewCreated from AppPrefs.getDefaultData; the API base URLs used for every
     * request and navigation come from here.
     */
    lateinit var defaultData: DefaultData
    /**
     * onPageSelected looks up the selected id in this list; if the list has no match, selecting a
     * page does nothing.
     */
    var pageItems = arrayListOf<PageListValue>()
    /**
     * These five fields are filled from the fragment arguments in onViewCreated, and each defaults
     * to an empty string when its key is absent.
     */
    var postType = ""
    var restBase = ""
    var itemId = ""
    var slug = ""
    var itemType = ""

    override fun openLink(pageUrl: String, categoryName: String, refreshPosts: Boolean) {}

    override fun onRefresh() {}

    override fun showPageItem(positionItem: ItemPosition) {}

    override fun showPageMenu(menu: MenuPageData) {}

    override fun showError() {}

    override fun onPageSelected(item: PageListValue) {
        val fileName = item.id
        val matchedItems = arrayListOf<PageListValue>()
        // Ids are compared as integers, so "07" in pageItems matches a selected id of "7". Entries
        // with a null id are skipped.
        for (position in pageItems) {
            val itemId = position.id
            if (itemId != null) {
                if (itemId.toInt() == item.id!!.toInt()) {
                    matchedItems.add(position)
                }
            }
        }
        if (matchedItems.size > 0) {
            val bundle = Bundle()
            var fragment: Fragment
            // Decides where to go. A "taxonomy" itemType opens BlogListFragment on the
            // custom-posts URL. Otherwise, a restBase of tags or menus opens PostDetailFragment in
            // custom-API mode. A slug of "category" opens BlogListFragment on the blogs URL.
            // Anything else opens PostDetailFragment by post id.
            if (itemType.isNotEmpty() && itemType == "taxonomy") {
                fragment = BlogListFragment()
                bundle.putString("slug", slug)
                bundle.putString("postTitle", item.name)
                val apiUrl = defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                // Example: postType "book", restBase "genre", id "12" and name "Sci Fi" produce
                // "<apiUrl>/book?genre=12&taxonomy_title=Sci%20Fi".
                bundle.putString(
                    "url",
                    "${apiUrl!!}/${postType}?${restBase}=${fileName}&taxonomy_title=${Uri.encode(item.name)}"
                )
            } else {
                fragment = PostDetailFragment()
                // restBase is checked before slug, so restBase "tags" with slug "category" still
                // opens PostDetailFragment.
                if (restBase == "tags" || restBase == "menus") {
                    bundle.putBoolean("custom_api", true)
                    bundle.putString("post_type", postType)
                    bundle.putString("rest_base", restBase)
                    bundle.putString("id", matchedItems[0].id)
                    bundle.putString("customTitle", matchedItems[0].name)
                    bundle.putBoolean("custom_api_page", true)
                } else if (slug == "category") {
                    // This branch replaces the PostDetailFragment created above with a
                    // BlogListFragment.
                    fragment = BlogListFragment()
                    bundle.putString("slug", slug)
                    bundle.putString("postTitle", item.name)
                    val apiUrl = defaultData.api_version_info?.api_ams_wc_get_blogs?.apiUrl
                    bundle.putString(
                        "url",
                        "${apiUrl!!}?categories=${fileName}&category_title=${Uri.encode(item.name)}"
                    )
                } else {
                    bundle.putBoolean("fromPost", true)
                    bundle.putString("postId", fileName)
                    bundle.putString("postTitle", matchedItems[0].name)
                }
            }
            fragment.arguments = bundle
            (requireActivity() as HomeActivity).showFragment(fragment, true)
        }
    }

    override fun setLeftAction(data: TitleBarItem) {
        (requireActivity() as HomeActivity).onTitleBarLeftButtonClick(data, this)
    }

    override fun setRightAction(action: TitleBarAction) {}

    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true, this handler does nothing more.
                if (passOnWhileHidden(this@PageListFragment)) return
                try {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).replaceCurrentFragment(this@PageListFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CustomPagesBinding = CustomPagesBinding.inflate(inflater, container, false)

    override fun createPresenter(): BasePresenter = CustomPageRepository(apiService)

    override fun getViewModelClass(): Class<CustomPageViewModel> = CustomPageViewModel::class.java


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the "custom_api" argument; it picks the custom-posts endpoint over the
        // blog-categories endpoint below.
        var customApi = false

        arguments?.let {
            restBase = it.getString("rest_base") ?: ""
            itemId = it.getString("id") ?: ""
            postType = it.getString("post_type") ?: ""
            customApi = it.getBoolean("custom_api")
            slug = it.getString("slug") ?: ""
            itemType = it.getString("item_type") ?: ""
            it.getString("customTitle")
        }

        // Creates the AppPrefs singleton if none exists yet, before getDefaultData is read.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.getDefaultData(requireContext())

        adTopView   = binding.pageList.topAdView
        adBottomView = binding.pageList.bottomAdView

        val monetization = defaultData.theme?.app_monetization
        // A non-empty implementation_version other than "1" uses AdPlacer. A null, empty or "1"
        // version falls back to the older path, which shows the first page_lists_ads unit only
        // when page_lists_toggle is 1.
        if (!monetization?.implementation_version.isNullOrEmpty() && monetization?.implementation_version != "1") {
            AdPlacer(requireActivity()).showAds(defaultData, "page_list", adTopView, adBottomView)
        } else {
            val screenToggle = monetization?.android?.page_lists_toggle?.toInt()
            if (screenToggle == 1) {
                val adUnit = defaultData.theme?.app_monetization?.android?.page_lists_ads?.get(0)
                adUnit?.let {
                    ShopHelper.adPrepare(
                        requireActivity(), it.ad_unit_id, it.ad_position,
                        adTopView, adBottomView, {})
                }
            }
        }

        binding.pageList.setPageListener(this)

        try {
            // "Pages" is the default heading; a non-null "postTitle" argument replaces it further
            // down.
            binding.pageList.setTitleHeading("Pages")

            // The left button is changed only when "fromBottom" is true: it becomes MENU if the
            // activity has its menu enabled, otherwise NONE.
            if (arguments!!.getBoolean("fromBottom")) {
                if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                    binding.pageList.setLeftButton(TitleBarItem.MENU)
                } else {
                    binding.pageList.setLeftButton(TitleBarItem.NONE)
                }
            }
            try {
                if (arguments!!.containsKey("postTitle")) {
                    val postTitle = arguments!!.getString("postTitle")
                    if (postTitle != null) {
                        binding.pageList.setTitleHeading(postTitle)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.progressBar.visibility = View.VISIBLE
        if (customApi) {
            // Empty parts are left out. For example, restBase "pages" with itemId "5" requests
            // apiUrl + "/pages/5", while both empty request apiUrl alone.
            val apiExtn = if (restBase.isNotEmpty()) "/$restBase" else ""
            val api_id = if (itemId.isNotEmpty()) "/$itemId" else ""

            if (ShopHelper.isNetworkAvailable(requireContext())) {
                val apiUrl = defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                viewModel.getPageList("${apiUrl!!}${apiExtn}${api_id}")
            } else {
                // Without a network, no request is made and the page list shows its no-internet
                // state.
                binding.pageList.showNoInternet()
            }

            // The observer is attached even when offline; it is bound to viewLifecycleOwner, so it
            // stops when the view is destroyed.
            viewModel.pageListResult.observe(viewLifecycleOwner, PageListUpdateObserver(this))
        } else {
            val apiExtn = if (restBase.isNotEmpty()) "/$restBase" else ""

            if (ShopHelper.isNetworkAvailable(requireContext())) {
                val apiUrl = defaultData.api_version_info?.api_ams_wc_get_all_blog_categories?.apiUrl
                viewModel.getBlogCategories("${apiUrl!!}${apiExtn}")
            } else {
                binding.pageList.showNoInternet()
            }

            // Blog-category results go to PageListObserver, while the custom-API branch above uses
            // PageListUpdateObserver.
            viewModel.blogCategoriesResult.observe(viewLifecycleOwner, PageListObserver(this))
        }
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun showContent() {}

    override fun showMessage(message: String) {}
}
