package dashboard

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.base.BasePresenter
import app.belrenia.android.R
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField
import app.databinding.FragmentCheckoutFieldEditorBinding
import app.login.ClickHandler
import app.repository.ApiResult
import app.repository.AppPrefs
import app.titlebar.TitleBarListener
import app.viewmodel2.FieldEditorViewModel
import app.viewmodel2.LoadingStateViewModel
import app.viewmodel2.getCustomFields
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import config.ApiConfig
import repository.CheckoutFieldsRepository
import toast.ToastUtil
import java.util.Calendar

/**
 * Billing and shipping form of the checkout when the store's checkout field editor sets the fields: the fields come
 * from the shop, each input goes to its field's userInput, and Continue (CheckoutClickListener2) validates and saves
 * them as the local billing and shipping addresses before the additional fields.
 */
class CheckoutFieldEditorFragment : BaseFragment<FieldEditorViewModel, FragmentCheckoutFieldEditorBinding>() {

    var checkoutFields = CheckoutFieldData()
    var showShippingSection = false

    /** The shipping fields are in use ("ship to a different address" ticked). */
    var shipToBilling = false

    @JvmField
    var isCreateAccountChecked = false

    val loadingViewModel: LoadingStateViewModel by activityViewModels()

    /** State dropdown of each section ("billing", "shipping"), refilled when its country changes. */
    private val stateDropdowns = HashMap<String, AutoCompleteTextView>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = FieldEditorViewModel::class.java

    override fun createPresenter(): BasePresenter = CheckoutFieldsRepository(apiService)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultData = AppPrefs.getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.billingAdd))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) =
                handleTitleBarItem(item, this@CheckoutFieldEditorFragment)

            override fun onClose() {}
            override fun onSearchSubmitted(query: String) {}
            override fun onSearchCleared() {}
            override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
        })

        val loggedIn = AppPrefs.getInstance().isUserLoggedIn(requireContext())
        val signUpAtCheckout = defaultData.account_settings?.any {
            it.id == "woocommerce_enable_signup_and_login_from_checkout" && it.value == "yes"
        } == true
        val updateToggle = defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout == 1
        binding.clCreateAccount.visibility = if (!loggedIn && signUpAtCheckout) View.VISIBLE else View.GONE
        binding.clUpdateAccount.visibility = if (loggedIn && updateToggle) View.VISIBLE else View.GONE
        binding.imageThree.setOnClickListener(CheckoutClickListener2(1, this))
        binding.imageOne.setOnClickListener(ClickHandler(5, this))
        binding.ivShipToDifferent.setOnClickListener {
            shipToBilling = !shipToBilling
            binding.ivShipToDifferent.setImageResource(if (shipToBilling) R.drawable.ic_tick else R.drawable.unchecked)
            binding.llShippingFields.visibility = if (shipToBilling) View.VISIBLE else View.GONE
        }
        binding.amsButton.setButtonText(getString(R.string.continue_).uppercase())
        binding.amsButton.setOnClickListener(CheckoutClickListener2(0, this))

        viewModel.checkoutFields.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            if (result is ApiResult.Success && result.value != null) {
                checkoutFields = result.value!!
                AppPrefs.saveCheckoutFields(requireContext(), checkoutFields)
                showFields()
            } else if (result is ApiResult.Failure) {
                ToastUtil.error(requireContext(), getString(R.string.some_error_occured)).show()
            }
        }
        // the checkout fields have no endpoint descriptor in the default data: they live under the v1 routes
        viewModel.getCustomFields("${ApiConfig.apiV1BaseUrl}/checkout-fields")
    }

    private fun showFields() {
        binding.llBillingFields.removeAllViews()
        binding.llShippingFields.removeAllViews()
        val profile = AppPrefs.getUserProfileData(requireContext())
        val billing = AppPrefs.getLocalBillingData(requireContext()) ?: profile?.billing
        val shipping = AppPrefs.getLocalShippingData(requireContext()) ?: profile?.shipping
        checkoutFields.checkout_billing_fields?.forEach { addField(binding.llBillingFields, "billing", it, billing) }
        val shippingFields = checkoutFields.checkout_shipping_fields
        showShippingSection = !shippingFields.isNullOrEmpty() && !AppPrefs.getInstance().ready
        binding.llShippingSection.visibility = if (showShippingSection) View.VISIBLE else View.GONE
        shippingFields?.forEach { addField(binding.llShippingFields, "shipping", it, shipping) }
    }

    /** A field's saved value (country and state as their names, as the form shows and CheckoutClickListener2 reads). */
    private fun savedValue(field: CustomCheckoutField, address: Any?): String {
        if (address == null) return ""
        val saved = Gson().toJsonTree(address).asJsonObject
        fun value(key: String) = saved.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val key = field.field_name?.substringAfter('_') ?: return ""
        val country = AppPrefs.getAllCountries(requireContext()).firstOrNull { it.code.equals(value("country"), true) }
        return when (key) {
            "country" -> country?.name ?: value(key)
            "state" -> country?.states?.firstOrNull { it.code.equals(value(key), true) }?.name ?: value(key)
            else -> value(key)
        }
    }

    private fun addField(container: LinearLayout, section: String, field: CustomCheckoutField, address: Any?) {
        val setter = CheckoutFieldSetter(field)
        val value = savedValue(field, address)
        setter(value)
        val name = field.getCustomField(requireContext()).fieldName + if (field.required) " *" else ""
        val key = field.field_name?.substringAfter('_')
        when {
            field.type == "country" || field.type == "state" || field.type == "select" || key == "country" || key == "state" -> {
                val dropdown = layoutInflater.inflate(R.layout.layout_custom_field_dropdown, container, false) as AutoCompleteTextView
                container.addView(dropdown)
                dropdown.hint = name
                dropdown.setText(value)
                val options: List<String> = when {
                    key == "country" && section == "billing" ->
                        AppPrefs.getBillingCountries(requireContext()).mapNotNull { it?.name }
                    key == "country" -> AppPrefs.getInstance().getAllShippingCountries(requireContext()).map { it.name }
                    key == "state" -> statesOf(savedValue(CustomCheckoutField(field_name = section + "_country"), address))
                    else -> field.options ?: emptyList()
                }
                dropdown.setAdapter(ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, options))
                dropdown.setOnTouchListener(DropDownTouchListener(dropdown, 1))
                dropdown.addTextChangedListener(CallbackTextWatcher(setter))
                if (key == "state") stateDropdowns[section] = dropdown
                if (key == "country") dropdown.setOnItemClickListener(DropdownItemClickListener { countryName ->
                    setter(countryName)
                    stateDropdowns[section]?.let {
                        it.setText("")
                        it.setAdapter(ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, statesOf(countryName)))
                    }
                }) else dropdown.setOnItemClickListener(DropdownItemClickListener(setter))
            }

            field.type == "textarea" -> {
                val view = layoutInflater.inflate(R.layout.layout_custom_field_textarea, container, false)
                container.addView(view)
                view.findViewById<TextView>(R.id.tv_label).text = name
                val input = view.findViewById<EditText>(R.id.et_value)
                input.hint = field.placeholder
                input.setText(value)
                input.addTextChangedListener(CallbackTextWatcher(setter))
            }

            else -> {
                val layout = if (field.type == "date") R.layout.layout_custom_field_dateview else R.layout.layout_custom_field_textview
                val view = layoutInflater.inflate(layout, container, false)
                container.addView(view)
                view.findViewById<TextInputLayout>(R.id.til_label).hint = name
                val input = view.findViewById<EditText>(R.id.et_value)
                input.setText(value)
                when (field.type) {
                    "email" -> input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    "tel", "number" -> input.inputType = InputType.TYPE_CLASS_PHONE
                    "password" -> {
                        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        input.transformationMethod = PasswordTransformationMethod()
                    }
                    "date" -> {
                        input.inputType = InputType.TYPE_NULL
                        input.setOnClickListener(DateFieldClickListener(this, input, setter, 1))
                        input.onFocusChangeListener = DateFieldFocusListener(this, input, setter, 1)
                    }
                    else -> input.inputType = InputType.TYPE_CLASS_TEXT
                }
                input.addTextChangedListener(CallbackTextWatcher(setter))
            }
        }
    }

    private fun statesOf(countryName: String): List<String> {
        viewModel._countryData = Pair(AppPrefs.getAllCountries(requireContext()), countryName)
        return viewModel.getStatesForCountry().first?.map { it.name } ?: emptyList()
    }

    fun showDatePicker(onDateSet: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireContext(), CartDateSetListener(onDateSet),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val NO_POSITION = -1
    }
}
