/*
 * Builds the settings screen from cached default data and shared preferences, deciding which rows
 * (multisite, chat, language, terms, account) appear and with what text. The fragment registers
 * itself as the setting view's listener, so taps on rows come back into the open* methods, each of
 * which navigates to another fragment. onViewCreated must run before openTermsConditions, because
 * it is what assigns defaultData. A back-press callback set up in onCreate either hands this
 * fragment to HomeActivity or pops the back stack. showBottomSheet slides a sheet up, and when the
 * view model's userProfile later delivers Success the observer slides it down and clears the
 * stored login state.
 */
package dashboard

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.createViewModelLazy
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.ProgressBinding
import app.login.ClickListener
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.SettingsRepository
import app.viewmodel2.ToggleStateViewModel
import app.viewmodel2.UserProfileViewModel
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import ads.AnimationEndAdapter
import ads.AnimationEndListener
import ads.ViewModelUtils
import base.BaseFragment
import settings.SettingListener
import toast.ToastUtil
import pager.passOnWhileHidden

/**
 * The generic arguments tie the base class to UserProfileViewModel and to the ProgressBinding
 * layout, which holds settingView, the progress bar, the empty-state image and the bottom sheet.
 */
class SettingsFragment : BaseFragment<UserProfileViewModel, ProgressBinding>(), SettingListener {
    /**
     * Assigned in onViewCreated from AppPrefs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Built lazily from providers wrapping this fragment; the only shown use is setting flagC to
     * true after a successful userProfile result.
     */
    private val toggleStateViewModel: ToggleStateViewModel by createViewModelLazy(
        ToggleStateViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressBinding {
        return ProgressBinding.inflate(inflater, container, false)
    }

    /**
     * Supplies the base class with a SettingsRepository wrapping the apiService it exposes.
     */
    override fun createPresenter(): SettingsRepository = SettingsRepository(apiService)
    override fun getViewModelClass(): Class<UserProfileViewModel> = UserProfileViewModel::class.java

    override fun openPrimaryScreen() {
        navigateTo(LanguageFragment())
    }
    override fun openSecondaryScreen() {
        navigateTo(ChatFragment())
    }
    /**
     * The multisite screen gets fromBottom and fromStart both set to false.
     */
    override fun openAddScreen() {
        val args = Bundle()
        args.putBoolean("fromBottom", false)
        args.putBoolean("fromStart",false)
        navigateTo(MultiSiteFragment().apply {
            arguments = args
        })
    }
    override fun openTermsConditions() {
        val args = Bundle()
        // Reads the same URL that decides, in onViewCreated, whether the terms row is shown at
        // all.
        val textUrl =defaultData.theme?.app_settings?.general_settings?.website_terms_conditions_page_url
        args.putString("url", textUrl!!)
        navigateTo(
            WebViewFragment().apply {
                arguments = args
            }
        )
    }

    override fun onTitleBarClick(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner makes the dispatcher drop the callback when the
        // fragment is destroyed; it starts enabled.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true for this fragment, the handler returns
                // without navigating.
                if (passOnWhileHidden(this@SettingsFragment)) return
                try {
                    // Inside HomeActivity the fragment is handed to replaceCurrentFragment; in any
                    // other activity the top back-stack entry is popped, and any exception is only
                    // printed, so the back press is consumed either way.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).replaceCurrentFragment(this@SettingsFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refresh the notification switch every time the fragment resumes
        fun areNotificationsEnabled(context: Context): Boolean {
            // Checked on every resume so a change the user made in system settings while away is
            // reflected in the switch.
            val notificationManager = NotificationManagerCompat.from(context)
            return notificationManager.areNotificationsEnabled()
        }
        // Update the switch based on the current notification state
        val isEnabled = areNotificationsEnabled(requireContext())
        binding.settingView.setNotificationSwitch(isEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Any exception in this block is printed and skips the setSettingListener call at its
            // end.
            val appPrefs = AppPrefs.getInstance()!!
            defaultData = appPrefs.getDefaultData(requireContext())
            try {
                val bundle = arguments
                // The left title-bar button is changed only when fromBottom is present and true;
                // it becomes MENU or NONE depending on HomeActivity.isMenuEnabled, and the cast
                // requires the host to be HomeActivity.
                if (bundle != null && bundle.containsKey("fromBottom")) {
                    if (bundle.getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.settingView.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                        } else {
                            binding.settingView.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                        }
                    }
                }
                try {
                    // A non-null postTitle argument replaces the heading; failures here are
                    // printed without stopping the rest of the block.
                    if (bundle?.containsKey("postTitle") == true) {
                        val postTitle = bundle.getString("postTitle")
                        if (postTitle != null) {
                            binding.settingView.setTitleHeading(postTitle)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {

            }
            binding.settingView.setSettingListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing key gives an empty string; both empty and "0" leave the merge app name unset,
        // so only a value such as "Shop" is passed to the view.
        val mergeAppNameToBeShown = (requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Activity.MODE_PRIVATE
        )).getString("MergeAppName", "").toString()
        if (mergeAppNameToBeShown.isNotEmpty()) {
            if (mergeAppNameToBeShown != "0") {
                binding.settingView.setMergeAppName(mergeAppNameToBeShown)
            }
        }
        // The optional layout is hidden every time, before the multisite row is decided.
        binding.settingView.optionalLayout!!.visibility = View.GONE
        // The multisite row shows the R.string.site title only when the feature status is 1 and at
        // least one connected store exists; otherwise it is set off with an empty title.
        if (defaultData?.theme?.subscription_add_ons?.multisite_support_feature?.status == 1) {
            if (!defaultData?.multisite_connected_stores.isNullOrEmpty()) {
                val title = getString(R.string.site)
                binding.settingView.setMultiSiteName(true,title)
            } else {

                binding.settingView.setMultiSiteName(false,"")
            }
        } else {
            binding.settingView.setMultiSiteName(false,"")
        }

        try {
            // Status value 1 is what this block treats as switched on.
            val show = 1
            // With no subscription_add_ons the chat and language rows are left as the layout
            // defines them.
            if(defaultData.theme?.subscription_add_ons!=null) {
                if (defaultData?.theme?.subscription_add_ons?.customer_support_modules?.status == show) {
                    val is_enabled = defaultData?.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.showChatLinkInSettings == show
                    if (is_enabled) {

                        // True when any support module has module_status 1; a null data list gives
                        // false.
                        val show_chat_from_back =
                            defaultData?.theme?.subscription_add_ons?.customer_support_modules?.data?.any { it.module_status == 1 }
                                ?: false
                        val titleToBeShown =
                            defaultData.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.chatLinkTextInSettings
                                ?: ""
                        val edittextValue = titleToBeShown
                        // With non-empty link text the view is shown with that title or hidden,
                        // depending on show_chat_from_back; setChat then receives the same flag in
                        // every branch.
                        if (edittextValue.isNotEmpty()) {
                            binding.settingView.apply {
                                if (show_chat_from_back) {
                                    show()
                                    if (edittextValue.isNotEmpty()) {
                                        setLinkTitle(titleToBeShown)
                                    }
                                } else {
                                    hide()
                                }
                            }
                        } else {
                            binding.settingView.setChat(show_chat_from_back)
                        }
                        binding.settingView.setChat(show_chat_from_back)
                    } else {
                        binding.settingView.setChat(false)
                    }
                } else {
                    binding.settingView.setChat(false)
                }


                // The language row appears only when the language feature status is 1; otherwise
                // it is hidden.
                if (defaultData?.theme?.subscription_add_ons?.language_support_feature != null && defaultData?.theme?.subscription_add_ons?.language_support_feature?.status == 1) {
                    var lastSelectedLanguage =
                        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Activity.MODE_PRIVATE)
                            .getString("language", "").toString()
                    // With no saved language, "English (UK)" is shown and written back with apply,
                    // so later reads of "language" return it.
                    if (lastSelectedLanguage.isNullOrEmpty()) {
                        lastSelectedLanguage = "English (UK)"
                        val editor = (requireContext().getSharedPreferences(
                            "CMS_SHARED_PREFERENCES",
                            Activity.MODE_PRIVATE
                        )).edit()
                        editor.putString("language", lastSelectedLanguage)
                        editor.apply()
                    }
                    binding.settingView.setLanguage(lastSelectedLanguage)
                } else {
                    binding.settingView.hideLanguage()
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

        val urlTobeOpenWebView =defaultData?.theme?.app_settings?.general_settings?.website_terms_conditions_page_url
        // The terms row is shown only for a non-null, non-empty URL.
        if (!(urlTobeOpenWebView == null || urlTobeOpenWebView.length == 0)) {
            binding.settingView.setTermsAndConditions(true)
        } else {
            binding.settingView.setTermsAndConditions(false)
        }
        val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Activity.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("isLoggedIn", false)

        // The account layout is only made visible here, never hidden; hiding happens after a
        // successful userProfile result.
        if (isLoggedIn == true){
            binding.settingView.accountLayout?.visibility = View.VISIBLE
        }

        // The empty-settings image needs all three statuses to equal exactly 0 and an empty terms
        // URL; a null status, as from a missing add-on, does not count as 0, so the image stays
        // hidden.
        if (defaultData?.theme?.subscription_add_ons?.multisite_support_feature?.status == 0) {
            if (defaultData?.theme?.subscription_add_ons?.customer_support_modules?.status == 0) {
                if (defaultData?.theme?.subscription_add_ons?.language_support_feature?.status == 0) {
                    if (defaultData?.theme?.app_settings?.general_settings?.website_terms_conditions_page_url.isNullOrEmpty()) {
                        binding.imgEmptySettings.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The observer follows the view lifecycle, ignores null results and hides the progress bar
        // for both outcomes.
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            result?.let {
                binding.progressBar.visibility = View.GONE
                when (it) {
                    is ApiResult.Success -> {
                        val bottomView =binding.bottomSheet.layoutDialogMain
                        // Moves the sheet down by its own height, so a 400-pixel sheet slides 400
                        // pixels over 500 ms; fillAfter keeps it at the end position until the
                        // listener sets it GONE.
                        val slideDown = TranslateAnimation(
                            0f, 0f, 0f, bottomView.height.toFloat()
                        ).apply {
                            setAnimationListener(AnimationEndListener {
                                bottomView.visibility = View.GONE
                            })
                            duration = 500
                            fillAfter = true
                        }
                        bottomView.startAnimation(slideDown)
                        // Clears the logged-in flag and removes the stored login and profile data,
                        // then signals the shared toggle view model through flagC.
                        ViewModelUtils.saveBoolean("isLoggedIn", false, requireContext())
                        ViewModelUtils.remove(requireContext(), "login_data")
                        ViewModelUtils.remove(requireContext(),"user_profile_data")
                        toggleStateViewModel.flagC.value = true
                        binding.settingView.accountLayout?.visibility = View.GONE
                    }
                    is ApiResult.Failure -> {
                        // Shows the server's error message when present, otherwise the generic
                        // error string.
                        ToastUtil.makeToast(
                            requireContext(),
                            it.errorBody?.message ?: getString(R.string.some_error_occured)
                        )
                            .show()
                    }
                }
            }
        }
    }

    override fun onSettingItemClick() {}

    /**
     * The close icon gets a ClickListener with code 11 and this fragment; the continue button is
     * relabelled with the delete string.
     */
    override fun showBottomSheet() {
        binding.bottomSheet.ivClose.setOnClickListener(ClickListener(11,this) )
        (binding.bottomSheet.btnContinue as AMSButtonView).apply {
            setButtonText(this@SettingsFragment.resources.getString(R.string.delete))
            binding.bottomSheet.languageRoot.visibility = View.VISIBLE
            binding.bottomSheet.layoutDialogMain.apply {
                visibility = View.VISIBLE
                // The sheet is made visible first, then slides up from its own height to its
                // resting place over 500 ms.
                startAnimation(TranslateAnimation(
                    0f, 0f, height.toFloat(), 0f
                ).apply {
                    setAnimationListener(AnimationEndAdapter {})
                    duration = 500
                    fillAfter = true
                })
            }
            // Clicks on the continue button go to a ClickDispatcher built with code 7 and this
            // fragment.
            setOnClickListener(ClickDispatcher(7, this@SettingsFragment))
        }
    }
    override fun provideApplication(): Application {
        // Returns the host activity's Application and throws if the fragment is not attached.
        return requireActivity().application
    }

}
