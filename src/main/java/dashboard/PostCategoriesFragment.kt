/*
 * Shows a list of blog or custom post categories and opens a post list when one is picked.
 * onViewCreated reads the navigation arguments into fields, loads DefaultData from AppPrefs,
 * places ads, sets up the title bar and asks CategoryViewModel for categories, observing the
 * result on the view lifecycle. customApi picks both the endpoint fetched and, in onPageSelected,
 * which list fragment opens and with what arguments. A back-press callback registered in onCreate
 * hands control to HomeActivity when that is the host and otherwise pops the back stack.
 */
package dashboard

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.PageListValue
import app.repository.AppPrefs
import app.repository2.CategoryRepository
import app.viewmodel2.CategoryViewModel
import app.databinding.CustomPageBinding
import ads.AdPlacer
import ads.ShopHelper
import utils.ViewUtils
import base.BaseFragment
import menu.product.ItemPosition
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class PostCategoriesFragment : BaseFragment<CategoryViewModel, CustomPageBinding>(),
    PageActions {

    /**
     * restBase, slug, title, postType and customApi are filled from the fragment arguments in
     * onViewCreated, and become empty or false when an argument is absent.
     */
    var restBase = ""
    var slug = ""
    var title = ""
    var postType: String = ""
    var customApi: Boolean = false
    /**
     * onPageSelected only navigates when this list holds an entry whose numeric id equals the
     * picked page's id.
     */
    var items: ArrayList<PageListValue> = arrayListOf()
    /**
     * Assigned in onViewCreated, and onPageSelected reads it on the custom path, so selection must
     * come after the view is created.
     */
    lateinit var defaultData: DefaultData
    /**
     * Ad containers taken from the page list view and passed to AdPlacer.
     */
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Lookup order matters: the list view, timeout image and progress bar are checked in turn, so
     * the thrown error names the first absent view. The progress bar is only checked for presence,
     * and the binding holds the root, list view and timeout image.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomPageBinding {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // Tracks the view id that is checked, for the error message when it is missing
        var missingId = R.id.ams_page_list_view
        val amsPageListView = ViewUtils.findChildViewById(view, R.id.ams_page_list_view) as AMSCustomPageListView?
        if (amsPageListView != null) {
            missingId = R.id.iv_timeout
            val timeoutImage = ViewUtils.findChildViewById(view, R.id.iv_timeout) as ImageView?
            if (timeoutImage != null) {
                missingId = R.id.progress_bar
                if ((ViewUtils.findChildViewById(view, R.id.progress_bar) as ProgressBar?) != null) {
                    return CustomPageBinding(view as ConstraintLayout, amsPageListView, timeoutImage)
                }
            }
        }
        // Reached only when a lookup returned null, so a layout lacking iv_timeout fails with that
        // id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter() = CategoryRepository(apiService)

    override fun getViewModelClass() = CategoryViewModel::class.java

    override fun setLeftAction(leftBtn: AMSTitleBar.TitleBarItem) = handleTitleBarItem(leftBtn, this)

    override fun setRightAction(action: AMSTitleBar.TitleBarAction) {}

    override fun onRefresh() {
    }

    override fun showContent() {
    }

    override fun showError() {
    }

    override fun onPageSelected(page: PageListValue) {
        val pageId = page.id
        // Both ids are parsed as integers, so "07" matches 7.
        val category = items.filter { it.id != null && it.id!!.toInt() == page.id!!.toInt() }

        // With no match nothing happens, and this if governs the whole custom/blog branch below.
        if (category.isNotEmpty())
            if(customApi) {
                navigateTo(BlogListFragment().apply {
                    arguments = Bundle().apply {
                        // Example: apiUrl base, postType book, slug genre, pageId 7 and title Sci
                        // Fi give base/book?genre=7&taxonomy_title=Sci%20Fi, with only the title
                        // URL-encoded.
                        val taxonomyUrl = "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/$postType?$slug=$pageId&taxonomy_title=${Uri.encode(title)}"
                        putString("url", taxonomyUrl)
                    }
                })
            }else {


                // The blog path passes the category id and the picked page's name instead of a
                // URL.
                navigateTo(BlogListFragment3().apply {
                arguments = Bundle().apply {
                    putString("categories", pageId)
                    putString("category_title", page.name)
                }
            })
        }
    }

    override fun showPageMenu(page: MenuPageData) {

    }

    override fun showPageItem(positionItem: ItemPosition) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Enabled from the start and registered with this fragment as lifecycle owner, so it is
        // active only while the fragment is started and is removed when it is destroyed.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Any exception here is printed and the back press is still consumed.
                    try {
                        if (requireActivity() is HomeActivity) {
                            val homeActivity =
                                requireActivity() as HomeActivity
                            homeActivity.replaceCurrentFragment(this@PostCategoriesFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        restBase = arguments?.getString("rest_base") ?: ""
        val id: String? = arguments?.getString("id")
        postType = arguments?.getString("post_type") ?: ""
        slug = arguments?.getString("slug") ?: ""
        title = arguments?.getString("title") ?: ""
        customApi = arguments?.getBoolean("custom_api") ?: false
        // An AppPrefs instance is created if none exists before default data is read.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.getDefaultData( requireContext())
        val recyclerView = binding.pageList
        adTopView = recyclerView.topAdView
        adBottomView = recyclerView.bottomAdView

        //Default Ads
        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() || defaultData.theme?.app_monetization?.implementation_version == "1") {

            val pageListVToggle =
                defaultData.theme?.app_monetization?.android?.page_lists_toggle?.toInt()

            // Only a toggle of exactly 1 shows ads, and only the first configured page-list ad is
            // used.
            if (pageListVToggle == 1) {
                val ad =
                    defaultData.theme?.app_monetization?.android?.page_lists_ads?.get(0)
                ad?.run {
                    ShopHelper.adPrepare(
                        requireActivity(),
                        ad_unit_id, ad_position,
                        binding.pageList.topAdView,
                        binding.pageList.bottomAdView,
                        EmptyAdCompleteAction
                    )
                }
            }
        } else
            AdPlacer(requireActivity()).showAds(defaultData,"post_cat",adTopView,adBottomView)

        // Routes the list's page events to this fragment.
        binding.pageList.setPageListener(this@PostCategoriesFragment)

            try{
                // Default heading, replaced below when a postTitle argument is present.
                binding.pageList.setTitleHeading("Pages")
                if(requireArguments().getBoolean("fromBottom")) {
                    // If the host is not a HomeActivity this cast throws, and the outer catch then
                    // skips the postTitle step too.
                    if ((requireActivity() as HomeActivity).isMenuEnabled())
                        binding.pageList.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                    else binding.pageList.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                }
                try {
                    if (requireArguments().containsKey("postTitle")) {
                        val postTitle = requireArguments().getString("postTitle")
                        postTitle?.apply { binding.pageList.setTitleHeading(this) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }catch (ex:Exception){
                ex.printStackTrace()
            }
        if (customApi) {
            // Empty restBase or id add nothing, so restBase genres and id 12 append /genres/12 to
            // the custom-posts endpoint.
            val customUrl = if(restBase.isNotEmpty()) "/$restBase" else ""
            val catId = if(!id.isNullOrEmpty()) "/$id" else ""
            viewModel.customCategories(defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!+customUrl+catId)
            // Observed after the request starts; LiveData still hands its latest value to an
            // observer once it is active, and observation stops with the view lifecycle.
            viewModel.customCategoriesLiveData.observe(
                this@PostCategoriesFragment.viewLifecycleOwner,
                CustomCategoriesObserver(this@PostCategoriesFragment)
            )
        }else{
            //Blog Categories
            val blogUrl = if(restBase.isNotEmpty()) "/$restBase" else ""
            // Blog categories use only restBase, and the id argument is ignored on this path.
            viewModel.blogCategories(defaultData.api_version_info?.api_ams_wc_get_all_blog_categories?.apiUrl!!+blogUrl)
            viewModel.blogCategoriesLiveData.observe(
                this@PostCategoriesFragment.viewLifecycleOwner,
                BlogCategoriesObserver(this@PostCategoriesFragment)
            )

        }

    }

    override fun openLink(link: String, title: String, external: Boolean) {}
    override fun showMessage(message: String) {}
    override fun provideApplication(): Application = requireActivity().application

    /**
     * No-op completion callback handed to ShopHelper.adPrepare.
     */
    object EmptyAdCompleteAction : () -> Unit {
        override fun invoke() {
        }

    }

}
