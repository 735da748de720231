/*
 * Routes taps from many unrelated screens through one View.OnClickListener. The constructor's kind
 * picks a branch of onClick, and target is cast to the type that branch expects, so a wrong
 * pairing fails with ClassCastException when the view is tapped, not when the listener is built.
 * Most branches navigate between checkout, payment, blog, review and settings screens, switch list
 * layouts, or dismiss dialogs. The checkout branches share state through the AppPrefs singleton,
 * which is created on demand before each use: it holds the billing and shipping data saved on the
 * device and the ready flag that decides whether the billing address is reused for shipping.
 * Network work is handed to view models through ApiConstants.launch or submitReview, so onClick
 * returns without waiting for any result.
 */
package app.login

import ads.AnimationEndListener
import ads.ShopHelper
import utils.ViewUtils

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager

import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.countries.State
import app.belrenia.android.network.models.settings.SettingsDataItem
import app.belrenia.android.network.models.userProfile.Billing
import app.belrenia.android.network.models.userProfile.Shipping
import app.belrenia.android.ui.activities.HomeActivity

import com.appmysite.baselibrary.consentview.AMSConsentView
import com.appmysite.baselibrary.custompost.AMSPostListView
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView
import com.google.gson.Gson


import dashboard.AddressFragment
import dashboard.BillingDetailsFragment
import dashboard.BlogListFragment
import dashboard.BlogListFragment2
import dashboard.BlogListFragment3
import dashboard.ChatFragment
import dashboard.CheckoutFieldsFragment
import dashboard.HideLanguageAction
import dashboard.LanguageFragment
import dashboard.MyOrdersFragment
import dashboard.NewReviewFragment
import dashboard.PaymentFragment
import dashboard.PaymentMethodFragment
import dashboard.ProductFilterFragment
import dashboard.ProductGalleryFragment
import dashboard.SettingsFragment
import dashboard.ShippingDetailsFragment
import dashboard.ShippingMethodFragment
import dashboard.TransactionFragment


import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.repository.AppPrefs
import app.util.ApiConstants

import app.viewmodel2.BillingDetailsUpdateJob
import app.viewmodel2.RegisterUserContinuation

/**
 * Shared click handler for several screens: [kind] selects the handler and [target] is the object it acts on.
 */
class ClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Dispatches on kind alone and never reads the view argument, so one instance behaves the same
     * whichever view it is attached to. Each branch reads its fragment's binding and fields at
     * click time, so it sees exactly what the user has entered at that moment.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Opens the chat screen on the host activity, passing true as showFragment's second
            // argument.
            0 -> {
                val activity = this.target as HomeActivity
                activity.showFragment(ChatFragment(), true)
            }
            1 -> {
                // Continue button of the checkout fields screen. Order fields are saved first, so
                // every later step in this branch works on the saved state.
                val fragment = this.target as CheckoutFieldsFragment
                fragment.saveOrderFields()
                // The keyboard is hidden only when the fragment still has a view and is attached
                // to an activity; otherwise this step is skipped without error.
                val fragmentView = fragment.getView()
                if (fragmentView != null) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0)
                    }
                }
                // When billing or payment is ready, a registration request is built from the
                // billing data saved on the device. If no billing data has been saved, nothing
                // else happens and the progress bar stays hidden.
                if (fragment.isBillingReady || fragment.isPaymentReady) {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!
                    val context = fragment.requireContext()
                    val billing = AppPrefs.getLocalBillingData(context)
                    if (billing != null) {
                        // The progress bar is shown (0 is View.VISIBLE) before the request is
                        // launched; nothing in this branch hides it again.
                        val progressBar = fragment.binding.progressBar
                        progressBar.setVisibility(0)
                        val viewModel = fragment.viewModel
                        val defaultData = fragment.defaultData
                        // The !! throws NullPointerException if the register endpoint is absent
                        // from defaultData, after the progress bar is already visible.
                        val apiUrl = defaultData.api_version_info?.api_ams_wc_register?.apiUrl!!
                        // The body mirrors a registration form: email and names come from the
                        // saved billing, register_type is "0", the social fields and phone are
                        // sent blank, and the whole Billing object is nested under "billing".
                        val data = HashMap<String, Any?>()
                        data.put("email", billing.email)
                        data.put("password", "")
                        data.put("first_name", billing.first_name)
                        data.put("last_name", billing.last_name)
                        data.put("register_type", "0")
                        data.put("social_access_token", "")
                        data.put("social_id", "")
                        data.put("phone", "")
                        data.put("billing", billing)
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        AppPrefs.instance!!
                        val shippingContext = fragment.requireContext()
                        // Shipping is added only when some has been saved; otherwise the body
                        // carries no "shipping" key at all.
                        val shipping = AppPrefs.getLocalShippingData(shippingContext)
                        if (shipping != null) {
                            data.put("shipping", shipping)
                        }
                        // The request runs in the view model's scope, so its lifetime follows the
                        // view model rather than this fragment's view.
                        ApiConstants.launch(
                            viewModel.viewModelScope,
                            null,
                            0,
                            RegisterUserContinuation(viewModel, apiUrl, data),
                            3
                        )
                    }
                } else {
                    // Fallback order when neither billing nor payment is ready: shipping ready
                    // leads to a profile fetch; otherwise first launch leads toward payment;
                    // otherwise the shipping method picker opens.
                    if (fragment.isShippingReady) {
                        fragment.fetchUserProfile()
                    } else if (ShopHelper.isFirstLaunch) {
                        // Exact float comparison: an order total of 0.0 goes straight to
                        // PaymentFragment with order_status "processing", skipping method choice;
                        // any other total, such as 12.5, opens PaymentMethodFragment.
                        if (fragment.orderTotal == 0.0f) {
                            val paymentFragment = PaymentFragment()
                            val bundle = Bundle()
                            bundle.putString("order_status", "processing")
                            paymentFragment.setArguments(bundle)
                            fragment.navigateTo(paymentFragment)
                        } else {
                            fragment.navigateTo(PaymentMethodFragment())
                        }
                    } else {
                        fragment.navigateTo(ShippingMethodFragment())
                    }
                }
            }
            2 -> {
                // Closes the dialog this listener was created for.
                val alertDialog = this.target as AlertDialog
                alertDialog.dismiss()
            }
            3 -> {
                // Submit button of the billing details form: validate, convert country and state
                // to codes, then either save locally or send to the server.
                val fragment = this.target as BillingDetailsFragment
                var isValid = false
                // All nine errors are cleared before validation, so an error left by an earlier
                // tap disappears once its field is corrected.
                fragment.binding.tilFirstName.setError("")
                fragment.binding.tilLastName.setError("")
                fragment.binding.tilEmail.setError("")
                fragment.binding.tilPhone.setError("")
                fragment.binding.tilCountry.setError("")
                fragment.binding.tilAddressOne.setError("")
                fragment.binding.tilCity.setError("")
                fragment.binding.tilState.setError("")
                fragment.binding.tilPostal.setError("")
                // Fields are checked in form order and the nesting stops at the first failure, so
                // at most one error appears per tap and isValid becomes true only when all nine
                // checks pass. Local names here do not match the fields they read; this one holds
                // the first name.
                val cityText = fragment.binding.etFirstName.getText()
                if (cityText == null || cityText.length == 0) {
                    fragment.binding.tilFirstName.setError(fragment.getString(R.string.first_name))
                } else {
                    val stateText = fragment.binding.etLastName.getText()
                    if (stateText == null || stateText.length == 0) {
                        fragment.binding.tilLastName.setError(fragment.getString(R.string.last_name))
                    } else {
                        val addressText = fragment.binding.etEmail.getText()
                        if (addressText == null || addressText.length == 0) {
                            fragment.binding.tilEmail.setError(fragment.getString(R.string.email_empty))
                        } else {
                            ShopHelper.pendingMessage
                            val email = fragment.binding.etEmail.getText().toString()
                            // Format is checked with Android's Patterns.EMAIL_ADDRESS; an empty
                            // email was already rejected one step earlier.
                            val matcher = Patterns.EMAIL_ADDRESS.matcher(email)
                            if (!matcher.matches()) {
                                fragment.binding.tilEmail.setError(fragment.getString(R.string._valid_email))
                            } else {
                                val zipText = fragment.binding.etPhone.getText()
                                if (zipText == null || zipText.length == 0) {
                                    fragment.binding.tilPhone.setError(fragment.getString(R.string.enter_phonenumber))
                                } else {
                                    val phone = fragment.binding.etPhone.getText().toString()
                                    val length = phone.length
                                    // Only the character count is checked, and the accepted range
                                    // is 6 to 14 inclusive: "12345" (5) fails, "123456" passes,
                                    // and a 15-character entry fails.
                                    if (!(6 <= length && length < 15)) {
                                        fragment.binding.tilPhone.setError(fragment.getString(R.string.valid_phone_number))
                                    } else {
                                        val countryDropdownText = fragment.binding.tvCountry.getText()
                                        if (countryDropdownText == null || countryDropdownText.length == 0) {
                                            fragment.binding.tilCountry.setError(fragment.getString(R.string.billing_country))
                                        } else {
                                            val firstNameText = fragment.binding.etAddressOne.getText()
                                            if (firstNameText == null || firstNameText.length == 0) {
                                                fragment.binding.tilAddressOne.setError(fragment.getString(R.string.billing_address))
                                            } else {
                                                val emailText = fragment.binding.etCity.getText()
                                                if (emailText == null || emailText.length == 0) {
                                                    fragment.binding.tilCity.setError(fragment.getString(R.string.blilling_city))
                                                } else {
                                                    val stateDropdownText = fragment.binding.tvState.getText()
                                                    if (stateDropdownText == null || stateDropdownText.length == 0) {
                                                        fragment.binding.tilState.setError(fragment.getString(R.string.billing_state))
                                                    } else {
                                                        val countryText = fragment.binding.etPostal.getText()
                                                        if (countryText == null || countryText.length == 0) {
                                                            fragment.binding.tilPostal.setError(fragment.getString(R.string.billing_zipcode))
                                                        } else {
                                                            isValid = true
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A valid form does nothing further while settingsData is null.
                if (isValid) {
                    if (fragment.settingsData != null) {
                        // Country and state names are replaced by their codes when they match the known list
                        var countryValue: String = fragment.binding.tvCountry.getText().toString()
                        // Countries are matched by name ignoring case, so a typed "india" matches
                        // an item named "India" and is replaced by that item's code. Only the
                        // first match is used.
                        val countries = fragment.mainCountriesList
                        val matchingCountries = ArrayList<Any>()
                        for (item in countries) {
                            val countryDataItem = item as CountryDataItem
                            if (countryDataItem.name.equals(countryValue, true)) {
                                matchingCountries.add(item)
                            }
                        }
                        var stateValue: String = fragment.binding.tvState.getText().toString()
                        // States are searched only inside the matched country. With no country
                        // match both values stay as typed; with a country match but no state
                        // match, the country becomes a code while the state stays as typed.
                        if (!matchingCountries.isEmpty()) {
                            val country = matchingCountries.first() as CountryDataItem
                            countryValue = country.code
                            val states = country.states
                            val matchingStates = ArrayList<Any>()
                            for (item in states) {
                                val state = item as State
                                if (state.name.equals(stateValue, true)) {
                                    matchingStates.add(item)
                                }
                            }
                            if (!matchingStates.isEmpty()) {
                                stateValue = (matchingStates.first() as State).code
                            }
                        }
                        // Billing is built positionally, so the order must match its constructor:
                        // address one, address two, city, company, country, email, first name,
                        // last name, phone, postal, state.
                        val billingData = Billing(
                            fragment.binding.etAddressOne.getText().toString(),
                            fragment.binding.etAddressTwo.getText().toString(),
                            fragment.binding.etCity.getText().toString(),
                            fragment.binding.etCompany.getText().toString(),
                            countryValue,
                            fragment.binding.etEmail.getText().toString(),
                            fragment.binding.etFirstName.getText().toString(),
                            fragment.binding.etLastName.getText().toString(),
                            fragment.binding.etPhone.getText().toString(),
                            fragment.binding.etPostal.getText().toString(),
                            stateValue
                        )
                        val settings = fragment.settingsData!!
                        // Collects the settings whose id is woocommerce_ship_to_destination; only
                        // the first is read below.
                        val shipToSettings = ArrayList<Any>()
                        for (item in settings) {
                            if ((item as SettingsDataItem).id == "woocommerce_ship_to_destination") {
                                shipToSettings.add(item)
                            }
                        }
                        // Only a value equal to "shipping" in any case clears ready. "billing",
                        // any other value, or an exception while reading the value sets it true.
                        // When the setting is absent, ready keeps whatever value it already had.
                        if (!shipToSettings.isEmpty()) {
                            try {
                                val shipTo = (shipToSettings.first() as SettingsDataItem).value.toString()
                                if (shipTo.equals("shipping", true)) {
                                    if (AppPrefs.instance == null) {
                                        AppPrefs.instance = AppPrefs()
                                    }
                                    val appPrefs = AppPrefs.instance!!
                                    appPrefs.ready = false
                                } else {
                                    if (shipTo.equals("billing", true)) {
                                        if (AppPrefs.instance == null) {
                                            AppPrefs.instance = AppPrefs()
                                        }
                                        val appPrefs = AppPrefs.instance!!
                                        appPrefs.ready = true
                                    } else {
                                        if (AppPrefs.instance == null) {
                                            AppPrefs.instance = AppPrefs()
                                        }
                                        val appPrefs = AppPrefs.instance!!
                                        appPrefs.ready = true
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = AppPrefs()
                                }
                                val appPrefs = AppPrefs.instance!!
                                appPrefs.ready = true
                            }
                        }
                        // From the cart the form is saved locally and the flow moves on; otherwise
                        // it is sent to the server for the logged-in user.
                        if (fragment.fromCartScreen) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            AppPrefs.instance!!
                            val billingContext = fragment.requireContext()
                            // Billing is saved before the shipping decision, so it is stored on
                            // both the ready and not-ready paths.
                            AppPrefs.saveLocalBillingData(billingContext, billingData)
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            val appPrefs = AppPrefs.instance!!
                            // When ready, shipping is copied from the billing fields (without
                            // email and phone) and saved, so the separate shipping form is skipped
                            // and the address screen opens instead.
                            if (appPrefs.ready) {
                                val shippingData = Shipping(
                                    fragment.binding.etAddressOne.getText().toString(),
                                    fragment.binding.etAddressTwo.getText().toString(),
                                    fragment.binding.etCity.getText().toString(),
                                    fragment.binding.etCompany.getText().toString(),
                                    countryValue,
                                    fragment.binding.etFirstName.getText().toString(),
                                    fragment.binding.etLastName.getText().toString(),
                                    fragment.binding.etPostal.getText().toString(),
                                    stateValue
                                )
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = AppPrefs()
                                }
                                AppPrefs.instance!!
                                val shippingContext = fragment.requireContext()
                                AppPrefs.saveLocalShippingData(shippingContext, shippingData)
                                val addressFragment = AddressFragment()
                                val bundle = Bundle()
                                // Passes the from_cart_screen flag on to the next screen; on this
                                // path it is always true.
                                bundle.putBoolean("from_cart_screen", fragment.fromCartScreen)
                                addressFragment.setArguments(bundle)
                                fragment.navigateTo(addressFragment)
                            } else {
                                val shippingDetailsFragment = ShippingDetailsFragment()
                                val bundle = Bundle()
                                bundle.putBoolean("from_cart_screen", fragment.fromCartScreen)
                                shippingDetailsFragment.setArguments(bundle)
                                fragment.navigateTo(shippingDetailsFragment)
                            }
                        } else {
                            // Without loginData the valid form produces no request and no visible
                            // change.
                            val loginData = fragment.loginData
                            if (loginData != null) {
                                val progressBar = fragment.binding.progressBar
                                progressBar.setVisibility(0)
                                val billingViewModel = fragment.viewModel
                                val defaultData = fragment.defaultData
                                // The !! throws NullPointerException if the profile endpoint is
                                // missing, after the progress bar has already been shown.
                                val apiUrl = defaultData?.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
                                // The authorization value joins token type and access token with
                                // one space, for example "Bearer" and "abc" give "Bearer abc".
                                val token = loginData.token_type + " " + loginData.access_token
                                val data = HashMap<String, Any>()
                                data.put("billing", billingData)
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = AppPrefs()
                                }
                                val appPrefs = AppPrefs.instance!!
                                // Shipping, copied from the billing fields, is included only when
                                // ready; otherwise the body carries billing alone.
                                if (appPrefs.ready) {
                                    data.put(
                                        "shipping",
                                        Shipping(
                                            fragment.binding.etAddressOne.getText().toString(),
                                            fragment.binding.etAddressTwo.getText().toString(),
                                            fragment.binding.etCity.getText().toString(),
                                            fragment.binding.etCompany.getText().toString(),
                                            countryValue,
                                            fragment.binding.etFirstName.getText().toString(),
                                            fragment.binding.etLastName.getText().toString(),
                                            fragment.binding.etPostal.getText().toString(),
                                            stateValue
                                        )
                                    )
                                }
                                ApiConstants.launch(
                                    billingViewModel.viewModelScope,
                                    null,
                                    0,
                                    BillingDetailsUpdateJob(billingViewModel, apiUrl, token, data),
                                    3
                                )
                            }
                        }
                    }
                }
            }
            4 -> {
                // Switches this blog list to grid and stores the choice in the
                // CMS_SHARED_PREFERENCES file (mode 0, private) under blogViewType before
                // rebuilding. apply writes asynchronously, so the rebuild does not wait for the
                // disk write.
                val fragment = this.target as BlogListFragment
                fragment.viewType = "grid"
                val context = fragment.requireContext()
                val viewType = fragment.viewType
                val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                val editor = sharedPreferences.edit()
                editor.putString("blogViewType", viewType)
                editor.apply()
                fragment.setupRecyclerView()
            }
            5 -> {
                // Same as kind 4 for BlogListFragment2; it writes the same key, so all three blog
                // list variants share one stored layout choice.
                val fragment = this.target as BlogListFragment2
                fragment.viewType = "grid"
                val context = fragment.requireContext()
                val viewType = fragment.viewType
                val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                val editor = sharedPreferences.edit()
                editor.putString("blogViewType", viewType)
                editor.apply()
                fragment.setupView()
            }
            6 -> {
                // requireActivity throws if the fragment is detached, and the cast requires the
                // host to be HomeActivity. The bottom bar is updated before the current fragment
                // is replaced.
                val fragment = this.target as ProductGalleryFragment
                (fragment.requireActivity() as HomeActivity).updateBottomBarVisibility()
                (fragment.requireActivity() as HomeActivity).replaceCurrentFragment(fragment)
            }
            7 -> {
                // Closes the language bottom sheet held by the fragment.
                val fragment = this.target as LanguageFragment
                fragment.bottomSheetDialog.dismiss()
            }
            8 -> {
                // Submit button of the review form; every failed check shows one toast and returns
                // without sending.
                val fragment = this.target as NewReviewFragment
                val fragmentView = fragment.getView()
                if (fragmentView != null) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0)
                    }
                }
                // Rating is enforced only when ratingRequired is set and the bar is visible; a
                // rating of exactly 0.0 blocks submission.
                if (fragment.ratingRequired) {
                    val ratingBar = fragment.binding.rbReview
                    if (ViewUtils.isVisible(ratingBar) && fragment.binding.rbReview.rating == 0.0f) {
                        fragment.showToast(fragment.getString(R.string.rating_required))
                        return
                    }
                }
                // Review text is always required; name and email are required only while their
                // layouts are visible, because hidden fields may be left untouched.
                if (fragment.binding.etReview.getText().toString().length == 0) {
                    fragment.showToast(fragment.getString(R.string.enter_your_review))
                } else {
                    val nameLayout = fragment.binding.tilName
                    if (ViewUtils.isVisible(nameLayout)) {
                        if (fragment.binding.etName.getText().toString().length == 0) {
                            fragment.showToast(fragment.getString(R.string.review_name_error))
                            return
                        }
                    }
                    val emailLayout = fragment.binding.tilEmail
                    if (ViewUtils.isVisible(emailLayout)) {
                        if (fragment.binding.etEmail.getText().toString().length == 0) {
                            fragment.showToast(fragment.getString(R.string.review_email_error))
                            return
                        }
                    }
                    // The email format check likewise runs only when the email layout is visible,
                    // using Patterns.EMAIL_ADDRESS.
                    val emailLayoutForPattern = fragment.binding.tilEmail
                    if (ViewUtils.isVisible(emailLayoutForPattern)) {
                        ShopHelper.pendingMessage
                        val email = fragment.binding.etEmail.getText().toString()
                        val matcher = Patterns.EMAIL_ADDRESS.matcher(email)
                        if (!matcher.matches()) {
                            fragment.showToast(fragment.getString(R.string.valid_email))
                            return
                        }
                    }
                    val reviewsViewModel = fragment.viewModel
                    val defaultData = fragment.defaultData
                    // The !! throws NullPointerException if the review endpoint is missing from
                    // defaultData.
                    val apiUrl = defaultData.api_version_info?.api_ams_wc_post_product_reviews?.apiUrl!!
                    val data = HashMap<String, Any?>()
                    data.put("review", fragment.binding.etReview.getText().toString())
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val appPrefs = AppPrefs.instance!!
                    // The product id comes from the last viewed product in AppPrefs; the !! and
                    // the cast throw if nothing has been viewed or its first element is not a
                    // Value.
                    data.put("product_id", (appPrefs.lastViewed!!.first as Value).id)
                    data.put("reviewer_email", fragment.binding.etEmail.getText().toString())
                    // Rating is sent only while the bar is visible (0 is View.VISIBLE), as text
                    // such as "4.0"; reviewer and reviewer_email are always sent from their
                    // fields, even when hidden.
                    if (fragment.binding.rbReview.getVisibility() == 0) {
                        data.put("rating", java.lang.String.valueOf(fragment.binding.rbReview.rating))
                    }
                    data.put("reviewer", fragment.binding.etName.getText().toString())
                    // The cast to a non-null value map is unchecked; sending and result handling
                    // belong to the view model.
                    reviewsViewModel.submitReview(apiUrl, data as HashMap<String, Any>)
                }
            }
            9 -> {
                // Same as kind 4 for BlogListFragment3, using its viewStyle field and the same
                // blogViewType key.
                val fragment = this.target as BlogListFragment3
                fragment.viewStyle = "grid"
                val context = fragment.requireContext()
                val viewStyle = fragment.viewStyle
                val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                val editor = sharedPreferences.edit()
                editor.putString("blogViewType", viewStyle)
                editor.apply()
                fragment.setupView()
            }
            10 -> {
                val fragment = this.target as ProductFilterFragment
                // Each selected option is appended to selectedFilter in place: key "pa_color" with
                // value [3, 7] prints as "[3, 7]", brackets and spaces are stripped, and
                // "&filter[pa_color]=3,7" is added.
                for (entry in fragment.filterViewModel.selectedOptionIndexes.entries) {
                    val key = entry.key
                    val value = entry.value
                    val filterUrl = fragment.selectedFilter + "&filter[" + key + "]=" + value.toString().replace("[", "").replace("]", "").replace(" ", "")
                    fragment.selectedFilter = filterUrl
                }
                val filterViewModel = fragment.filterViewModel
                val url = fragment.selectedFilter
                // The finished string is published through selectedSort with setValue, which needs
                // the main thread that click handlers run on; then the screen goes back.
                val liveData = filterViewModel.selectedSort
                liveData.setValue(url)
                // Back navigation uses the dispatcher and is skipped if the fragment is no longer
                // attached.
                fragment.getActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
            11 -> {
                val fragment = this.target as SettingsFragment
                // Slides the language dialog layout down by its own measured height over 500 ms,
                // and fillAfter keeps it at the end position once the animation stops.
                // HideLanguageAction is handed to the animation through AnimationEndListener. If
                // the layout has not been measured yet, its height is 0 and the slide covers no
                // distance.
                val bottomSheet = fragment.binding.bottomSheet
                val dialogLayout = bottomSheet.layoutDialogMain
                val hideLanguageAction = HideLanguageAction(fragment)
                val height = dialogLayout.getHeight()
                val translateAnimation = TranslateAnimation(0.0f, 0.0f, 0.0f, height.toFloat())
                translateAnimation.setAnimationListener(AnimationEndListener(hideLanguageAction))
                translateAnimation.setDuration(500L)
                translateAnimation.setFillAfter(true)
                dialogLayout.startAnimation(translateAnimation)
            }
            12 -> {
                // Toggles shipDiffAddress. Turning it off hides the shipping form (8 is View.GONE,
                // so it takes no space) and shows the unchecked icon; turning it on shows the form
                // (0 is View.VISIBLE) and the tick icon.
                val fragment = this.target as ShippingDetailsFragment
                if (fragment.shipDiffAddress) {
                    fragment.shipDiffAddress = false
                    val formParent = fragment.binding.clShippingFormParent
                    formParent.setVisibility(8)
                    val checkIcon = fragment.binding.ivShipDiffAddress
                    val context = fragment.requireContext()
                    val drawable = ContextCompat.getDrawable(context, R.drawable.unchecked)
                    checkIcon.setImageDrawable(drawable)
                } else {
                    fragment.shipDiffAddress = true
                    val formParent = fragment.binding.clShippingFormParent
                    formParent.setVisibility(0)
                    val checkIcon = fragment.binding.ivShipDiffAddress
                    val context = fragment.requireContext()
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_tick)
                    checkIcon.setImageDrawable(drawable)
                }
            }
            13 -> {
                val fragment = this.target as ShippingMethodFragment
                // With no shipping method chosen, the error animation plays on the list and no
                // navigation happens.
                if (fragment.shippingMethodResponse == null) {
                    val loadAnimation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.error_animation)
                    val errorView = fragment.binding.recyclerView
                    errorView.startAnimation(loadAnimation)
                } else {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!
                    val context = fragment.requireContext()
                    val shippingMethodResponse = fragment.shippingMethodResponse!!
                    // The chosen response is stored as Gson JSON under shipping_method_response
                    // before navigating, so anything reading that key later sees this choice.
                    val json = Gson().toJson(shippingMethodResponse)
                    context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("shipping_method_response", json).apply()
                    // Cost and tax are parsed with toFloat: a missing value throws
                    // NullPointerException and non-numeric text throws NumberFormatException. For
                    // example, cost "5.00" and tax "0.50" give a total of 5.5.
                    val cost = fragment.shippingMethodResponse?.cost?.toFloat()!!
                    val tax = fragment.shippingMethodResponse?.tax?.toFloat()!!
                    val total = tax + cost
                    // Only when scrollOffset and total are both exactly 0.0 does the flow jump to
                    // PaymentFragment with order_status "processing". Otherwise a
                    // show_payment_methods_screen_bool of 1 opens PaymentMethodFragment, and any
                    // other value or a missing setting opens PaymentFragment with no arguments.
                    if (fragment.scrollOffset == 0.0f && total == 0.0f) {
                        val paymentFragment = PaymentFragment()
                        val bundle = Bundle()
                        bundle.putString("order_status", "processing")
                        paymentFragment.setArguments(bundle)
                        fragment.navigateTo(paymentFragment)
                    } else {
                        val defaultData = AppPrefs.getDefaultData(context)
                        val showPaymentMethods = defaultData?.theme?.app_settings?.checkout_settings?.show_payment_methods_screen_bool == 1
                        if (showPaymentMethods) {
                            fragment.navigateTo(PaymentMethodFragment())
                        } else {
                            fragment.navigateTo(PaymentFragment())
                        }
                    }
                }
            }
            14 -> {
                // Leaves the transaction screen for the orders list.
                val fragment = this.target as TransactionFragment
                fragment.navigateTo(MyOrdersFragment())
            }
            15 -> {
                // Asks the consent view's listener to exit the app; with no listener set, the tap
                // does nothing.
                val amsConsentView = this.target as AMSConsentView
                val consentListener = amsConsentView.consentListener
                if (consentListener != null) {
                    consentListener.exitApp()
                }
            }
            16 -> {
                // Puts the post list into grid mode: the flag is set, the list icon is deselected
                // and the grid icon selected (each only when present), then the list is refreshed.
                val amsPostListView = this.target as AMSPostListView
                amsPostListView.isGridView = true
                val listIcon = amsPostListView.listIcon
                if (listIcon != null) {
                    listIcon.setImageDrawable(amsPostListView.getDrawableRes(R.drawable.menu_list))
                }
                val gridIcon = amsPostListView.gridIcon
                if (gridIcon != null) {
                    gridIcon.setImageDrawable(amsPostListView.getDrawableRes(R.drawable.menu_grid_select))
                }
                Log.i("Base Library", "Inside Grid")
                amsPostListView.refreshViewType()
            }
            17 -> {
                // Asks the forgot-password view's listener to navigate back; with no listener set,
                // the tap does nothing.
                val amsForgotPasswordView = this.target as AMSForgotPasswordView
                val listener = amsForgotPasswordView.forgotPasswordListener
                if (listener != null) {
                    listener.navigateBack()
                }
            }
            18 -> {
                // Checks the target radio button regardless of which view received the tap.
                val radioButton = this.target as RadioButton
                radioButton.setChecked(true)
            }
            else -> {
                // Any kind not matched above, including negative values, treats target as an
                // EditText and clears its text; a null Editable is skipped.
                val editText = this.target as EditText
                val editable = editText.getText()
                if (editable != null) {
                    editable.clear()
                }
            }
        }
    }
}
