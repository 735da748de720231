/*
 * Shows one web page inside HomeActivity and routes the page's events back into the app.
 * onViewCreated reads the stored default data, builds a WebViewConfig from its web-view settings,
 * sets login cookies, ads and the title bar, then loads either the "url" argument or a link
 * fetched through loadCustomApi. The fragment is itself the listener for both the web view and the
 * title bar, so page and header events become navigation: new CustomWebFragment instances, search
 * or cart screens, or calls on HomeActivity. Back presses step through web history before leaving
 * the screen, and file-chooser results return through onActivityResult to the browser's
 * filePathCallback. amsWebView is assigned in onViewCreated and is then read by the lifecycle
 * callbacks, the back handler and onActivityResult, so those rely on the view having been created
 * first.
 */
package dashboard

import ads.AdPlacer
import ads.ShopHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.authCookies.AuthCookiesData
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import com.appmysite.baselibrary.webview.AMSWebView
import common.AMSUtils
import config.WebViewConfig
import app.repository.ApiResult
import app.repository.AppPrefs
import app.databinding.CustomWebBinding
import app.repository2.WebviewRepository
import app.titlebar.TitleBarListener
import utils.ViewUtils
import app.viewmodel2.WebViewModel
import app.viewmodel2.getCustomApiData
import webview.ScrollChangeListener
import webview.WebViewListener
import app.ui.gradient.ImageUtils
import pager.passOnWhileHidden

/**
 * Implements WebViewListener and TitleBarListener itself, so both the web view and the optional
 * title bar call straight back into this fragment.
 */
class CustomWebFragment : BaseFragment<WebViewModel, CustomWebBinding>(),
    WebViewListener, TitleBarListener {
    /**
     * Taken from amsWebView in onViewCreated; as a lateinit it throws if it is read before then.
     */
    lateinit var adTopView: LinearLayout
    /**
     * Set to true in onViewCreated when product search is enabled for the own title bar, and
     * recomputed from product settings on every title bar action; it decides whether SEARCH opens
     * product or post search.
     */
    var showProductSearch: Boolean = false
    lateinit var adBottomView: LinearLayout
    /**
     * Cached in onViewCreated; loadCustomApi builds its request URL from it.
     */
    var defaultData: DefaultData? = null
    /**
     * Loaded only when the isLoggedIn preference is true; it stays null for logged-out users.
     */
    var authCookies: AuthCookiesData? = null
    lateinit var amsWebView: AMSWebView
    /**
     * Read from the "is_nested_webview" argument; openWebView and onContentHeightChanged act only
     * while it is true.
     */
    var isNestedWebview = false
    /**
     * Mirrors the left button given to the web view. When the back handler runs out of web
     * history, BACK replaces this fragment and any other value finishes the activity.
     */
    var titleBarLeftButton: TitleBarItem = TitleBarItem.BACK


    companion object {
        const val INITIAL_INDEX = 0
    }


    /**
     * Builds the binding by hand from two views looked up by id. The root layout must be a
     * FrameLayout, and it fills both the root slot and the container slot. If a child is missing,
     * `id` still holds the id of the view that failed, so the message names it: with the title bar
     * found but no web view, it reports custom_webview.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomWebBinding {
        val view = inflater.inflate(
            R.layout.fragment_custom_web, container, false
        )
        var id = R.id.ams_title_bar
        val amsTitleBar = ViewUtils.findChildViewById(view, id) as AMSTitleBar?
        if (amsTitleBar != null) {
            id = R.id.custom_webview
            val customWebview = ViewUtils.findChildViewById(view, id) as AMSWebView?
            if (customWebview != null) {
                // Any other root layout type would throw ClassCastException here.
                val containerView = view as FrameLayout
                return CustomWebBinding(containerView, amsTitleBar, customWebview, containerView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
    }

    /**
     * The repository is built on the apiService provided by the base fragment.
     */
    override fun createPresenter(): WebviewRepository {
        val webviewRepository = WebviewRepository(
            apiService
        )
        return webviewRepository
    }


    /**
     * Empty; back presses are handled by the callback registered in onCreate.
     */
    fun onBackPressed() {

    }

    override fun getViewModelClass(): Class<WebViewModel> = WebViewModel::class.java

    /**
     * Builds a path suffix from the two parts. restBase "pages" with id "12" gives "/pages/12", an
     * empty restBase with id "12" gives "/12", and two empty strings give "", which leaves the
     * base API URL alone. On Success the returned link is loaded, or an empty string if the link
     * is null. All other results are ignored.
     */
    fun loadCustomApi(restBase: String, id: String) {
        var customurl = ""
        if (restBase.length > 0)
            customurl = "/" + restBase

        if (id.length > 0) {
            customurl = customurl + "/" + id
        }

        // The `!!` throws if the default data or any step down to apiUrl is null. The request
        // starts before the observer is attached; LiveData hands the latest value to a new active
        // observer, so a result that arrives early is not lost.
        viewModel.getCustomApiData("${defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!}${customurl}")

        viewModel.customApiData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiResult.Success -> {
                    binding.customWebview.loadUrl(
                        it.value.link.orEmpty()
                    )
                }

                else -> {}
            }
        })

    }

    /**
     * Only the first grant result counts. An empty array, as from a cancelled request, is treated
     * as a denial. Both branches answer the browser's stored geoCallback for the stored origin,
     * with false as the third argument.
     */
    fun handleGeoPermission(permissions: Array<String>, grantResults: IntArray) {
        val webView = binding.customWebview
        // Throws if the web view has no browser.
        val browser = webView.browser!!
        ViewUtils.logDebug("Base Library", "Geo Permission Called")
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ViewUtils.logDebug("Base Library", "Geo Permission granted")
            browser.geoCallback?.invoke(browser.geoOrigin, true, false)
        } else {
            ViewUtils.logDebug("Base Library", "Geo Permission Denied")
            browser.geoCallback?.invoke(browser.geoOrigin, false, false)
        }
    }

    /**
     * The new fragment gets only the "url" argument and no is_nested_webview flag, so it is not
     * nested itself. When this fragment is not nested, the call does nothing.
     */
    override fun openWebView(url: String?) {
        if (isNestedWebview) {
            val fragment = CustomWebFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.setArguments(args)
            navigateTo(fragment)
        }
    }

    override fun onClose() {
    }

    /**
     * Gives the container and the web view a fixed height equal to the content height, as both
     * minimum and layout height, with the width matching the parent. For example, 1200 makes both
     * 1200 pixels tall. It does this only for nested use.
     */
    override fun onContentHeightChanged(contentHeight: Int) {
        if (isNestedWebview) {
            ViewUtils.logDebug(
                CustomWebFragment::class.java.getName(),
                "inside change content height $contentHeight"
            )
            binding.container.setMinimumHeight(contentHeight)
            binding.customWebview.setMinimumHeight(contentHeight)
            binding.container.setLayoutParams(
                FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    contentHeight
                )
            )
            binding.customWebview.setLayoutParams(
                RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    contentHeight
                )
            )
        }
    }

    override fun onSearchSubmitted(query: String) {

    }

    override fun onSearchCleared() {

    }

    override fun onHomeReturn() {
        if (isAdded) {
            requireActivity() as HomeActivity
        }
    }

    /**
     * Passes the item on to handleTitleBarItem together with this fragment.
     */
    override fun onMenuItemSelected(menuItem: TitleBarItem) {
        handleTitleBarItem(menuItem, this)
    }

    /**
     * Unlike openWebView, this runs whatever isNestedWebview is, and it shows the new fragment
     * through HomeActivity.showFragment rather than navigateTo.
     */
    override fun redirectToUrl(url: String) {
        ViewUtils.logDebug(CustomWebFragment::class.java.getName(), "Redirect Fragment")

        val fragment = CustomWebFragment()
        val args = Bundle()
        args.putString("url", url)
        fragment.setArguments(args)
        if (isAdded) (requireActivity() as HomeActivity).showFragment(fragment, true)
    }

    override fun onPageStarted() {
    }

    /**
     * The sidebar event only asks the activity to update bottom bar visibility; the drawer event
     * below hides the bottom bar.
     */
    override fun openSidebar() {
        if (isAdded) {
            (requireActivity() as HomeActivity).updateBottomBarVisibility()
        }
    }

    override fun openDrawer() {
        if (isAdded) {
            (requireActivity() as HomeActivity).hideBottomBar()
        }
    }

    override fun onPageCleared() {

    }

    /**
     * Uses request code 32. onActivityResult does not compare request codes, so any result
     * delivered to this fragment goes to the file callback.
     */
    override fun launchFileChooser(takePhotoPath: Intent) {
        startActivityForResult(takePhotoPath, 32)
    }

    /**
     * A null item is treated as BACK before it is handed to the activity.
     */
    override fun onTitleBarButtonClick(item: TitleBarItem?) {

        if (isAdded) {
            (requireActivity() as HomeActivity).onTitleBarLeftButtonClick(
                item ?: TitleBarItem.BACK,
                this
            )

        }
    }

    /**
     * Reads the default data again on every action, so showProductSearch here follows
     * show_product_search_bool and replaces the value set in onViewCreated. SEARCH always sends
     * fromSearch plus exactly one of search_product or search_post. Every action other than CART
     * or SEARCH is ignored.
     */
    override fun onTitleBarActionSelected(action: TitleBarAction) {
        // AppPrefs is created lazily as a shared instance; onViewCreated follows the same pattern
        // before reading from it.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        showProductSearch =
            defaultData.theme?.app_settings?.product_settings?.show_product_search_bool == 1

        when (action) {
            TitleBarAction.CART -> {
                navigateTo(CartFragment())
            }

            TitleBarAction.SEARCH -> {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                if (showProductSearch) {
                    bundle.putBoolean("search_product", true)
                } else {
                    bundle.putBoolean("search_post", true)
                }
                searchFragment.arguments = bundle
                navigateTo(searchFragment)
            }

            else -> {}
        }
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }


    /**
     * Turns the chooser result into a Uri array. With RESULT_OK and no intent it uses the camera
     * photo path; with clip data it takes one Uri per item, so three picked images give three
     * entries; otherwise it uses the data string. Any other result code leaves results null.
     */
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val browser = amsWebView.browser!!
        try {
            ViewUtils.logDebug(
                "Base Library",
                "Inside Activity Results------------   " + resultCode + "-----  " + requestCode
            )
            var results: Array<Uri>? = null
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        //If there is not data, then we may have taken a photo
                        results = arrayOf(Uri.parse(browser.cameraPhotoPath.toString()))
                    } else {
                        val dataString = data.dataString
                        val clipData = data.clipData
                        ViewUtils.logDebug("Base Library", "--------Data String --- " + data.dataString)
                        ViewUtils.logDebug("Base Library", "--------clipData String --- " + data.clipData)

                        if (clipData != null) {
                            // Uri.EMPTY only fills the array until the loop below replaces every
                            // slot.
                            results = Array(clipData.itemCount) { Uri.EMPTY }
                            for (i in 0 until clipData.itemCount) {
                                val item = clipData.getItemAt(i)
                                results[i] = item.uri
                            }
                        } else if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null result is answered with an empty array, so a cancelled chooser still
            // completes the pending request and does not leave it open.
            if (results == null) {
                if (browser.filePathCallback != null) {
                    browser.filePathCallback?.onReceiveValue(arrayOf())
                }
            } else {
                if (browser.filePathCallback != null) {
                    browser.filePathCallback?.onReceiveValue(results)
                }
            }
            // Cleared after each answer so a later result cannot reach a callback that has already
            // been answered.
            browser.filePathCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The callback is registered with this fragment as lifecycle owner, so it is only active while
     * the fragment is started and is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true for this fragment, the press is left
                // unhandled here.
                if (passOnWhileHidden(this@CustomWebFragment)) return
                try {
                    // Web history comes first. Only when the browser cannot go back does the press
                    // leave the screen, and titleBarLeftButton picks how. Exceptions are only
                    // printed, so a failing press does nothing visible.
                    if (amsWebView.browser!!.canGoBack()) {
                        amsWebView.browser!!.goBack()
                    } else {
                        try {
                            if (titleBarLeftButton == TitleBarItem.BACK) {
                                if (this@CustomWebFragment.isAdded) (requireActivity() as HomeActivity).replaceCurrentFragment(
                                    this@CustomWebFragment
                                )
                            } else {
                                requireActivity().finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }

            }
        })

    }

    /**
     * Pauses the browser while the fragment is hidden and resumes it when it is shown again. Each
     * branch then calls the same method a second time through reflection on
     * android.webkit.WebView, and a reflection failure is only printed.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        ViewUtils.logDebug("Base Library", "OnHidden")
        if (isHidden) {
            amsWebView.browser!!.onPause()
            try {
                val mWebViewClass = Class.forName("android.webkit.WebView")
                val mWebViewPause = mWebViewClass.getMethod("onPause")
                mWebViewPause.invoke(amsWebView.browser!!)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            val activity = amsWebView
            activity.browser!!.onResume()
            try {
                val mWebViewClass = Class.forName("android.webkit.WebView")
                val mWebViewResume = mWebViewClass.getMethod("onResume")
                mWebViewResume.invoke(amsWebView.browser!!)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Stores the new listener on amsWebView so onStop can remove that same instance. A null
     * browser throws at the `!!` when tracking is enabled.
     */
    override fun onStart() {
        super.onStart()
        if (amsWebView.isScrollTrackingEnabled) {
            val vto = if (amsWebView.browser == null) null else amsWebView.browser?.viewTreeObserver
            vto!!
            amsWebView.scrollChangedListener = ScrollChangeListener(amsWebView)
            vto.addOnScrollChangedListener(amsWebView.scrollChangedListener)
        } else {
            amsWebView.onScrollTrackingDisabled()
        }
    }

    /**
     * Removes the listener stored in onStart through the containerView's observer, and throws if
     * containerView is null.
     */
    override fun onStop() {
        super.onStop()
        val vto =
            if (amsWebView.containerView == null) null else amsWebView.containerView!!.viewTreeObserver
        vto!!.removeOnScrollChangedListener(amsWebView.scrollChangedListener)
    }


    /**
     * The whole setup runs inside one try block. An exception at any step is printed and the
     * remaining steps are skipped, which can leave the page unloaded or the ads unplaced.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        this.defaultData = defaultData

        val arguments = this.arguments

        try {
            // amsWebView must be assigned before anything below, and before the lifecycle
            // callbacks that read it.
            binding.customWebview.also { amsWebView = it }.apply {
                setWebViewListener(this@CustomWebFragment)
            }

            adTopView = amsWebView.getTopAdView()
            adBottomView = amsWebView.getBottomAdView()

            // The two ad paths exclude each other. An implementation version other than null,
            // empty or "1", such as "2", places ads now through AdPlacer. Null, empty or "1" use
            // the ShopHelper path at the end, and only when web_view_toggle is 1.
            val implementationVersion =
                this.defaultData!!.theme?.app_monetization?.implementation_version
            if (!implementationVersion.isNullOrEmpty() && implementationVersion != "1") {
                AdPlacer(requireActivity()).showAds(
                    this.defaultData!!,
                    "web_view",
                    adTopView,
                    adBottomView
                )
            }


            // Mode 0 is Context.MODE_PRIVATE.
            val isLogin =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .getBoolean("isLoggedIn", false)

            if (isLogin) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                authCookies = AppPrefs.instance!!.getAuthCookies(requireContext())

                ViewUtils.logDebug(
                    CustomWebFragment::class.java.getName(),
                    "cookies = " + if (authCookies == null) "null" else "[loaded]"
                )
                // Missing cookie fields fall back to empty strings.
                amsWebView.setWordPress(true)
                amsWebView.setCookieName(authCookies?.cookie_hash ?: "")
                amsWebView.setCookieValue(authCookies?.wordpress_logged_in_ ?: "")
            } else {
                // When logged out, only the cookie name is cleared.
                amsWebView.setCookieName("")
            }



            // BACK is the default; disable_home_header or fromBottom may change it further down.
            amsWebView.setLeftButton(TitleBarItem.BACK)

            // Each setter gets the string form of a setting, falling back to "0" or "" on an
            // exception. Most values use a non-null toString(), so a missing setting becomes the
            // text "null", while show_app_header passes a real null.
            val amsWebViewConfig = WebViewConfig()
            val websetting = defaultData?.theme?.app_settings?.web_view_settings
            if (defaultData != null) {
                try {
                    amsWebViewConfig.setShowAppHeader(websetting?.show_app_header_bool?.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setShowAppHeader("0")
                }

                try {
                    amsWebViewConfig.setShowWebViewHeader(websetting?.show_web_view_header_bool.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setShowWebViewHeader("0")
                }

                try {
                    amsWebViewConfig.setShowWebViewFooter(websetting?.show_web_view_footer_bool.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setShowWebViewFooter("0")
                }

                try {
                    amsWebViewConfig.setShowWebViewSidebar(websetting?.show_web_view_sidebar_bool.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setShowWebViewSidebar("0")
                }


                try {
                    amsWebViewConfig.setHideElementsByClass(websetting?.hide_html_element_by_class.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setHideElementsByClass("")
                }

                try {
                    amsWebViewConfig.setHideElementsById(websetting?.hide_html_element_by_id.toString())
                } catch (e: java.lang.Exception) {
                    amsWebViewConfig.setHideElementsById("")
                }

                amsWebViewConfig.setShowDomain(websetting?.show_domain.toString())
                amsWebViewConfig.setShowBackAndForthArrows(websetting?.show_back_and_forth_arrows.toString())
                amsWebViewConfig.setShowOptionsShortcut(websetting?.show_options_shortcut.toString())
                amsWebViewConfig.setEnablePinchToZoom(websetting?.enable_pinch_to_zoom_bool.toString())
                // Set to true here but overwritten before setConfig by the enable_pull_to_refresh
                // check further down.
                amsWebViewConfig.setEnablePullToRefresh(true)
                amsWebViewConfig.setRememberCookies(websetting?.remember_cookies_bool.toString())
                websetting?.show_website_title?.toInt()
                amsWebViewConfig.setShowCustomTitle(websetting?.show_custom_title == 1)
                amsWebViewConfig.setCustomTitle(websetting?.custom_title ?: "")
                // "1500" becomes 1500. A value that is not a number throws NumberFormatException,
                // which is printed, and the duration stays unset.
                val loaderDuration = websetting?.native_loader_duration ?: "0"
                try {
                    amsWebViewConfig.setNativeLoaderDuration(loaderDuration.toInt())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Only the exact value "center" centers the title; any other value, including
                // null, aligns it to the start.
                val titleAlignment = websetting?.title_alignment ?: "left"
                amsWebViewConfig.setTitleAlignment(if (titleAlignment == "center") ImageUtils.HorizontalAlignment.CENTER else ImageUtils.HorizontalAlignment.START)

                // Each color is set only when its app_data is present. The background uses a theme
                // color and the rest use attribute colors. applyColors runs after all four
                // setters.
                if (websetting?.background_color?.app_data != null) {
                    amsWebViewConfig.setBackgroundColor(AMSUtils.getThemeColor(websetting.background_color.app_data))
                }
                if (websetting?.border_color?.app_data != null) {
                    amsWebViewConfig.setBorderColor(AMSUtils.getAttrColor(websetting.border_color.app_data))
                }
                if (websetting?.icon_color?.app_data != null) {
                    amsWebViewConfig.setIconColor(AMSUtils.getAttrColor(websetting.icon_color.app_data))
                }
                if (websetting?.text_color?.app_data != null) {
                    amsWebViewConfig.setTextColor(AMSUtils.getAttrColor(websetting.text_color.app_data))
                }
                amsWebViewConfig.applyColors()
                // A permission is enabled only when its value converts to 1; any other value
                // disables it.
                val androidPermissions = defaultData?.theme?.app_settings?.android_permissions
                if (androidPermissions != null) {
                    amsWebViewConfig.setCameraPermissionEnabled(androidPermissions.is_enable_camera_permission?.toInt() == 1)
                    amsWebViewConfig.setContactsPermissionEnabled(androidPermissions.is_enable_contacts_permission?.toInt() == 1)
                }

                if (defaultData != null && defaultData.theme?.app_settings?.web_view_settings?.append_app_code_version_in_user_agent != null) {
                    if (defaultData.theme?.app_settings?.web_view_settings?.append_app_code_version_in_user_agent?.toInt() == 1) {
                        amsWebViewConfig.appendAppVersionToUserAgent()
                    }
                }
            }


            // A missing key leaves isNestedWebview false; the web view's same-screen loading is
            // turned off only for nested use.
            if (arguments != null) {
                if (arguments.containsKey("is_nested_webview")) {
                    isNestedWebview = arguments.getBoolean("is_nested_webview", false)
                    if (isNestedWebview) {
                        amsWebView.setShouldLoadUrlOnSameScreen(false)
                    }
                }
            }

            var disableHomeHeader = false
            if (arguments != null) {
                if (arguments.containsKey("disable_home_header")) {
                    disableHomeHeader = arguments.getBoolean("disable_home_header", false)
                }
            }

            val rightTitleBarActions = ArrayList<TitleBarAction>()

            // A screen without the app header gets the fragment's own title bar instead: menu on
            // the left, this fragment as listener, and no status height on the web view. Because
            // titleBarLeftButton is NONE, a back press with no history finishes the activity.
            if (disableHomeHeader) {
                amsWebViewConfig.setShowAppHeader("0")
                titleBarLeftButton = TitleBarItem.NONE
                amsWebView.setLeftButton(TitleBarItem.NONE)
                amsWebView.setStatusHeight(0F)

                binding.amsTitleBar.visibility = View.VISIBLE
                binding.amsTitleBar.setLeftButton(TitleBarItem.MENU)
                binding.amsTitleBar.setTitleBarListener(this)
                var isDashboard = false

                // When service equals 4, only post search can be added. Otherwise product search,
                // cart and post search are tried in order. For example, products search 1 and cart
                // badge 1 give [SEARCH, CART]; products search 0, cart 0 and posts search 1 give
                // [SEARCH]. The showProductSearch check keeps SEARCH from being added twice.
                isDashboard = defaultData?.service == 4
                if (isDashboard) {
                    if (defaultData?.theme?.dashboard_screen?.is_enable_posts_search?.toInt() == 1) rightTitleBarActions.add(
                        TitleBarAction.SEARCH
                    )
                } else {
                    if (defaultData?.theme?.dashboard_screen?.is_enable_products_search?.toInt() == 1) {
                        showProductSearch = true
                        rightTitleBarActions.add(TitleBarAction.SEARCH)
                    }

                    if (defaultData?.theme?.app_settings?.product_settings?.enable_cart_badge?.toInt() == 1) rightTitleBarActions.add(
                        TitleBarAction.CART
                    )
                    if (!showProductSearch) {
                        if (defaultData?.theme?.dashboard_screen?.is_enable_posts_search?.toInt() == 1) rightTitleBarActions.add(
                            TitleBarAction.SEARCH
                        )
                    }
                }

                binding.amsTitleBar.setRightButton(rightTitleBarActions)
                // The heading is set only when the header name is non-empty.
                val headerAppName = defaultData?.theme?.base_style?.header_app_name
                if (headerAppName != null && headerAppName.length > 0) {
                    binding.amsTitleBar.setTitleBarHeading(headerAppName)
                }

            } else {
                binding.amsTitleBar.visibility = View.GONE
            }


            // The native loader setting is applied only when the value is present; 1 turns it on.
            if (defaultData != null && defaultData.theme?.app_settings?.web_view_settings?.show_native_loader != null) amsWebViewConfig.setShowNativeLoader(
                defaultData.theme?.app_settings?.web_view_settings?.show_native_loader == 1
            )

            amsWebViewConfig.setEnablePullToRefresh(defaultData?.theme?.app_settings?.web_view_settings?.enable_pull_to_refresh == 1)

            // Applied after every config setter, including the header override above, and before
            // any URL is loaded.
            amsWebView.setConfig(amsWebViewConfig)
            try {
                // A missing "fromBottom" reads as false. Null arguments make `!!` throw, and the
                // inner catch leaves the left button unchanged. When the value is true, the
                // activity's menu setting picks MENU or NONE.
                if (arguments?.getBoolean("fromBottom")!!) {
                    val amsApplication = requireActivity() as HomeActivity

                    if (amsApplication.isMenuEnabled()) {
                        titleBarLeftButton = TitleBarItem.MENU
                        amsWebView.setLeftButton(TitleBarItem.MENU)
                    } else {
                        titleBarLeftButton = TitleBarItem.NONE
                        amsWebView.setLeftButton(TitleBarItem.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var stringUrl: String = arguments?.getString("url").orEmpty()
            if (stringUrl.isNotEmpty() && !URLUtil.isNetworkUrl(stringUrl)) {
                stringUrl = "http://${stringUrl}"
            }

            // With custom_api true, the page comes from loadCustomApi using rest_base and id, and
            // the url argument is ignored.
            if (arguments?.getBoolean("custom_api", false) == true) {
                val restBase = arguments.getString("rest_base") ?: ""
                val id = arguments.getString("id") ?: ""
                loadCustomApi(restBase, id)
            } else {
                amsWebView.loadUrl(stringUrl)
            }

            val implementationVersionn =
                this.defaultData!!.theme?.app_monetization?.implementation_version
            if (implementationVersionn.isNullOrEmpty() || implementationVersionn == "1") {
                if (defaultData?.theme?.app_monetization?.android?.web_view_toggle?.toInt() == 1) {

                    // Only the first configured ad is used. An empty list throws here, and the
                    // outer catch handles it.
                    val webViewAds =
                        this.defaultData!!.theme?.app_monetization?.android?.web_view_ads?.get(
                            0
                        )

                    if (webViewAds != null) {
                        ShopHelper.adPrepare(
                            requireActivity(),
                            webViewAds.ad_unit_id,
                            webViewAds.ad_position,
                            amsWebView.getTopAdView(),
                            amsWebView.getBottomAdView(),
                            onComplete = {})
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return
    }}
