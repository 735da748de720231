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

import common.ArrayUtils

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

import app.databinding.CheckoutFieldsBinding
import app.databinding.FormEditBinding
import databinding.NewReviewBinding
import app.databinding.ProgressBinding
import databinding.ShippingFormBinding
import databinding.ShippingMethodBinding

import drawables.DrawableUtils
import inputs.ClearableInputView
import app.repository.AppPrefs
import scopes.CoroutineScopes
import selection.SelectionAdapter
import app.util.ApiConstants

import app.viewmodel2.BillingDetailsUpdateJob
import app.viewmodel2.BillingViewModel
import app.viewmodel2.LoginViewModel
import app.viewmodel2.RegisterUserContinuation
import app.viewmodel2.ReviewsViewModel
import app.viewmodel2.SubmitReviewContinuation

/**
 * Shared click handler for several screens: [kind] selects the handler and [target] is the object it acts on.
 */
class ClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = this.target as HomeActivity
                HomeActivity.Companion
                activity.showFragment(ChatFragment(), true)
            }
            1 -> {
                val fragment = this.target as CheckoutFieldsFragment
                CheckoutFieldsFragment.Companion
                val fragmentView = fragment.getView()
                if (fragmentView != null) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0)
                    }
                }
                if (fragment.isBillingReady || fragment.isPaymentReady) {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!
                    val context = fragment.requireContext()
                    val billing = AppPrefs.getLocalBillingData(context)
                    if (billing != null) {
                        val progressBar = (fragment.binding() as CheckoutFieldsBinding).progressBar
                        progressBar.setVisibility(0)
                        val viewModel = fragment.viewModelInstance() as LoginViewModel
                        val defaultData = fragment.defaultData
                        val apiUrl = defaultData.api_version_info?.api_ams_wc_register?.apiUrl!!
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
                        val shipping = AppPrefs.getLocalShippingData(shippingContext)
                        if (shipping != null) {
                            data.put("shipping", shipping)
                        }
                        ApiConstants.launch(
                            CoroutineScopes.viewModelScope(viewModel),
                            null,
                            0,
                            RegisterUserContinuation(viewModel, apiUrl, data, null),
                            3
                        )
                    }
                } else {
                    if (fragment.isShippingReady) {
                        fragment.fetchUserProfile()
                    } else if (ShopHelper.isFirstLaunch) {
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
                val alertDialog = this.target as AlertDialog
                CheckoutFieldsFragment.Companion
                alertDialog.dismiss()
            }
            3 -> {
                val fragment = this.target as BillingDetailsFragment
                BillingDetailsFragment.Companion
                var isValid = false
                (fragment.binding() as FormEditBinding).addressLayout.setError("")
                (fragment.binding() as FormEditBinding).cityLayout.setError("")
                (fragment.binding() as FormEditBinding).phoneLayout.setError("")
                (fragment.binding() as FormEditBinding).stateLayout.setError("")
                (fragment.binding() as FormEditBinding).emailLayout.setError("")
                (fragment.binding() as FormEditBinding).firstNameLayout.setError("")
                (fragment.binding() as FormEditBinding).lastNameLayout.setError("")
                (fragment.binding() as FormEditBinding).countryLayout.setError("")
                (fragment.binding() as FormEditBinding).zipLayout.setError("")
                val cityText = (fragment.binding() as FormEditBinding).cityInput.getText()
                if (cityText == null || cityText.length == 0) {
                    (fragment.binding() as FormEditBinding).addressLayout.setError(fragment.getString(R.string.first_name))
                } else {
                    val stateText = (fragment.binding() as FormEditBinding).stateInput.getText()
                    if (stateText == null || stateText.length == 0) {
                        (fragment.binding() as FormEditBinding).cityLayout.setError(fragment.getString(R.string.last_name))
                    } else {
                        val addressText = (fragment.binding() as FormEditBinding).addressInput.getText()
                        if (addressText == null || addressText.length == 0) {
                            (fragment.binding() as FormEditBinding).phoneLayout.setError(fragment.getString(R.string.email_empty))
                        } else {
                            ShopHelper.pendingMessage
                            val email = (fragment.binding() as FormEditBinding).addressInput.getText().toString()
                            val matcher = Patterns.EMAIL_ADDRESS.matcher(email)
                            if (!matcher.matches()) {
                                (fragment.binding() as FormEditBinding).phoneLayout.setError(fragment.getString(R.string._valid_email))
                            } else {
                                val zipText = (fragment.binding() as FormEditBinding).zipInput.getText()
                                if (zipText == null || zipText.length == 0) {
                                    (fragment.binding() as FormEditBinding).stateLayout.setError(fragment.getString(R.string.enter_phonenumber))
                                } else {
                                    val phone = (fragment.binding() as FormEditBinding).zipInput.getText().toString()
                                    val length = phone.length
                                    if (!(6 <= length && length < 15)) {
                                        (fragment.binding() as FormEditBinding).stateLayout.setError(fragment.getString(R.string.valid_phone_number))
                                    } else {
                                        val countryDropdownText = (fragment.binding() as FormEditBinding).countryDropdown.getText()
                                        if (countryDropdownText == null || countryDropdownText.length == 0) {
                                            (fragment.binding() as FormEditBinding).emailLayout.setError(fragment.getString(R.string.billing_country))
                                        } else {
                                            val firstNameText = (fragment.binding() as FormEditBinding).firstNameInput.getText()
                                            if (firstNameText == null || firstNameText.length == 0) {
                                                (fragment.binding() as FormEditBinding).firstNameLayout.setError(fragment.getString(R.string.billing_address))
                                            } else {
                                                val emailText = (fragment.binding() as FormEditBinding).emailInput.getText()
                                                if (emailText == null || emailText.length == 0) {
                                                    (fragment.binding() as FormEditBinding).lastNameLayout.setError(fragment.getString(R.string.blilling_city))
                                                } else {
                                                    val stateDropdownText = (fragment.binding() as FormEditBinding).stateDropdown.getText()
                                                    if (stateDropdownText == null || stateDropdownText.length == 0) {
                                                        (fragment.binding() as FormEditBinding).countryLayout.setError(fragment.getString(R.string.billing_state))
                                                    } else {
                                                        val countryText = (fragment.binding() as FormEditBinding).countryInput.getText()
                                                        if (countryText == null || countryText.length == 0) {
                                                            (fragment.binding() as FormEditBinding).zipLayout.setError(fragment.getString(R.string.billing_zipcode))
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
                if (isValid) {
                    if (fragment.settingsData != null) {
                        // Country and state names are replaced by their codes when they match the known list
                        var countryValue: String? = (fragment.binding() as FormEditBinding).countryDropdown.getText().toString()
                        val countries = fragment.mainCountriesList
                        val matchingCountries = ArrayList<Any>()
                        for (item in countries) {
                            val countryDataItem = item as CountryDataItem
                            if (countryDataItem.name.equals(countryValue, true)) {
                                matchingCountries.add(item)
                            }
                        }
                        var stateValue: String? = (fragment.binding() as FormEditBinding).stateDropdown.getText().toString()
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
                        val billingData = Billing(
                            (fragment.binding() as FormEditBinding).firstNameInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).lastNameInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).emailInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).phoneInput.getText().toString(),
                            countryValue,
                            (fragment.binding() as FormEditBinding).addressInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).cityInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).stateInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).zipInput.getText().toString(),
                            (fragment.binding() as FormEditBinding).countryInput.getText().toString(),
                            stateValue
                        )
                        val settings = fragment.settingsData!!
                        val shipToSettings = ArrayList<Any>()
                        for (item in settings) {
                            if ((item as SettingsDataItem).id == "woocommerce_ship_to_destination") {
                                shipToSettings.add(item)
                            }
                        }
                        if (!shipToSettings.isEmpty()) {
                            try {
                                val shipTo = (shipToSettings.first() as SettingsDataItem).value.toString()
                                if (shipTo.equals("shipping", true)) {
                                    if (AppPrefs.instance == null) {
                                        AppPrefs.instance = AppPrefs()
                                    }
                                    val appPrefs = AppPrefs.instance!!
                                    appPrefs.active = false
                                } else {
                                    if (shipTo.equals("billing", true)) {
                                        if (AppPrefs.instance == null) {
                                            AppPrefs.instance = AppPrefs()
                                        }
                                        val appPrefs = AppPrefs.instance!!
                                        appPrefs.active = true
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
                        if (fragment.fromCartScreen) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            AppPrefs.instance!!
                            val billingContext = fragment.requireContext()
                            AppPrefs.saveLocalBillingData(billingContext, billingData)
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            val appPrefs = AppPrefs.instance!!
                            if (appPrefs.ready) {
                                val shippingData = Shipping(
                                    (fragment.binding() as FormEditBinding).firstNameInput.getText().toString(),
                                    (fragment.binding() as FormEditBinding).lastNameInput.getText().toString(),
                                    (fragment.binding() as FormEditBinding).emailInput.getText().toString(),
                                    (fragment.binding() as FormEditBinding).phoneInput.getText().toString(),
                                    countryValue,
                                    (fragment.binding() as FormEditBinding).cityInput.getText().toString(),
                                    (fragment.binding() as FormEditBinding).stateInput.getText().toString(),
                                    (fragment.binding() as FormEditBinding).countryInput.getText().toString(),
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
                            val loginData = fragment.loginData
                            if (loginData != null) {
                                val progressBar = (fragment.binding() as FormEditBinding).progressBar
                                progressBar.setVisibility(0)
                                val billingViewModel = fragment.viewModelInstance() as BillingViewModel
                                val defaultData = fragment.defaultData
                                val apiUrl = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
                                val token = loginData.token_type + " " + loginData.access_token
                                val data = HashMap<String, Any?>()
                                data.put("billing", billingData)
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = AppPrefs()
                                }
                                val appPrefs = AppPrefs.instance!!
                                if (appPrefs.ready) {
                                    data.put(
                                        "shipping",
                                        Shipping(
                                            (fragment.binding() as FormEditBinding).firstNameInput.getText().toString(),
                                            (fragment.binding() as FormEditBinding).lastNameInput.getText().toString(),
                                            (fragment.binding() as FormEditBinding).emailInput.getText().toString(),
                                            (fragment.binding() as FormEditBinding).phoneInput.getText().toString(),
                                            countryValue,
                                            (fragment.binding() as FormEditBinding).cityInput.getText().toString(),
                                            (fragment.binding() as FormEditBinding).stateInput.getText().toString(),
                                            (fragment.binding() as FormEditBinding).countryInput.getText().toString(),
                                            stateValue
                                        )
                                    )
                                }
                                ApiConstants.launch(
                                    CoroutineScopes.viewModelScope(billingViewModel),
                                    null,
                                    0,
                                    BillingDetailsUpdateJob(billingViewModel, apiUrl, token, data, null),
                                    3
                                )
                            }
                        }
                    }
                }
            }
            4 -> {
                val fragment = this.target as BlogListFragment
                BlogListFragment.Companion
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
                val fragment = this.target as BlogListFragment2
                BlogListFragment2.Companion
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
                val fragment = this.target as ProductGalleryFragment
                ProductGalleryFragment.Companion
                (fragment.requireActivity() as HomeActivity).updateBottomBarVisibility()
                (fragment.requireActivity() as HomeActivity).replaceCurrentFragment(fragment)
            }
            7 -> {
                val fragment = this.target as LanguageFragment
                LanguageFragment.Companion
                fragment.bottomSheetDialog.dismiss()
            }
            8 -> {
                val fragment = this.target as NewReviewFragment
                NewReviewFragment.Companion
                val fragmentView = fragment.getView()
                if (fragmentView != null) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0)
                    }
                }
                if (fragment.ratingRequired) {
                    val ratingBar = (fragment.binding() as NewReviewBinding).rbReview
                    if (ViewUtils.isVisible(ratingBar) && (fragment.binding() as NewReviewBinding).rbReview.rating == 0.0f) {
                        fragment.showToast(fragment.getString(R.string.rating_required))
                        return
                    }
                }
                if ((fragment.binding() as NewReviewBinding).etReview.getText().toString().length == 0) {
                    fragment.showToast(fragment.getString(R.string.enter_your_review))
                } else {
                    val nameLayout = (fragment.binding() as NewReviewBinding).tilName
                    if (ViewUtils.isVisible(nameLayout)) {
                        if ((fragment.binding() as NewReviewBinding).etName.getText().toString().length == 0) {
                            fragment.showToast(fragment.getString(R.string.review_name_error))
                            return
                        }
                    }
                    val emailLayout = (fragment.binding() as NewReviewBinding).tilEmail
                    if (ViewUtils.isVisible(emailLayout)) {
                        if ((fragment.binding() as NewReviewBinding).etEmail.getText().toString().length == 0) {
                            fragment.showToast(fragment.getString(R.string.review_email_error))
                            return
                        }
                    }
                    val emailLayoutForPattern = (fragment.binding() as NewReviewBinding).tilEmail
                    if (ViewUtils.isVisible(emailLayoutForPattern)) {
                        ShopHelper.pendingMessage
                        val email = (fragment.binding() as NewReviewBinding).etEmail.getText().toString()
                        val matcher = Patterns.EMAIL_ADDRESS.matcher(email)
                        if (!matcher.matches()) {
                            fragment.showToast(fragment.getString(R.string.valid_email))
                            return
                        }
                    }
                    val reviewsViewModel = fragment.viewModelInstance() as ReviewsViewModel
                    val defaultData = fragment.defaultData
                    val apiUrl = defaultData.api_version_info?.api_ams_wc_post_product_reviews?.apiUrl!!
                    val data = HashMap<String, Any?>()
                    data.put("review", (fragment.binding() as NewReviewBinding).etReview.getText().toString())
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val appPrefs = AppPrefs.instance!!
                    data.put("product_id", (appPrefs.selectedProductDetails.first as Value).id)
                    data.put("reviewer_email", (fragment.binding() as NewReviewBinding).etEmail.getText().toString())
                    if ((fragment.binding() as NewReviewBinding).rbReview.getVisibility() == 0) {
                        data.put("rating", java.lang.String.valueOf((fragment.binding() as NewReviewBinding).rbReview.rating))
                    }
                    data.put("reviewer", (fragment.binding() as NewReviewBinding).etName.getText().toString())
                    ApiConstants.launch(
                        CoroutineScopes.viewModelScope(reviewsViewModel),
                        null,
                        0,
                        SubmitReviewContinuation(reviewsViewModel, apiUrl, data, null),
                        3
                    )
                }
            }
            9 -> {
                val fragment = this.target as BlogListFragment3
                BlogListFragment3.Companion
                fragment.viewStyle = "grid"
                val context = fragment.requireContext()
                val viewStyle = fragment.viewStyle
                val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                val editor = sharedPreferences.edit()
                editor.putString("blogViewType", viewStyle)
                editor.apply()
                fragment.setupViews()
            }
            10 -> {
                val fragment = this.target as ProductFilterFragment
                ProductFilterFragment.Companion
                for (entry in fragment.getFilterViewModel().selectedFilters.entries) {
                    val key = entry.key
                    val value = entry.value
                    val filterUrl = fragment.selectedFilter + "&filter[" + key + "]=" + value.toString().replace("[", "").replace("]", "").replace(" ", "")
                    fragment.selectedFilter = filterUrl
                }
                val filterViewModel = fragment.getFilterViewModel()
                val url = fragment.selectedFilter
                val liveData = filterViewModel.urlLiveData
                liveData.setValue(url)
                fragment.getActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
            11 -> {
                val fragment = this.target as SettingsFragment
                SettingsFragment.Companion
                val bottomSheet = (fragment.binding() as ProgressBinding).bottomSheet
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
                val fragment = this.target as ShippingDetailsFragment
                ShippingDetailsFragment.Companion
                if (fragment.shipDiffAddress) {
                    fragment.shipDiffAddress = false
                    val formParent = (fragment.binding() as ShippingFormBinding).clShippingFormParent
                    formParent.setVisibility(8)
                    val checkIcon = (fragment.binding() as ShippingFormBinding).checkIcon
                    val context = fragment.requireContext()
                    DrawableUtils.instance
                    val drawable = DrawableUtils.DrawableLoader.load(context, R.drawable.unchecked)
                    checkIcon.setImageDrawable(drawable)
                } else {
                    fragment.shipDiffAddress = true
                    val formParent = (fragment.binding() as ShippingFormBinding).clShippingFormParent
                    formParent.setVisibility(0)
                    val checkIcon = (fragment.binding() as ShippingFormBinding).checkIcon
                    val context = fragment.requireContext()
                    DrawableUtils.instance
                    val drawable = DrawableUtils.DrawableLoader.load(context, R.drawable.ic_tick)
                    checkIcon.setImageDrawable(drawable)
                }
            }
            13 -> {
                val fragment = this.target as ShippingMethodFragment
                ShippingMethodFragment.Companion
                if (fragment.shippingMethodResponse == null) {
                    val loadAnimation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.error_animation)
                    val errorView = (fragment.binding() as ShippingMethodBinding).errorView
                    errorView.startAnimation(loadAnimation)
                } else {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!
                    val context = fragment.requireContext()
                    val shippingMethodResponse = fragment.shippingMethodResponse!!
                    val json = Gson().toJson(shippingMethodResponse)
                    androidx.activity.g_2.c(context, "CMS_SHARED_PREFERENCES", 0, "shipping_method_response", json)
                    val cost = fragment.shippingMethodResponse?.cost?.toFloat()!!
                    val tax = fragment.shippingMethodResponse?.tax?.toFloat()!!
                    val total = tax + cost
                    if (fragment.scrollOffset == 0.0f && total == 0.0f) {
                        val paymentFragment = PaymentFragment()
                        val bundle = Bundle()
                        bundle.putString("order_status", "processing")
                        paymentFragment.setArguments(bundle)
                        fragment.navigateTo(paymentFragment)
                    } else {
                        val defaultData = ArrayUtils.defaultData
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
                val fragment = this.target as TransactionFragment
                TransactionFragment.Companion
                fragment.navigateTo(MyOrdersFragment())
            }
            15 -> {
                val amsConsentView = this.target as AMSConsentView
                AMSConsentView.Companion
                val consentListener = amsConsentView.consentListener
                if (consentListener != null) {
                    consentListener.exitApp()
                }
            }
            16 -> {
                val amsPostListView = this.target as AMSPostListView
                AMSPostListView.Companion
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
                val amsForgotPasswordView = this.target as AMSForgotPasswordView
                AMSForgotPasswordView.Companion
                val listener = amsForgotPasswordView.forgotPasswordListener
                if (listener != null) {
                    listener.navigateBack()
                }
            }
            18 -> {
                val viewHolder = this.target as SelectionAdapter.ViewHolder
                viewHolder.radioButton.setChecked(true)
            }
            else -> {
                val clearableInputView = this.target as ClearableInputView
                val editText = clearableInputView.input
                if (editText != null) {
                    val editable = editText.getText()
                    if (editable != null) {
                        editable.clear()
                    }
                    clearableInputView.onCleared()
                }
            }
        }
    }
}
