/*
 * Builds the account screen from cached app settings, the stored login flag and the stored user
 * profile, all read in onViewCreated, and then shows or hides the menu rows according to login
 * state and service type. Tapping a row opens the matching screen through HomeActivity, and logout
 * first asks for confirmation in a dialog. After setup it asks the view model for a fresh profile
 * and the country list, and it observes those results and the toggle-state flags through observer
 * classes that receive this fragment. defaultData is lateinit and is assigned at the start of
 * onViewCreated, so updateMenuVisibility, fetchUserProfile and onClick must not run before that.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.belrenia.android.ui.activities.HomeActivity
import ads.ShopHelper
import utils.hide
import utils.show
import base.BaseFragment
import coil.load
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import app.repository.AppPrefs
import app.theme.ArrayUtils
import databinding.FragmentProfileBinding
import app.ui.gradient.ThemeHelper
import app.repository2.ProfileRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.ProfileViewModel
import app.viewmodel2.ToggleStateViewModel
import pager.passOnWhileHidden

class ProfileFragment : BaseFragment<ProfileViewModel, FragmentProfileBinding>(), TitleBarListener, View.OnClickListener {

    /**
     * Assigned from AppPrefs at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Created lazily on first access from this fragment's own store, extras and factory providers;
     * its flags feed the observers registered in onViewCreated, and the login row writes flagB.
     */
    private val toggleStateViewModel: ToggleStateViewModel by createViewModelLazy(
        ToggleStateViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )

    /**
     * These three are filled from preferences in onViewCreated and are public so the observer
     * classes can update them.
     */
    var loginData: LoginData?=null
    var userProfile: UserProfileData? = null
    var isLoggedIn = false
    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun createPresenter(): ProfileRepository {
        return ProfileRepository(apiService)
    }
    /**
     * Sends nothing when loginData is null; otherwise the header value is token type and access
     * token joined by a space, e.g. "Bearer abc", and the !! throws NullPointerException if the
     * profile endpoint is missing from defaultData.
     */
    fun fetchUserProfile() {

        loginData?.let {
            viewModel.getUserProfile(
                defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!,
                "${it.token_type} ${it.access_token}"
            )
        }
    }

    /**
     * Gives the toggle-state view model to callers outside the fragment, such as the observers and
     * click handling.
     */
    fun getProfileViewModel(): ToggleStateViewModel{
        return toggleStateViewModel
    }
    /**
     * When logged in, the address, orders and rewards rows are made visible only when service is
     * 5; otherwise this branch leaves them as they were. For a guest those three rows are always
     * hidden.
     */
    fun updateMenuVisibility() {
        if (isLoggedIn){

            if(defaultData.service==5){
                binding.clAddress.visibility= View.VISIBLE
                binding.vwOrders.visibility= View.VISIBLE
                binding.clOrders.visibility= View.VISIBLE
                binding.clRewards.visibility= View.VISIBLE
                binding.vwRewards.visibility= View.VISIBLE
                binding.vwAddress.visibility= View.VISIBLE
            }
            binding.clProfile.show()
            binding.vwProfile.show()
            binding.clLogout.show()
            binding.vwLogout.show()
            binding.clSettings.show()
            binding.vwSettings.show()
            binding.clPassword.show()
            binding.vwPassword.show()
            binding.clLogin.hide()
            binding.vwLogin.hide()

        }else{

            // True only when the setting equals 1; a null anywhere in the chain gives false, so
            // the login row stays visible.
            val disableLoginSignUp =
                (defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }) == true
            if (disableLoginSignUp){
                binding.clLogin.visibility=View.GONE
                binding.vwLogin.visibility=View.GONE
            }else{
                binding.clLogin.visibility=View.VISIBLE
                binding.vwLogin.visibility=View.VISIBLE
            }
            binding.clSettings.show()
            binding.vwSettings.show()

            binding.clProfile.hide()
            binding.vwProfile.hide()
            binding.clLogout.hide()
            binding.vwLogout.hide()
            binding.clPassword.hide()
            binding.vwPassword.hide()
            binding.clAddress.hide()
            binding.vwAddress.hide()
            binding.clOrders.hide()
            binding.vwOrders.hide()
            binding.clRewards.hide()
            binding.vwRewards.hide()
        }
    }

    /**
     * With first name "Ana" and no last name, the text becomes the hi string plus " Ana!". When
     * logged in but userProfile is null, both labels keep their previous text.
     */
    fun updateGreeting() {


        var greeting: String
        if (isLoggedIn) {

            userProfile?.let { profile ->

                greeting = getString(R.string.hi)
                // Falls back to the single name only when both name parts are empty; a null name
                // still appends a space before the "!".
                if (profile.first_name.isNullOrEmpty() && profile.last_name.isNullOrEmpty() ){
                    greeting += " ${profile.name ?: ""}"
                }
                if (!profile.first_name.isNullOrEmpty()){
                    greeting+= " ${profile.first_name}"
                }
                if (!profile.last_name.isNullOrEmpty()){
                    greeting+= " ${profile.last_name}"
                }
                greeting += "!"
                binding.tvUsername.text = greeting
                binding.tvEmail.text = profile.email

            }
        }else{
             greeting = getString(R.string.hi)
            greeting += " ${getString(R.string.guest)}"
            binding.tvUsername.text = greeting
            binding.tvEmail.text = ""
        }

    }

    /**
     * Search and close events from the title bar have no effect on this screen; only menu items
     * are handled.
     */
    override fun onClose() {

    }

    override fun onSearchSubmitted(query: String) {

    }

    override fun onMenuItemSelected(item: TitleBarItem) {
        // Delegates to the base fragment's shared title-bar handling.
        handleTitleBarItem(item,this)
    }

    override fun onSearchCleared() {

    }

    /**
     * Dispatches on the tapped view's id; ids not matched here are ignored.
     */
    override fun onClick(v: View?) {

        v?.let {viewItem->
            when (viewItem.id){
                binding.clProfile.id-> {
                    // Missing name parts are passed as empty strings, while email may be passed as
                    // null.
                    val bundle = Bundle().apply {
                        putString("first_name", userProfile?.first_name ?: "")
                        putString("last_name", userProfile?.last_name ?: "")
                        putString("email", userProfile?.email)
                    }

                    val homeActivity = requireActivity() as HomeActivity
                    homeActivity.showFragment(ProfileEditFragment().apply {
                        arguments = bundle
                    }, true)
                }
                binding.clOrders.id->{
                    navigateTo(MyOrdersFragment())

                }
                binding.clPassword.id->{
                    (requireActivity() as HomeActivity).showFragment(ChangePasswordFragment(), true)
                }
                binding.clLogin.id->{
                    // Tapping login has no effect while store_authorization is 0; otherwise flagB
                    // is reset to false before the login screen opens.
                    if (defaultData.store_authorization!=0) {
                        getProfileViewModel().flagB.value = false
                        (requireActivity() as HomeActivity).showFragment(LoginFragment(), true)
                    }
                }
                binding.clLogout.id -> {
                    // The dialog cannot be dismissed by touching outside or by back, so it closes
                    // only through a button; the positive button is handled by DialogClickListener
                    // with code 0.
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.want_to_logout))

                    builder.setPositiveButton(getString(R.string.yes), DialogClickListener(0, this))

                    builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }

                    mDialog = builder.create()
                    mDialog.setCanceledOnTouchOutside(false)
                    mDialog.setCancelable(false)

                    // Colours are applied after show() because AlertDialog returns its buttons
                    // only once its content view is installed, and getButton can return null
                    // before that.
                    mDialog.show()
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.red))
                    mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.butBlue))

                }
                binding.clSettings.id -> {
                    (requireActivity() as HomeActivity).showFragment(
                        SettingsFragment(),
                        true
                    )
                }
                binding.clAddress.id->{
                    (requireActivity() as HomeActivity).showFragment(AddressFragment(), true)
                }
                binding.clChat.id->{
                    (requireActivity() as HomeActivity).showFragment(ChatFragment(), true)
                }



            }
        }
    }

    /**
     * Assigned only when the logout row is tapped.
     */
    lateinit var mDialog: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When passOnWhileHidden returns true, the press is left to it and this
                    // callback does nothing else.
                    if (passOnWhileHidden(this@ProfileFragment)) return
                    try {
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).replaceCurrentFragment(this@ProfileFragment)
                        } else{
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        // Failures, such as the fragment no longer being attached, are only
                        // printed, so back handling never crashes the app.
                        e.printStackTrace()
                    }
                }
            })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned first because almost every step below reads defaultData.
        defaultData = AppPrefs.getInstance().getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.myAccount))
        binding.amsTitleBar.setTitleBarListener(this)
        try {
            // If "fromBottom" is present and true, the left button is MENU or NONE depending on
            // isMenuEnabled; if present and false it is left unchanged; if absent it becomes BACK.
            // An exception here is swallowed, which also skips the postTitle check.
            arguments?.let { bundle->
                if (bundle.containsKey("fromBottom")){

                    if (bundle.getBoolean("fromBottom")){
                        if ((requireActivity() as HomeActivity).isMenuEnabled()){
                            binding.amsTitleBar.setLeftButton(TitleBarItem.MENU)

                        }else{
                            binding.amsTitleBar.setLeftButton(TitleBarItem.NONE)

                        }
                    }
                }else{
                    binding.amsTitleBar.setLeftButton(TitleBarItem.BACK)
                }

                // A non-empty postTitle replaces the default heading.
                if (bundle.containsKey("postTitle")) {
                    val mString = bundle.getString("postTitle","")
                    if (mString.isNotEmpty()){
                        binding.amsTitleBar.setTitleBarHeading(mString)
                    }
                }
            }
        }catch (_: Exception){}
        try {
            // the header's own composable is a decompiled reference that could not be recovered
            binding.amsComposeView.setContent { }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val headerbody = ArrayUtils.createSolidBrush("#FFFFFF", "0")
        binding.amsTitleBar.setTitleBackgroundColor(headerbody)


        val holder = 0f
        val backgroundColor = "#FFFFFF"
        val blurView = binding.amsTitleBar.blurView
        // The blur view can be absent, so its background is set only when it exists.
        if (blurView != null) {
            blurView.setBackgroundColor(ThemeHelper.parseColorWithAlpha(holder, backgroundColor))
        }
        binding.tvVersionName.text ="version 2.1.3"

        // Login state comes from the private preference file under key "isLoggedIn" and defaults
        // to false.
        val sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)

        loginData = AppPrefs.getInstance().getLoginData(requireContext())
        userProfile = AppPrefs.getInstance().getUserProfileData(requireContext())

        userProfile?.let {

            // A balance of 120 is shown as "120 pts", and zero as "0 pts".
            if (it.ams_rewards_points_balance==0){
                binding.tvRewards.text = "0 pts"
            }else{
                binding.tvRewards.text = "${it.ams_rewards_points_balance} pts"
            }
        }
        // Called after userProfile is loaded because the greeting reads it.
        updateGreeting()

        // The first colour of the header secondary colour list is applied to both the name and the
        // email; Color.parseColor throws IllegalArgumentException for an unparsable value, and
        // nothing here catches it.
        defaultData.theme?.base_style?.header_secondary_color_object?.app_data?.let {color_data ->
            if (color_data.colors?.isNotEmpty()==true){
                color_data.colors[0].hex.let {startColor ->
                    val parsedColor=Color.parseColor(startColor.toString())
                    binding.tvEmail.setTextColor(parsedColor)
                    binding.tvUsername.setTextColor(parsedColor)
                }
            }

        }


        // The chat row is shown only when the module status is 1, showChatLinkInProfile is 1, data
        // is non-empty and at least one module has module_status 1; every other case hides it.
        val supportModules = defaultData.theme?.subscription_add_ons?.customer_support_modules
        if (supportModules != null && supportModules.status==1){
            if (defaultData.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.showChatLinkInProfile==1){

                if (!supportModules.data.isNullOrEmpty()){
                    if (supportModules.data == null){
                        binding.clChat.visibility=View.GONE
                    }
                    if (supportModules.data!!.any { it.module_status == 1 }){
                        binding.clChat.visibility=View.VISIBLE
                        // An empty or null label falls back to "Chat".
                        if (supportModules.chatSetting?.chatLinkTextInProfile?.isEmpty()==true){
                            binding.tvChat.text = "Chat"
                        }else{
                            binding.tvChat.text = supportModules.chatSetting?.chatLinkTextInProfile?:"Chat"
                        }
                        // The icon URL is aws_url, user_id, app_id and the icon directory joined
                        // with slashes, followed by the icon name; a null part is inserted as the
                        // text "null", and the icon loads only when the name is non-empty.
                        var newUrl = "${defaultData.aws_url}/" +
                                "${defaultData.user_id}/" +
                                "${defaultData.app_id}/" +
                                "${defaultData.aws_directory?.icons?.flaticon}/"
                        supportModules.chatSetting?.chatLinkIconNameInProfile?.let { iconName ->
                            if (iconName.isNotEmpty()){
                                newUrl += supportModules.chatSetting?.chatLinkIconNameInProfile
                                binding.ivChat.load(newUrl)
                            }
                        }
                    }else{
                        binding.clChat.visibility=View.GONE
                    }
                }

            }else{
                binding.clChat.visibility=View.GONE
            }

        }else{
            binding.clChat.visibility=View.GONE
        }

        // Runs after isLoggedIn and defaultData are set, and fetchUserProfile runs after loginData
        // is loaded, because both read those values.
        updateMenuVisibility()
        fetchUserProfile()
        // Countries are requested only when the endpoint is configured.
        defaultData.api_version_info?.api_ams_wc_get_countries?.apiUrl?.let { countriesUrl ->
            viewModel.getCountries(
                countriesUrl,
            )
        }



        val pendingMessage = ShopHelper.pendingMessage
        // These eight rows route their taps to onClick.
        var infolist= listOf(binding.clProfile,binding.clAddress,binding.clPassword,binding.clSettings
            ,binding.clLogin,binding.clLogout,binding.clOrders,binding.clChat)
        infolist.forEach {
            it.setOnClickListener(this)
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again each time the view is recreated.
        toggleStateViewModel.flagC.observe(viewLifecycleOwner,ProfileLoadObserver(this))

        toggleStateViewModel.flagD.observe(viewLifecycleOwner,PreferenceObserver(this))
        viewModel.userProfileLiveData.observe(viewLifecycleOwner,UserProfileObserver(this))

        toggleStateViewModel.flagA.observe(viewLifecycleOwner,LoginStateObserver(this))

        viewModel.countryLiveData.observe(viewLifecycleOwner,SaveCountriesObserver(this))


    }

    /**
     * attachToParent is false because the fragment manager adds the root view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater,container,false)
    }


    /**
     * Title-bar actions have no effect on this screen.
     */
    override fun onTitleBarActionSelected(action: TitleBarAction) {

    }

    companion object {

    }
}
