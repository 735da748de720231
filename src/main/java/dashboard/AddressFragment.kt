/*
 * Shows the customer's billing and shipping addresses and, when opened from the cart, also sets up
 * a continue bar and a create-account or update-account tick box. onViewCreated first loads
 * default data and settings from AppPrefs. It loads login data only when the isLoggedIn preference
 * is true. It then builds the title bar, the account boxes and the click handlers. Addresses are
 * drawn from the cached profile, then from locally saved checkout addresses, and again whenever
 * the profile request or the activity-scoped loading LiveData emits. Last, it derives the allowed
 * billing and shipping country lists from the store settings and saves both to AppPrefs.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ads.ShopHelper
import app.belrenia.android.R
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.network.models.userProfile.UserProfileData
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import com.google.gson.Gson
import app.databinding.AddressBinding
import app.repository2.AddressRepository
import app.repository.ApiResult
import app.repository.AppPrefs
import app.titlebar.TitleBarListener
import app.viewmodel2.AddressViewModel
import app.viewmodel2.LoadingStateViewModel
import app.login.ClickHandler

/**
 * The generic arguments tell BaseFragment which view model and binding this screen uses;
 * createBinding, createPresenter and getViewModelClass supply the concrete pieces.
 */
class AddressFragment : BaseFragment<AddressViewModel, AddressBinding>() {
    /**
     * Scoped to the activity, so its values are shared with other fragments of the same activity;
     * this screen writes empty and redraws the profile on every loading emission.
     */
    val loadingViewModel: LoadingStateViewModel by activityViewModels()

    /**
     * Assigned at the start of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Used as a list of entries, each with an id and a value; when it is null the whole
     * allowed-country calculation is skipped.
     */
    private var settings: SettingsData? = null
    /**
     * Stays null unless the isLoggedIn preference is true, and the profile request is only sent
     * when it is set.
     */
    private var loginData: LoginData? = null

    /**
     * Passes false for attach, so the inflated view is not added to container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddressBinding.inflate(inflater, container, false)

    /**
     * Read from the from_cart_screen argument; with no arguments or no such key it stays false,
     * which hides the continue bar and both account boxes.
     */
    @JvmField
    var fromCartScreen = false

    /**
     * Current tick state of whichever account box is showing. Both icons flip this one flag, which
     * is consistent because every branch below makes at most one of the two boxes visible.
     */
    @JvmField
    var accountChecked = false
    /**
     * Builds the repository that BaseFragment uses as its presenter, passing it the fragment's
     * apiService.
     */
    override fun createPresenter(): BasePresenter {
        return AddressRepository(apiService)
    }

    /**
     * Names the AddressViewModel class that BaseFragment obtains for the viewModel property.
     */
    override fun getViewModelClass() = AddressViewModel::class.java

    /**
     * The steps run in a fixed order: preferences are loaded first because the account settings,
     * the profile URL and the country lists all read defaultData, settings or loginData; then come
     * UI and listeners, then addresses, then observers and the country lists.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        defaultData = AppPrefs.getInstance().getDefaultData(requireContext())
        settings = AppPrefs.getInstance().getSettingsData(requireContext())
        // The login flag is read from the CMS_SHARED_PREFERENCES file in private mode (0) each
        // time it is needed instead of being kept in a field, so every check sees the current
        // stored value.
        if (this.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                .getBoolean("isLoggedIn", false)
        ) {
            loginData = AppPrefs.getInstance().getLoginData(requireContext())
        }

        val titleBar = binding.amsTitleBar
        titleBar.setTitleBarHeading(getString(R.string.myaddress))
        titleBar.setLeftButton(TitleBarItem.BACK)
        // Only menu selections do anything: they are forwarded to handleTitleBarItem together with
        // this fragment. The close, search and action callbacks are empty.
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onClose() {
            }

            override fun onMenuItemSelected(item: TitleBarItem) {
                handleTitleBarItem(item, this@AddressFragment)
            }

            override fun onSearchCleared() {
            }

            override fun onSearchSubmitted(query: String) {
            }

            override fun onTitleBarActionSelected(action: TitleBarAction) {
            }
        })

        val extra = arguments
        if (extra != null) {
            // getBoolean returns false when the key is absent.
            fromCartScreen = extra.getBoolean("from_cart_screen")

        }

        if (fromCartScreen) {
            // The continue bar is visible only in the cart flow.
            binding.clButtonAction.visibility = View.VISIBLE
            //billing account section here
            var checkLoginAndGuestSettings = false
            var checkLoginForCheckout = false
            var checkSignupLoginFromCheckout = false
            // A flag becomes true only for the exact value "yes". A null list, a missing id or any
            // other value leaves it false. A repeated id keeps the last value seen.
            val accountSettings = defaultData.account_settings
            if (accountSettings != null) {
                for (item in accountSettings) {
                    when (item.id) {
                        "woocommerce_enable_guest_checkout" -> {
                            checkLoginForCheckout = item.value == "yes"
                        }

                        "woocommerce_enable_checkout_login_reminder" -> {
                            checkLoginAndGuestSettings = item.value == "yes"
                        }

                        "woocommerce_enable_signup_and_login_from_checkout" -> {
                            checkSignupLoginFromCheckout = item.value == "yes"
                        }
                    }
                }
            }
            // Decides which account prompt is shown and whether its box starts ticked
            var hideLoginGuestHeader = false
            var loginAccountTitle = false
            var createAccountChecked = false
            // Traced over all eight combinations, the reminder flag (checkLoginAndGuestSettings)
            // never changes the result. With signup-from-checkout on, guest checkout on gives
            // hideLoginGuestHeader, and guest checkout off gives loginAccountTitle.
            // createAccountChecked is true in both cases. With signup-from-checkout off, all three
            // stay false, including the all-false case that no branch names.
            if (checkLoginAndGuestSettings && checkLoginForCheckout && checkSignupLoginFromCheckout) {
                hideLoginGuestHeader = true
                createAccountChecked = true
            } else if (checkLoginAndGuestSettings && checkLoginForCheckout && !checkSignupLoginFromCheckout) {
                // no account prompt
            } else if (!checkLoginAndGuestSettings && checkLoginForCheckout && checkSignupLoginFromCheckout) {
                hideLoginGuestHeader = true
                createAccountChecked = true
            } else if (checkLoginAndGuestSettings && !checkLoginForCheckout && checkSignupLoginFromCheckout) {
                loginAccountTitle = true
                createAccountChecked = true
            } else if (checkLoginAndGuestSettings && !checkLoginForCheckout && !checkSignupLoginFromCheckout) {
                // no account prompt
            } else if (!checkLoginAndGuestSettings && checkLoginForCheckout && !checkSignupLoginFromCheckout) {
                // no account prompt
            } else if (!checkLoginAndGuestSettings && !checkLoginForCheckout && checkSignupLoginFromCheckout) {
                loginAccountTitle = true
                createAccountChecked = true
            }
            // True only for a guest when loginAccountTitle is set, that is, signup-from-checkout
            // on and guest checkout off. It is written to the activity-scoped view model, so it is
            // visible beyond this fragment.
            loadingViewModel.empty.value = !this.requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", 0
            ).getBoolean("isLoggedIn", false) &&
                    (loginAccountTitle) // dynamic create Account
            // The safe calls together with == true turn any null along the path, or any value
            // other than 1, into false.
            val showUpdateProfileToggle =
                defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout?.let { it == 1 } == true
            // Outcomes. Header set and logged in: the update box is shown ticked only when the
            // toggle is on. Header set and guest: the create box is shown, ticked when
            // createAccountChecked. Toggle only: logged-in users see the ticked update box and
            // guests see neither box. Neither flag: both boxes are hidden and accountChecked keeps
            // its current value.
            if (hideLoginGuestHeader or showUpdateProfileToggle) {
                if (hideLoginGuestHeader) {
                    if (this.requireContext().getSharedPreferences(
                            "CMS_SHARED_PREFERENCES", 0
                        ).getBoolean("isLoggedIn", false)
                    ) {
                        // ALREADY USER LOGGED IN
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.GONE
                        // Reset before the toggle check, so a logged-in user without the toggle
                        // ends up unchecked.
                        accountChecked = false
                        if (showUpdateProfileToggle) {
                            binding.clUpdateAccount.visibility = View.VISIBLE
                            accountChecked = true
                            binding.ivUpdateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_tick
                                )
                            )
                        }
                    } else {
                        // A guest sees the create box, and the update box is hidden so only one
                        // box drives accountChecked.
                        binding.clCreateAccount.visibility = View.VISIBLE
                        binding.clUpdateAccount.visibility = View.GONE

                        if (createAccountChecked) {// create account
                            binding.ivCreateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_tick
                                )
                            )
                            accountChecked = true
                        } else {
                            accountChecked = false
                            binding.ivCreateAccount.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.unchecked
                                )
                            )
                        }
                    }

                } else {
                    val isLoggedIn = this.requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", 0
                    ).getBoolean("isLoggedIn", false)
                    if (isLoggedIn.not()) {
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.GONE
                        accountChecked = false
                    } else {
                        binding.clCreateAccount.visibility = View.GONE
                        binding.clUpdateAccount.visibility = View.VISIBLE
                        accountChecked = true
                        binding.ivUpdateAccount.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_tick
                            )
                        )
                    }
                }
            } else {
                binding.clCreateAccount.visibility = View.GONE
                binding.clUpdateAccount.visibility = View.GONE
            }

            // Each tap flips the shared accountChecked and redraws this icon to match. These
            // listeners are set in every cart-flow branch, including when their box is hidden.
            binding.ivCreateAccount.setOnClickListener {
                accountChecked = accountChecked.not()
                binding.ivCreateAccount.setImageDrawable(
                    if (accountChecked) ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_tick
                    )
                    else ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                )
            }
            binding.ivUpdateAccount.setOnClickListener {
                accountChecked = accountChecked.not()
                binding.ivUpdateAccount.setImageDrawable(
                    if (accountChecked) ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_tick
                    )
                    else ContextCompat.getDrawable(
                        requireContext(), R.drawable.unchecked
                    )
                )
            }
        } else {
            // Outside the cart flow the continue bar and both boxes are hidden, and no account
            // flags or icon listeners are set up.
            binding.clButtonAction.visibility = View.GONE
            binding.clCreateAccount.visibility = View.GONE
            binding.clUpdateAccount.visibility = View.GONE
        }
        // Kotlin's uppercase() uses the invariant locale, so the label does not change with the
        // device language.
        binding.amsButton.setButtonText(getString(R.string.continue_).uppercase())
        binding.amsButton.setOnClickListener(ToggleClickListener2(this, 0))
        binding.ivEditBilling.setOnClickListener {
            // Passes fromCartScreen on under the same from_cart_screen key, so the billing screen
            // receives the same checkout context.
            navigateTo(BillingDetailsFragment().apply { arguments = Bundle().apply { putBoolean("from_cart_screen", fromCartScreen) } })
        }
        binding.ivEditShipping.setOnClickListener(ClickHandler(2, this))
        // Read before the request is sent, so the first draw uses whatever profile was last
        // stored.
        val userProfileData =
            AppPrefs.getInstance().getUserProfileData(requireContext())

        // When logged in, defaultData must hold the profile API URL, because !! throws a
        // NullPointerException otherwise. The auth header joins token_type and access_token with
        // one space; for example, "Bearer" and "abc" give "Bearer abc".
        loginData?.let {
            viewModel.getUserProfile(
                defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!,
                it.token_type + " " + it.access_token
            )
        }
        // Draws the cached profile at once; the network answer redraws later through
        // userProfileLiveData.
        showUserProfile(userProfileData)

        // Runs after the cached profile, so any non-empty local checkout field overwrites the
        // profile's text in the same view. Empty local fields leave the profile's text in place.
        if (fromCartScreen) {
            // Addresses saved during checkout
            val billing = AppPrefs.getInstance().getLocalBillingData(requireContext())
            if (billing != null) {
                if (billing.email.isNotEmpty()) {
                    binding.tvBillingEmail.visibility = View.VISIBLE
                    binding.tvBillingEmail.text = billing.email
                }
                if (billing.first_name.isNotEmpty()) {
                    binding.tvBillingName.visibility = View.VISIBLE
                    var name = billing.first_name
                    if (billing.last_name.isNotEmpty()) {
                        name += " " + billing.last_name
                    }
                    binding.tvBillingName.text = name
                } else if (billing.last_name.isNotEmpty()) {
                    binding.tvBillingName.visibility = View.VISIBLE
                    binding.tvBillingName.text = billing.last_name
                }
                if (billing.company.isNotEmpty()) {
                    binding.tvBillingCompany.visibility = View.VISIBLE
                    binding.tvBillingCompany.text = billing.company
                }
                if (billing.phone.isNotEmpty()) {
                    binding.tvBillingPhone.visibility = View.VISIBLE
                    binding.tvBillingPhone.text = billing.phone
                }
                // The address line is built only when ShopHelper.anyNotEmpty is true for the six
                // address parts. Otherwise the view keeps its earlier visibility and text.
                val anyAddressFieldValues =
                    ShopHelper.anyNotEmpty(
                        billing.address_1,
                        billing.address_2,
                        billing.city,
                        billing.state,
                        billing.country,
                        billing.postcode
                    )
                if (anyAddressFieldValues) {
                    // Parts are joined with ", " in the order address_1, address_2, city, state,
                    // country, postcode. With an empty address_1, city "Springfield", state "IL",
                    // country "US" and postcode "62701", the first pass gives ", Springfield, IL,
                    // US, 62701" before any name lookup and before the leading separator is
                    // stripped.
                    var address = ""
                    binding.tvBillingAddress.visibility = View.VISIBLE
                    if (billing.address_1.isNotEmpty()) {
                        address += billing.address_1
                    }
                    if (billing.address_2.isNotEmpty()) {
                        address += ", ${billing.address_2}"
                    }
                    if (billing.city.isNotEmpty()) {
                        address += ", ${billing.city}"
                    }
                    // Defaults to the raw codes. They are replaced by names only when the stored
                    // country list has a code that matches ignoring case, and the state is looked
                    // up only among that country's states.
                    var countryName: String = billing.country
                    var stateName: String = billing.state
                    val countriesListData =
                        AppPrefs.getInstance().getAllCountries(requireContext()).filter {
                            it.code.equals(billing.country, true)
                        }

                    if (countriesListData.isNotEmpty()) {
                        val singleCountryData = countriesListData.first()
                        countryName = singleCountryData.name
                        val statesList = singleCountryData.states.filter {
                            it.code.equals(
                                billing.state,
                                true
                            )
                        }
                        if (statesList.isNotEmpty()) {
                            val state = statesList.first()
                            stateName = state.name
                        }
                    }
                    if (billing.state.isNotEmpty()) {
                        address += ", $stateName"
                    }
                    if (billing.country.isNotEmpty()) {
                        address += ", $countryName"
                    }
                    if (billing.postcode.isNotEmpty()) {
                        address += ", ${billing.postcode}"
                    }
                    // Strips the separator that is left when address_1 is empty but a later part
                    // is present.
                    if (address.startsWith(", ")) {
                        address = address.substring(2)
                    }
                    binding.tvBillingAddress.text = address
                }
            }

            // Built the same way as the billing block, except that shipping has no email or phone
            // field.
            val shipping = AppPrefs.getInstance().getLocalShippingData(requireContext())
            if (shipping != null) {
                if (shipping.first_name.isNotEmpty()) {
                    binding.tvShippingName.visibility = View.VISIBLE
                    var name = shipping.first_name
                    if (shipping.last_name.isNotEmpty()) {
                        name += " " + shipping.last_name
                    }
                    binding.tvShippingName.text = name
                } else if (shipping.last_name.isNotEmpty()) {
                    binding.tvShippingName.visibility = View.VISIBLE
                    binding.tvShippingName.text = shipping.last_name
                }
                if (shipping.company.isNotEmpty()) {
                    binding.tvShippingCompany.visibility = View.VISIBLE
                    binding.tvShippingCompany.text = shipping.company
                }
                val anyAddressFieldValues =
                    ShopHelper.anyNotEmpty(
                        shipping.address_1,
                        shipping.address_2,
                        shipping.city,
                        shipping.state,
                        shipping.country,
                        shipping.postcode
                    )
                if (anyAddressFieldValues) {
                    var address = ""
                    binding.tvShippingAddress.visibility = View.VISIBLE
                    if (shipping.address_1.isNotEmpty()) {
                        address += shipping.address_1
                    }
                    if (shipping.address_2.isNotEmpty()) {
                        address += ", ${shipping.address_2}"
                    }
                    if (shipping.city.isNotEmpty()) {
                        address += ", ${shipping.city}"
                    }
                    var countryName: String = shipping.country
                    var stateName: String = shipping.state
                    val countriesListData =
                        AppPrefs.getInstance().getAllCountries(requireContext()).filter {
                            it.code.equals(
                                shipping.country, true
                            )
                        }

                    if (countriesListData.isNotEmpty()) {
                        val singleCountryData = countriesListData.first()
                        countryName = singleCountryData.name
                        val statesList = singleCountryData.states.filter {
                            it.code.equals(
                                shipping.state, true
                            )
                        }
                        if (statesList.isNotEmpty()) {
                            val state = statesList.first()
                            stateName = state.name
                        }
                    }
                    if (shipping.state.isNotEmpty()) {
                        address += ", $stateName"
                    }
                    if (shipping.country.isNotEmpty()) {
                        address += ", $countryName"
                    }
                    if (shipping.postcode.isNotEmpty()) {
                        address += ", ${shipping.postcode}"
                    }
                    if (address.startsWith(", ")) {
                        address = address.substring(2)
                    }
                    binding.tvShippingAddress.text = address
                }
            }
        }

        // Each loading emission rereads the cached profile and redraws it. LiveData also delivers
        // a value it already holds right after observe, so this redraw can run at once and cover
        // the local checkout data drawn above.
        loadingViewModel.loading.observe(viewLifecycleOwner) { view ->
            val obtainData = AppPrefs.getInstance().getUserProfileData(requireContext())
            showUserProfile(obtainData)
        }
        // Billing countries come from woocommerce_allowed_countries. A missing setting or "all"
        // keeps every country. "specific" and "all_except" read a second setting whose value may
        // be a single code String or an ArrayList of codes. Any other value leaves the list empty.
        if (settings != null) {
            var selectedBillingCountry: List<CountryDataItem> = ArrayList()
            // The cast needs AppPrefs to return an ArrayList. The list must be mutable because the
            // all_except branch removes from it.
            val allCountries =
                AppPrefs.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>

            // Only the first entry with a matching id is used; later duplicates are ignored.
            val filteredList = settings!!.filter { it.id == "woocommerce_allowed_countries" }
            if (filteredList.isNotEmpty()) {
                when (filteredList.first().value.toString()) {
                    "specific" -> {
                        val specificSettings =
                            settings!!.filter { it.id == "woocommerce_specific_allowed_countries" }
                        var specificallySelectedCountries = ArrayList<String>()
                        var singleCountry = ""
                        if (specificSettings.isNotEmpty()) {
                            val value = specificSettings.first().value
                            if (value is String) {
                                singleCountry = value.toString()
                            } else if (value is ArrayList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                specificallySelectedCountries = value as ArrayList<String>
                            }
                        }
                        // For example, a list ["US", "CA"] keeps the two countries whose code
                        // matches exactly, with case counting. A String "US" keeps only that one.
                        // With neither, nothing matches the empty code and the list is empty.
                        selectedBillingCountry = if (specificallySelectedCountries.isNotEmpty()) {
                            allCountries.filter { specificallySelectedCountries.contains(it.code) }
                        } else {
                            allCountries.filter { it.code == singleCountry }
                        }
                    }

                    "all_except" -> {
                        val settingsData =
                            settings!!.filter { it.id == "woocommerce_all_except_countries" }
                        var allExceptSelectedCountries = ""
                        var allExceptSelectedCountriesList: ArrayList<String> = arrayListOf()
                        // If woocommerce_all_except_countries is absent, selectedBillingCountry
                        // stays the empty list.
                        if (settingsData.isNotEmpty()) {
                            val value = settingsData.first().value
                            if (value is String) {
                                allExceptSelectedCountries = value.toString()
                            } else if (value is ArrayList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                allExceptSelectedCountriesList = value as ArrayList<String>
                            }
                            // Removes the excluded countries from the full list itself
                            if (allExceptSelectedCountriesList.isNotEmpty()) {
                                allExceptSelectedCountriesList.forEach {
                                    allCountries.removeAll { item -> item.code.equals(it, true) }
                                }
                            } else {
                                allCountries.removeAll { item ->
                                    item.code.equals(
                                        allExceptSelectedCountries,
                                        true
                                    )
                                }
                            }
                            selectedBillingCountry = allCountries
                        }
                    }

                    "all" -> {
                        selectedBillingCountry = allCountries
                    }
                }
            } else {
                selectedBillingCountry = allCountries
            }
            // Copied into a new ArrayList of nullable items before saving.
            AppPrefs.getInstance().saveBillingCountries(requireContext(), ArrayList<CountryDataItem?>(selectedBillingCountry))

            var selectedShippingCountry: List<CountryDataItem> = ArrayList()
            // Stays false unless the shipping setting is exactly "disabled".
            var shippingDisabled = false
            val woocommerceShippedCountries =
                settings!!.filter { checkoutField -> checkoutField.id == "woocommerce_ship_to_countries" }

            // A missing setting, an empty string or an unknown value falls back to the billing
            // list. "all" uses allCountries. "specific" filters in the same way as billing.
            // "disabled" sets shippingDisabled and leaves the shipping list empty.
            if (woocommerceShippedCountries.isNotEmpty()) {
                val value = woocommerceShippedCountries.first().value
                // The value is compared with plain strings, so an ArrayList value matches none of
                // them and takes the billing fallback.
                if (value != "") {
                    if (value == "all") {
                        selectedShippingCountry = allCountries
                    } else if (value == "disabled") {
                        shippingDisabled = true
                    } else if (value == "specific") {
                        var countries = arrayListOf<String>()
                        var singleCountry = ""
                        val list = settings!!.filter { it.id == "woocommerce_specific_ship_to_countries" }
                        if (list.isNotEmpty()) {
                            val countryValue = list.first().value
                            if (countryValue is String) {
                                singleCountry = countryValue.toString()
                            } else if (countryValue is ArrayList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                countries = countryValue as ArrayList<String>
                            }
                        }
                        selectedShippingCountry = if (countries.isNotEmpty()) {
                            allCountries.filter { countries.contains(it.code) }
                        } else {
                            allCountries.filter { it.code == singleCountry }
                        }
                    } else {
                        selectedShippingCountry = selectedBillingCountry
                    }
                } else {
                    selectedShippingCountry = selectedBillingCountry
                }
            } else {
                selectedShippingCountry = selectedBillingCountry
            }

            // Stores shippingDisabled in AppPrefs' ready property before the shipping list is
            // saved.
            AppPrefs.getInstance().ready = shippingDisabled
            AppPrefs.getInstance().saveShippingCountries(requireContext(), ArrayList<CountryDataItem?>(selectedShippingCountry))
        }

        // Every result (success, failure or any other state) hides the progress bar. Only a
        // success saves the checkout fields to AppPrefs.
        viewModel.checkoutFieldsLiveData.observe(
            viewLifecycleOwner
        ) { result ->

            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    AppPrefs.getInstance().saveCheckoutFields(requireContext(), result.value)
                }

                is ApiResult.Failure -> {
                    binding.progressBar.visibility = View.GONE
                }

                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        // A success is saved as Gson JSON before drawing, so later cached reads, including the
        // loading observer, return this fresh profile. Failures and null results change nothing.
        viewModel.userProfileLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (it) {
                    is ApiResult.Success -> {
                        AppPrefs.getInstance()
                            .saveUserProfileData(requireContext(), Gson().toJson(it.value))
                        showUserProfile(it.value)
                    }

                    is ApiResult.Failure -> {
                    }
                }
            }
        }
    }

    /**
     * Draws the billing and shipping blocks of a profile; a null profile or a null block draws
     * nothing for that part. It only ever shows views and sets text, never hides or clears them,
     * so a field that later becomes empty keeps its earlier text.
     */
    fun showUserProfile(it: UserProfileData?) {
        val billing = it?.billing
        if (billing != null) {
            if (billing.email.isNotEmpty()) {
                binding.tvBillingEmail.visibility = View.VISIBLE
                binding.tvBillingEmail.text = billing.email
            }
            // The name is "first last" when both parts are present, otherwise whichever one
            // exists. With neither, the view is left untouched.
            if (billing.first_name.isNotEmpty()) {
                binding.tvBillingName.visibility = View.VISIBLE
                var name = billing.first_name
                if (billing.last_name.isNotEmpty()) {
                    name += " " + billing.last_name
                }
                binding.tvBillingName.text = name
            } else if (billing.last_name.isNotEmpty()) {
                binding.tvBillingName.visibility = View.VISIBLE
                binding.tvBillingName.text = billing.last_name
            }
            if (billing.company.isNotEmpty()) {
                binding.tvBillingCompany.visibility = View.VISIBLE
                binding.tvBillingCompany.text = billing.company
            }
            if (billing.phone.isNotEmpty()) {
                binding.tvBillingPhone.visibility = View.VISIBLE
                binding.tvBillingPhone.text = billing.phone
            }
            val anyAddressFieldValues =
                ShopHelper.anyNotEmpty(
                    billing.address_1,
                    billing.address_2,
                    billing.city,
                    billing.state,
                    billing.country,
                    billing.postcode
                )
            // Same assembly as the local checkout billing block above, so the two produce the same
            // format for the same data.
            if (anyAddressFieldValues) {
                var address = ""
                binding.tvBillingAddress.visibility = View.VISIBLE
                if (billing.address_1.isNotEmpty()) {
                    address += billing.address_1
                }
                if (billing.address_2.isNotEmpty()) {
                    address += ", ${billing.address_2}"
                }
                if (billing.city.isNotEmpty()) {
                    address += ", ${billing.city}"
                }
                var countryName: String = billing.country
                var stateName: String = billing.state
                val countriesListData =
                    AppPrefs.getInstance().getAllCountries(requireContext()).filter {
                        it.code.equals(billing.country, true)
                    }

                // When the country code has no match, both the country and the state stay as raw
                // codes, even if a state with that code exists elsewhere.
                if (countriesListData.isNotEmpty()) {
                    val singleCountryData = countriesListData.first()
                    countryName = singleCountryData.name
                    val statesList = singleCountryData.states.filter {
                        it.code.equals(
                            billing.state,
                            true
                        )
                    }
                    if (statesList.isNotEmpty()) {
                        val state = statesList.first()
                        stateName = state.name
                    }
                }
                if (billing.state.isNotEmpty()) {
                    address += ", $stateName"
                }
                if (billing.country.isNotEmpty()) {
                    address += ", $countryName"
                }
                if (billing.postcode.isNotEmpty()) {
                    address += ", ${billing.postcode}"
                }
                // Passing false keeps the match case-sensitive, the same as the default.
                if (address.startsWith(", ", false)) {
                    address = address.substring(2)
                }
                binding.tvBillingAddress.text = address
            }
        }

        // Shipping is drawn independently of billing, so a profile with only one block still
        // updates that block.
        val shipping = it?.shipping
        if (shipping != null) {
            if (shipping.first_name.isNotEmpty()) {
                binding.tvShippingName.visibility = View.VISIBLE
                var name = shipping.first_name
                if (shipping.last_name.isNotEmpty()) {
                    name += " " + shipping.last_name
                }
                binding.tvShippingName.text = name
            } else if (shipping.last_name.isNotEmpty()) {
                binding.tvShippingName.visibility = View.VISIBLE
                binding.tvShippingName.text = shipping.last_name
            }
            if (shipping.company.isNotEmpty()) {
                binding.tvShippingCompany.visibility = View.VISIBLE
                binding.tvShippingCompany.text = shipping.company
            }
            val anyAddressFieldValues =
                ShopHelper.anyNotEmpty(
                    shipping.address_1,
                    shipping.address_2,
                    shipping.city,
                    shipping.state,
                    shipping.country,
                    shipping.postcode
                )
            if (anyAddressFieldValues) {
                var address = ""
                binding.tvShippingAddress.visibility = View.VISIBLE
                if (shipping.address_1.isNotEmpty()) {
                    address += shipping.address_1
                }
                if (shipping.address_2.isNotEmpty()) {
                    address += ", ${shipping.address_2}"
                }
                if (shipping.city.isNotEmpty()) {
                    address += ", ${shipping.city}"
                }
                // Starts as the raw code and changes only when the state is found under the
                // matched country.
                var stateName: String = shipping.state
                var countryName: String = shipping.country
                val countriesListData =
                    AppPrefs.getInstance().getAllCountries(requireContext()).filter {
                        it.code.equals(
                            shipping.country, true
                        )
                    }

                if (countriesListData.isNotEmpty()) {
                    val singleCountryData = countriesListData.first()
                    countryName = singleCountryData.name
                    val statesList = singleCountryData.states.filter {
                        it.code.equals(
                            shipping.state, true
                        )
                    }
                    if (statesList.isNotEmpty()) {
                        val state = statesList.first()
                        stateName = state.name
                    }
                }
                if (shipping.state.isNotEmpty()) {
                    address += ", $stateName"
                }
                if (shipping.country.isNotEmpty()) {
                    address += ", $countryName"
                }
                if (shipping.postcode.isNotEmpty()) {
                    address += ", ${shipping.postcode}"
                }
                // Removes the leading separator when address_1 was empty, for example ",
                // Springfield" becomes "Springfield".
                if (address.startsWith(", ", false)) {
                    address = address.substring(2)
                }
                binding.tvShippingAddress.text = address
            }
        }
    }

    companion object {
        /**
         * Compile-time constant 0, reachable as AddressFragment.DEFAULT_INDEX.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only calls super; this screen does nothing extra on stop.
     */
    override fun onStop() {
        super.onStop()
    }

    /**
     * Supplies the hosting activity's Application to BaseFragment. requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }
}
