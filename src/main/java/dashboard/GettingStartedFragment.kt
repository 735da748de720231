package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.ApiVersionInfo
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.services.LoginService
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import com.google.gson.Gson
import config.ApiConfig
import app.repository.ApiResult
import app.repository.AppPrefs
import app.databinding.DefaultDataBinding
import kotlinx.coroutines.launch
import app.login.ClickHandler
import app.repository2.ApiBackedRepository
import utils.ViewUtils
import app.viewmodel2.AppConfigViewModel
import app.viewmodel2.SplashSettingsCoroutine

class GettingStartedFragment() : BaseFragment<AppConfigViewModel, DefaultDataBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DefaultDataBinding {
        val inflate = inflater.inflate(
            R.layout.fragment_getting_started,
            container,
            false
        )
        var id = R.id.btn_continue
        val btnContinue = ViewUtils.findChildViewById<TextView>(inflate, id)
        return if (btnContinue != null) {
            id = R.id.center_guide
            if (ViewUtils.findChildViewById<Guideline>(inflate, id) != null) {
                id = R.id.img_app_icons
                if (ViewUtils.findChildViewById<ImageView>(inflate, id) != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewUtils.findChildViewById<ProgressBar>(inflate, id)
                    if (progressBar != null) {
                        id = R.id.top_guide
                        if (ViewUtils.findChildViewById<Guideline>(inflate, id) != null) {
                            id = R.id.tv_skip
                            val tvSkip = ViewUtils.findChildViewById<TextView>(inflate, id)
                            if (tvSkip != null) {
                                id = R.id.txt_websites_to_apps
                                if (ViewUtils.findChildViewById<TextView>(inflate, id) != null) {
                                    id = R.id.website_to_app_desc
                                    if (ViewUtils.findChildViewById<TextView>(inflate, id) != null) {
                                        return DefaultDataBinding(
                                            inflate as ConstraintLayout,
                                            btnContinue,
                                            progressBar,
                                            tvSkip
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun createPresenter(): BasePresenter {

        return ApiBackedRepository(apiService)
    }

    override fun getViewModelClass(): Class<AppConfigViewModel> {
        return AppConfigViewModel::class.java
    }


    fun showFragment(fragment: BaseFragment<*, *>) {
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment)

            addToBackStack(null)
            commit()
        }
    }

    fun handleDefaultData(defaultData: DefaultData?) {
        val progressBar = (this.binding as DefaultDataBinding).progressBar
        ViewUtils.hide(progressBar)
        if (defaultData === null) {
            ViewUtils.showToast(this, getString(R.string.some_error_occured))
            return
        }
        val json = Gson().toJson(defaultData)
        if(AppPrefs.instance == null)
        {
            AppPrefs.instance= AppPrefs();

        }
        AppPrefs.instance!!;
        AppPrefs.saveDefaultData(requireContext(), json)
        val loadedData = Gson().fromJson(json, DefaultData::class.java)
        checkNotNull(loadedData)
        val dataUnsafe: DefaultData = loadedData
        val safeParseInt = dataUnsafe.api_v2_status

        val isApiV2Enabled = safeParseInt == 1
        ApiConfig.apiV2Enabled = isApiV2Enabled
        ApiConfig.apiV1BaseUrl = dataUnsafe.api_v1_baseurl ?: ApiConfig.apiV1BaseUrl
        ApiConfig.apiV2BaseUrl = dataUnsafe.api_v2_baseurl ?: ApiConfig.apiV2BaseUrl
        if (dataUnsafe.api_version_info == null) dataUnsafe.api_version_info = ApiVersionInfo()

        if(AppPrefs.instance == null)
        {
            AppPrefs.instance= AppPrefs();

        }
        AppPrefs.instance!!;
        AppPrefs.saveDefaultData(requireContext(), Gson().toJson(dataUnsafe))

        val MS_APP=5
        if (defaultData.service == MS_APP) {
            val appConfigViewModel = viewModel
            val apiUrl =
                defaultData.api_version_info?.api_ams_wc_get_all_settings?.apiUrl!!
            appConfigViewModel.viewModelScope.launch(block = SplashSettingsCoroutine(appConfigViewModel, apiUrl))
        } else {
            routeAfterMultisite(defaultData)
        }

        viewModel.settingsData.observe(
            this.viewLifecycleOwner,
            object : Observer<ApiResult<*>> {
                override fun onChanged(result   : ApiResult<*>) {
                    val fragment : GettingStartedFragment = this@GettingStartedFragment
                    if (result is ApiResult.Success<*>) {

                            if(AppPrefs.instance == null)
                            {
                                AppPrefs.instance= AppPrefs();

                            }
                            AppPrefs.instance!!;
                            AppPrefs.saveSettingsData(fragment.requireContext(), Gson().toJson(result.value))
                            if(json!=null){
                                fragment.routeAfterMultisite(defaultData)
                            }
                            else{
                                ViewUtils.showToast(fragment, fragment.getString(R.string.some_error_occured))
                            }


                    }
                }
            })
    }
    fun openFirstScreen()
    {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()

        val multiSiteFragment = MultiSiteFragment()

        val bundle = Bundle()
        bundle.putBoolean("fromStart", true)
        multiSiteFragment.arguments = bundle

        transaction.add(R.id.container, multiSiteFragment)
        transaction.addToBackStack(null)
        transaction.commit()

    }

    fun routeAfterMultisite(defaultData: DefaultData){
        try {
        val isMultisite = defaultData.theme?.subscription_add_ons
            ?.multisite_support_feature?.status == 1

        if (isMultisite&&requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("multiSite", false).not()) {

            val stores = defaultData.multisite_connected_stores
            if (stores.isNullOrEmpty()) {
                navigateToHome(defaultData)
                return
            }
            val storesM = stores.toMutableList()
            val currentCountry = context?.resources?.configuration?.locale?.country!!

            val filteredCountry = storesM.filter {
                currentCountry.equals(it.country_iso, true)
            }
            val countMatchingStores = filteredCountry.count()
            // A store is picked only when exactly one matches the device country
            var clientId: String? = null
            if (countMatchingStores == 1) {
                filteredCountry.first().run {
                    clientId = client_id
                    app_name


                }
            }
            if (clientId != null) {
                navigateToHome(defaultData)
            }
            else{
                openFirstScreen()
            }
        } else {
            navigateToHome(defaultData)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    }
    fun navigateToHome(defaultData: DefaultData) {
        val consentFormFeature = defaultData.theme?.subscription_add_ons
            ?.consent_form_feature
        val isConsentFormEnabled = consentFormFeature
            ?.status?.let { it == 1 }
        if (isConsentFormEnabled == true && consentFormFeature.data?.form_bool == 1
            && requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("consentData", false).not()
        ) {
            val consentFragment = ConsentFragment()

            showFragment(consentFragment)
        } else if (defaultData.theme?.app_settings?.general_settings?.is_login_first_screen == 1&&
            requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false).not()&&defaultData.store_authorization != 0) {
            val loginFragment = LoginFragment()

            showFragment(loginFragment)
        } else {


            if (isAdded) {
                val intent = Intent(requireActivity(), HomeActivity::class.java).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                requireActivity().apply {
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    // Continue starts the builder's live sign-in (AuthActivity stops the service when it closes)
    (this.binding as DefaultDataBinding).btnContinue.setOnClickListener { requireActivity().startService(Intent(requireContext(), LoginService::class.java)) }
        (binding as DefaultDataBinding).tvSkip.setOnClickListener(ClickHandler(10, this))

    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    companion object {
        const val NO_ACTION = 0
    }
}
