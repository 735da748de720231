/*
 * Handles clicks on the checkout field editor, and the constructor's mode decides what a click
 * does. Mode 0 hides the keyboard and validates the billing fields, plus the required shipping
 * fields when that section applies. The first failure shows a toast and stops. When everything
 * passes, it collects the entered values by field name into Billing and Shipping objects, turning
 * country and state names into codes through the stored country list. It then saves both through
 * AppPrefs, sets the loading view model's flags and navigates to CheckoutFieldsFragment. Any other
 * mode flips the fragment's create-account flag and its tick image.
 */
package dashboard

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.belrenia.android.R
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.countries.State
import app.belrenia.android.network.models.userProfile.Billing
import app.belrenia.android.network.models.userProfile.Shipping
import app.repository.AppPrefs
import toast.ToastUtil

/**
 * mode 0 is the submit path and every other value is the checkbox toggle; all data is read from
 * and written to the fragment, so it must be attached (requireContext throws otherwise).
 */
class CheckoutClickListener2(private val mode: Int,
                             private val fragment: CheckoutFieldEditorFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {


                // Hide the keyboard
                val rootView = fragment.view
                // If the fragment has no view or no activity, the keyboard is left as it is and
                // the rest of the click still runs.
                rootView?.let {
                    fragment.activity?.let { activity ->
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, 0)
                    }}

                // Local validator that stops at the first bad field in list order, so the toast
                // names that field; a null billing list gives a generic error and false.
                fun isBillingFieldsValid(checkoutFields: CheckoutFieldData): Boolean {
                    checkoutFields.checkout_billing_fields?.let { fields ->
                        // Check required fields are filled
                        for (field in fields) {
                            // isNullOrEmpty treats null and "" as missing, while whitespace such
                            // as " " counts as filled.
                            if (field.required && field.userInput.isNullOrEmpty()) {
                                ToastUtil.create(fragment.requireContext(), "${field.getCustomField(fragment.requireContext()).fieldName}${fragment.getString(R.string.is_required)}").show()
                                return false
                            }
                            // Apply each validation rule of the field
                            field.validate?.forEach { rule ->
                                if (rule.equals("phone", true)) {
                                    // Counts characters, not digits: "0123456789" (10) passes, "+1
                                    // 555" (6) passes, 15 characters fail, and null input fails
                                    // because null is not in the range.
                                    if (field.userInput?.length in 6..14) {
                                    } else {
                                        ToastUtil.create(fragment.requireContext(), fragment.getString(R.string.invalid_checkout_field, field.getCustomField(fragment.requireContext()).fieldName)).show()
                                        return false
                                    }} else if (rule.equals("email", true)) {
                                    // On null input toString() gives "null", which does not match
                                    // the email pattern, so a null value fails this rule.
                                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(field.userInput.toString()).matches()) {
                                    } else {
                                        ToastUtil.create(fragment.requireContext(), fragment.getString(R.string.invalid_checkout_field, field.getCustomField(fragment.requireContext()).fieldName)).show()
                                        return false
                                    }} else if (rule.equals("number", true)) {

                                    // all() on an empty string returns true, so "" passes; null
                                    // gives null, which is not true, so it fails; "+44" fails on
                                    // the plus sign. Rule names are compared ignoring case, and
                                    // unrecognised rules are ignored.
                                    if (field.userInput?.all { it.isDigit() } == true) {
                                    }
                                    else {
                                        ToastUtil.create(fragment.requireContext(), fragment.getString(R.string.invalid_checkout_field, field.getCustomField(fragment.requireContext()).fieldName)).show()
                                        return false
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // Billing fields are missing
                        ToastUtil.create(fragment.requireContext(), fragment.getString(R.string.some_error_occured)).show()
                        return false
                    }

                    // Check shipping fields if applicable
                    if (fragment.showShippingSection && fragment.shipToBilling) {
                        checkoutFields.checkout_shipping_fields?.let { fields ->
                            // Check required fields are filled
                            for (field in fields) {
                                if (field.required && field.userInput.isNullOrEmpty()) {
                                    ToastUtil.create(fragment.requireContext(), "${field.getCustomField(
                                        fragment.requireContext()
                                    ).fieldName}${fragment.getString(R.string.is_required)}").show()
                                    return false
                                }
                            }

                        }
                    }

                    return true
                }

                // Nothing below runs unless validation passed, so the toast is the only feedback
                // on failure.
                if (isBillingFieldsValid(fragment.checkoutFields)) {

                    val checkoutFields = fragment.checkoutFields

                    // Starts empty so that a billing_state seen before any matching
                    // billing_country keeps the raw typed text.
                    var states: ArrayList<State>? = ArrayList()

                    var companyName: String = ""
                    var country: String = ""
                    var address1: String = ""
                    var address2: String = ""
                    var city: String = ""
                    var postalCode: String = ""
                    var phone: String = ""
                    var stateCode: String = ""
                    var companyEmail: String = ""
                    var first_name: String = ""
                    var last_name: String = ""

                    // Safe to force because validation already returned false for a null billing
                    // list. The fields are matched by exact field_name, and each value defaults to
                    // "" when its input is null or the field is absent.
                    checkoutFields.checkout_billing_fields!!.forEach { item ->

                        if (item.field_name == "billing_first_name") {
                            first_name = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_last_name") {
                            last_name = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_company") {
                            companyName = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_country") {
                            // Country names are matched to the stored list ignoring case; if no
                            // name matches, country stays "" and states stays as it was.
                            val temp = AppPrefs.getAllCountries(fragment.requireContext()).firstOrNull { it.name.equals(item.userInput, true) }
                            if (temp != null) {
                                country = temp.code
                                // Replaces states with the chosen country's list, so the
                                // billing_state mapping depends on billing_country coming earlier
                                // in the list.
                                states = temp.states as ArrayList<State>?
                            }
                        }
                        if (item.field_name == "billing_address_1") {
                            address1 = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_address_2") {
                            address2 = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_city") {
                            city = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_state") {
                            if (states!!.isNotEmpty()) {
                                // For example, input "california" against a state named
                                // "California" with code "CA" yields "CA"; when no name matches,
                                // the raw input is kept.
                                stateCode = states!!.firstOrNull { it.name.equals(item.userInput, true) }?.code ?: item.userInput ?: ""
                            } else {
                                stateCode = item.userInput ?: ""
                            }

                        }


                        if (item.field_name == "billing_postcode") {
                            postalCode = item.userInput ?: ""
                        }

                        if (item.field_name == "billing_phone") {
                            phone = item.userInput ?: ""
                        }
                        if (item.field_name == "billing_email") {
                            companyEmail = item.userInput ?: ""
                        }


                    }


                    // Shipping values default to "" so a missing or null shipping field ends up
                    // empty in the saved Shipping.
                    var shipping_first_name: String = ""
                    var shipping_last_name: String = ""
                    var shipping_company_name: String = ""
                    var shipping_country: String = ""
                    var shipping_address1: String = ""
                    var shipping_address2: String = ""
                    var shipping_city: String = ""
                    var shipping_postalCode: String = ""
                    var shipping_stateCode: String = ""
                    var shipping_states: ArrayList<State>? = ArrayList()


                    // A null shipping list is skipped and every shipping value stays "".
                    checkoutFields.checkout_shipping_fields?.forEach { item ->

                        if (item.field_name == "shipping_first_name") {
                            shipping_first_name = item.userInput ?: ""
                        }
                        if (item.field_name == "shipping_last_name") {
                            shipping_last_name = item.userInput ?: ""
                        }
                        if (item.field_name == "shipping_company") {
                            shipping_company_name = item.userInput ?: ""
                        }
                        if (item.field_name=="shipping_country"){

                            // Unlike billing, an empty shipping country skips the lookup entirely,
                            // leaving shipping_country "" and shipping_states empty.
                            if (!item.userInput.isNullOrEmpty()) {

                                val temp = AppPrefs.getAllCountries(fragment.requireContext()).firstOrNull { it.name.equals(item.userInput, true) }

                                if (temp != null) {
                                    shipping_country = temp.code
                                    shipping_states = temp.states as ArrayList<State>?
                                }
                            }

                        }

                        if (item.field_name == "shipping_address_1") {
                            shipping_address1 = item.userInput ?: ""
                        }
                        if (item.field_name == "shipping_address_2") {
                            shipping_address2 = item.userInput ?: ""
                        }
                        if (item.field_name == "shipping_city") {
                            shipping_city = item.userInput ?: ""
                        }


                        if (item.field_name == "shipping_state") {
                            // An empty shipping state leaves shipping_stateCode as ""; otherwise
                            // the name-to-code mapping works as for billing, using shipping_states
                            // from an earlier shipping_country.
                            if (!item.userInput.isNullOrEmpty()) {
                                if (shipping_states!!.isNotEmpty()) {
                                    shipping_stateCode = shipping_states!!.firstOrNull { it.name.equals(item.userInput, true) }?.code ?: item.userInput ?: ""
                                } else {
                                    shipping_stateCode = item.userInput ?: ""
                                }
                            }

                        }

                        if (item.field_name == "shipping_postcode") {
                            shipping_postalCode = item.userInput ?: ""
                        }


                    }

                    // Arguments are positional: address1, address2, city, company, country code,
                    // email, first and last name, phone, postcode, state code.
                    var billing = Billing(address1, address2, city, companyName, country, companyEmail, first_name, last_name, phone, postalCode, stateCode)

                    // Shipping takes no email or phone, and its country and state come only from
                    // the shipping fields even when the shipping section is hidden.
                    var shipping = Shipping(shipping_address1, shipping_address2, shipping_city, shipping_company_name, shipping_country, shipping_first_name, shipping_last_name, shipping_postalCode, shipping_stateCode)

                    // Both records are saved before navigation, whatever the shipToBilling
                    // setting, so the next screen can read them from AppPrefs.
                    AppPrefs.saveLocalBillingData(fragment.requireContext(), billing)

                    AppPrefs.saveLocalShippingData(fragment.requireContext(), shipping)


                    // error becomes true only when the create-account section is visible and the
                    // box is ticked; success uses the update-account section with the same flag.
                    fragment.loadingViewModel.error.value = fragment.binding.clCreateAccount.isVisible && fragment.isCreateAccountChecked

                    fragment.loadingViewModel.success.value = fragment.binding.clUpdateAccount.isVisible && fragment.isCreateAccountChecked


                    fragment.loadingViewModel.error.value = fragment.binding.clCreateAccount.isVisible && fragment.isCreateAccountChecked

                    fragment.loadingViewModel.success.value = fragment.binding.clUpdateAccount.isVisible && fragment.isCreateAccountChecked

                    // Reached only after a passing validation and after both saves.
                    fragment.navigateTo(CheckoutFieldsFragment())
                }
            }
            else -> {
                // Other modes play the tap animation first and then toggle the flag.
                fragment.binding.imageThree.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.view_tap))
                // The flag and the image are flipped together so the tick shown always matches
                // isCreateAccountChecked.
                if (fragment.isCreateAccountChecked) {
                    fragment.isCreateAccountChecked = false
                    fragment.binding.imageThree.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.unchecked))
                } else {
                    fragment.isCreateAccountChecked = true
                    fragment.binding.imageThree.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_tick))
                }
            }
        }
    }
}
