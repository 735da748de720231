/*
 * Decides what the app shows at launch, using the store's configuration data. The view-creation
 * hook copies any saved client credentials, then loadInitData requests init data when online; the
 * default data comes from a primary endpoint, a WooCommerce fallback or the local cache.
 * applyDefaultData saves that data, applies the configured language and API settings, and may
 * fetch settings before the success callback. That callback stores sorted monetization entries and
 * either shows active app-open ads or goes to routeMultiSite. routeMultiSite then leads to the
 * store picker, consent, login or HomeActivity.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import android.content.Intent
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.ApiVersionInfo
import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel
import ads.ShopHelper
import utils.ViewUtils
import base.BaseFragment
import app.base.BasePresenter
import com.google.gson.Gson
import config.ApiConfig
import databinding.SplashBinding
import monetization.ViewModelHost
import network.ApiClient
import app.repository2.ApiBackedRepository
import app.repository.AdPositionComparator
import app.repository.ApiResult
import app.repository.ApiService
import app.repository.AppPrefs
import app.util.ApiConstants
import app.viewmodel2.AppConfigViewModel
import app.viewmodel2.getAsyncDashboard
import java.util.Locale

/**
 * Uses AppConfigViewModel for all requests; each request is followed by observing the matching
 * LiveData with viewLifecycleOwner, so results stop arriving once the view is destroyed.
 */
class SplashFragment : BaseFragment<AppConfigViewModel, SplashBinding>() {

    /**
     * Carries the ad unit id that showAppOpenAd sets before MonetizationLoader runs.
     */
    val stateHolder = ViewModelHost()
    override fun provideApplication(): Application = requireActivity().application

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SplashBinding =
        SplashBinding.inflate(inflater, parent, false)

    override fun getViewModelClass() = AppConfigViewModel::class.java
    /**
     * The presenter wraps the apiService provided by BaseFragment.
     */
    override fun createPresenter(): BasePresenter = ApiBackedRepository(apiService)

    /**
     * Swaps the fragment in R.id.container with no back-stack entry, so Back does not return to
     * the splash.
     */
    fun replaceFragment(fragment: BaseFragment<*, *>) {
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.commit()
    }

    fun loadInitData() {
        // Offline launches skip init entirely and go to fetchDefaultData, whose own offline branch
        // reads the cached default data.
        if (!ShopHelper.isNetworkAvailable(requireContext())) { fetchDefaultData(); return }
        val env = ApiConstants.environment
        // Picks the init endpoint from the environment and the current API-version flag; any
        // environment other than dev, test or stage gets the production host.
        val initUrl = when (env) {
            "dev"   -> if (ApiConfig.isApiV2) "https://dev.v2.wordpress.api.example/api/init" else "https://dev.wordpress.api.example/api/wc/init"
            "test"  -> if (ApiConfig.isApiV2) "https://test.v2.wordpress.api.example/api/init" else "https://test.wordpress.api.example/api/wc/init"
            "stage" -> if (ApiConfig.isApiV2) "https://stage.v2.wordpress.api.example/api/init" else "https://stage.wordpress.api.example/api/wc/init"
            else    -> if (ApiConfig.isApiV2) "https://v2.wordpress.api.example/api/init" else "https://wordpress.api.example/api/wc/init"
        }
        val vm = viewModel
        vm.getInitData(initUrl)
        // The observer is registered after the request starts; InitDataObserver receives this
        // fragment so it can continue the flow.
        viewModel.initData.observe(viewLifecycleOwner, InitDataObserver(this))
    }

    fun fetchDefaultData() {
        // Without a network the last saved default data is used; if nothing was cached,
        // applyDefaultData gets null and only shows an error toast.
        if (!ShopHelper.isNetworkAvailable(requireContext())) {
            AppPrefs.getInstance()
            applyDefaultData(AppPrefs.getDefaultDataOrNull(requireContext()))
            return
        }
        val vm = viewModel
        vm.getDefaultData("${ApiConfig.apiBaseUrl}/api/default")
        // A null result is ignored. Success applies the data directly. Failure tries the secondary
        // endpoint when still online, otherwise the cache.
        viewModel.primaryDefaultData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result is ApiResult.Success) {
                    applyDefaultData(result.value)
                } else if (result is ApiResult.Failure) {
                    // Fall back to the WooCommerce default endpoint, or to the cached data when offline
                    if (ShopHelper.isNetworkAvailable(requireContext())) {
                        val vm2 = viewModel
                        vm2.getWcDefaultData("${ApiConfig.wcApiBaseUrl}/api/wc/default")
                        // ErrorDialogObserver handles the secondary result, so a second failure
                        // does not loop back into this observer.
                        viewModel.secondaryDefaultData.observe(viewLifecycleOwner, ErrorDialogObserver(this))
                    } else {
                        AppPrefs.getInstance()
                        applyDefaultData(AppPrefs.getDefaultDataOrNull(requireContext()))
                    }
                }
            }
        }
    }

    fun applyDefaultData(defaultData: DefaultData?) {
        // With no data the launch stops here: a toast is shown and no screen is opened.
        if (defaultData == null) { ViewUtils.showToast(this, getString(R.string.some_error_occured)); return }
        // The object is saved as JSON and read back into jsonObject, a separate instance. Later
        // edits to jsonObject, such as filling api_version_info, do not change defaultData.
        val defaultDataJson = Gson().toJson(defaultData)
        AppPrefs.getInstance()
        AppPrefs.saveDefaultData(requireContext(), defaultDataJson)
        val jsonObject = Gson().fromJson(defaultDataJson, DefaultData::class.java)
        val isLanguageFeatureActive = jsonObject.theme?.subscription_add_ons?.language_support_feature?.status == 1
        if (isLanguageFeatureActive) {
            // An empty or "0" stored code means no language was chosen, so the language from
            // default data is used. For example, "fr_FR" becomes "fr".
            val localCode: String? = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("selected_language_code", "")
            var applyLocal = "$localCode"
            val customNewList = ShopHelper.buildLanguageList()
            if (applyLocal.isEmpty() || applyLocal == "0") applyLocal = jsonObject.language.toString().split("_")[0]

            val resultList: MutableList<CustomerLanguageModel> = ArrayList()
            for (model in customNewList) {
                // A language matches when the part before "_" in either its systemCode or code
                // equals the chosen code, ignoring case. For example, "fr" matches systemCode
                // "fr_FR".
                if (model.systemCode.split("_")[0].equals(applyLocal, ignoreCase = true) || model.code.split("_")[0].equals(applyLocal, ignoreCase = true)) resultList.add(model)
            }

            val systemCode: String
            if (resultList.isNotEmpty()) {
                val firstSystemCode = resultList.first().systemCode
                // Keep only the language part of codes like "en_US" or "en-US"
                systemCode = when {
                    firstSystemCode.contains("_") -> firstSystemCode.split("_")[0]
                    // For example, "pt-BR" has no underscore and becomes "pt".
                    firstSystemCode.contains("-") -> firstSystemCode.split("-")[0]
                    else -> firstSystemCode
                }
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit {
                    putString("language", resultList.first().name)
                }
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit {
                    putString("local", systemCode)
                }
            } else {
                // When no language matches, the app falls back to English and stores that choice
                // so later launches agree.
                systemCode = "en"
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit {
                    putString("language", "English")
                }
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit {
                    putString("local", "en")
                }
            }
            // The locale is applied to the process default and to these resources. Later getString
            // calls and the layout direction, including right-to-left, follow the chosen language.
            val locale = Locale(systemCode)
            val resources = resources
            val displayMetrics = resources.displayMetrics
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLayoutDirection(locale)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, displayMetrics)
        }
        // Runs once the configuration is ready. It starts the async dashboard request when a URL
        // exists, then decides between app-open ads and routing.
        val onFetchSuccess: () -> Unit = {
            val vm = viewModel
            val url = defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl
            if (url != null) vm.getAsyncDashboard(url)
            if (defaultDataJson != null) {
                val monetizationData = defaultData.theme?.app_monetization?.app_monetization_data
                if (monetizationData != null) {
                    AppPrefs.getInstance()
                    val context = requireContext()
                    var sortedData: List<AppMonetizationDataItem> = defaultData.theme?.app_monetization?.app_monetization_data!!
                    try {
                        // If the comparator throws, the unsorted list is kept and still saved.
                        sortedData = sortedData.sortedWith(AdPositionComparator())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit {
                        putString("app_monetization_data", Gson().toJson(sortedData))
                    }
                    // Active app-open ads are shown before routing further
                    val adList = ArrayList<AppMonetizationDataItem>()
                    defaultData.theme?.app_monetization?.app_monetization_data?.forEach { ad ->
                        if (ad.ad_status.equals("active", ignoreCase = true) && ad.type == "app_open") adList.add(ad)
                    }
                    if (adList.isNotEmpty() != true) {
                        routeMultiSite(defaultData)
                    } else {
                        // Ads are shown starting from the first active app-open entry; adList is
                        // non-empty here, so index 0 is valid.
                        showAppOpenAd(0, defaultData, adList)
                    }
                } else {
                    routeMultiSite(defaultData)
                }
            } else { ViewUtils.showToast(this, getString(R.string.some_error_occured)) }
        }

        // These assignments update the global API config, which later requests read. A missing
        // base URL keeps the previous value.
        ApiConfig.isApiV2 = jsonObject.api_v2_status == 1
        ApiConfig.apiV1BaseUrl = jsonObject.api_v1_baseurl ?: ApiConfig.apiV1BaseUrl
        ApiConfig.apiV2BaseUrl = jsonObject.api_v2_baseurl ?: ApiConfig.apiV2BaseUrl

        // An empty ApiVersionInfo replaces null, so the cached copy saved next never lacks this
        // object; this second save overwrites the one made above.
        if (jsonObject.api_version_info == null) jsonObject.api_version_info = ApiVersionInfo()
        AppPrefs.getInstance()
        AppPrefs.saveDefaultData(requireContext(), Gson().toJson(jsonObject))

        val settingsUrl = jsonObject.api_version_info?.api_ams_wc_get_all_settings?.apiUrl
        // Only service 5 with a settings URL fetches settings first, and CacheSaveObserver is
        // handed onFetchSuccess. Every other case runs onFetchSuccess at once.
        if (jsonObject.service == 5 && settingsUrl != null) {
            val vm2 = viewModel
            vm2.getAllSettings(settingsUrl)
        } else onFetchSuccess()

        viewModel.settingsData.observe(viewLifecycleOwner, CacheSaveObserver(this, onFetchSuccess))
    }

    fun openStartFragment() {
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val multiSiteFragment = MultiSiteFragment()
        val bundle = Bundle()
        // fromStart tells MultiSiteFragment it was opened from the splash flow.
        bundle.putBoolean("fromStart", true)
        multiSiteFragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, multiSiteFragment)
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.commit()
    }

    fun routeNextScreen(defaultData: DefaultData) {
        val consentFormFeature = defaultData.theme?.subscription_add_ons?.consent_form_feature
        // A missing status gives null, which counts as disabled.
        val isConsentFeatEnable = consentFormFeature?.status?.let { it == 1 }
        // Consent comes first. It is shown when the feature and form are both on and consentData
        // has not been saved as true.
        if (isConsentFeatEnable == true && consentFormFeature?.data?.form_bool == 1 && !requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("consentData", false)) {
            replaceFragment(ConsentFragment())
            return
        }
        val isLoginEnabled = defaultData.theme?.app_settings?.general_settings?.is_login_first_screen == 1
        // Login is needed when it is the first screen or guest browsing is off, and the user is
        // not logged in. A null store_authorization also passes the check on the next line.
        if ((isLoginEnabled || defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == 0) && !requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
            val isLoginDisabled = defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }
            if (isLoginDisabled != true && defaultData.store_authorization != 0) { replaceFragment(LoginFragment()); return }
        }
        // The one-second delay keeps the splash visible. isAdded stops requireActivity from
        // throwing if the fragment was detached meanwhile.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                startActivity(Intent(requireActivity(), HomeActivity::class.java).setFlags(805339136))
                requireActivity().finish()
            }
        }, 1000L)
    }

    fun showAppOpenAd(position: Int, defaultData: DefaultData, adList: MutableList<AppMonetizationDataItem>) {
        // position must be a valid index in adList; the caller passes 0 for a non-empty list.
        stateHolder.adUnitId = adList[position].android_ad_unit_id
        requireActivity()
        MonetizationLoader(position, defaultData, this, adList).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clientId: String? = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_id", "")
        val clientSecret: String? = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_secret", "")
        // Credentials count as missing when empty or "0". Only when both are missing are the
        // ApiConstants values left untouched. If just one is missing, both values are still
        // copied, for example clientId "abc" with secret "".
        if (("$clientId" == "0" || "$clientId".isEmpty()) && ("$clientSecret" == "0" || "$clientSecret".isEmpty())) loadInitData()
        else {
            // the store picked earlier (store picker, my apps, getting started)
            ApiConstants.clientId = "$clientId"
            ApiConstants.clientSecret = "$clientSecret"
            loadInitData()
        }
    }

    fun routeMultiSite(defaultData: DefaultData) {
        try {
            val isMultiSiteEnabled = defaultData.theme?.subscription_add_ons?.multisite_support_feature?.status == 1
            // The store picker is considered only when multisite support is on and no multiSite
            // choice is stored yet.
            if (isMultiSiteEnabled && requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("multiSite", false) == false) {
                val connectedStores = defaultData.multisite_connected_stores
                if (connectedStores != null && connectedStores.isNotEmpty()) {
                    val list = connectedStores.toMutableList()
                    var check = 0
                    var clientId: String? = ""
                    // A null context makes this throw; the catch below then shows an error toast
                    // instead of routing.
                    val country = context?.resources?.configuration?.locale?.country!!
                    // Count the stores that match the device country
                    for (i in list.indices) {
                        if (country.equals(list[i].country_iso, ignoreCase = true)) { check++; clientId = list[i].client_id; list[i].app_name }
                    }
                    // Exactly one store in the device's country with a non-null client_id
                    // continues normally. Zero or several matches, for example two stores both
                    // marked "US", open the store picker.
                    if ((if (check == 1) clientId else null) != null) { routeNextScreen(defaultData) }
                    else { openStartFragment() }
                } else { routeNextScreen(defaultData) }
            } else { routeNextScreen(defaultData) }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(this, getString(R.string.some_error_occured))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
