/*
 * Builds the checkout step that shows either a form of extra checkout fields or a single
 * order-comments box, then runs a login, profile and auth-cookie chain whose last step opens the
 * next screen. onViewCreated reads cached default data, login data and checkout-field JSON from
 * AppPrefs. It inflates one row per field into llContainer through addFieldView, or shows the
 * built-in text area when no field list exists. LiveData observers chain the network steps. A
 * successful login saves the login and calls fetchUserProfile. A successful profile call clears
 * the local billing and shipping entries and calls fetchUserAuthCookies. A successful cookie call
 * navigates on, using ShopHelper.isFirstLaunch and orderTotal. saveOrderFields and the companion's
 * savedOrderFields write and read the entered values under one shared preferences key.
 */
package dashboard

import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.CheckoutFieldPresenter
import app.databinding.CheckoutFieldsBinding
import app.databinding.PageItemBinding
import app.viewmodel2.CartViewModel
import app.viewmodel2.LoadingStateViewModel
import app.viewmodel2.LoginViewModel
import app.viewmodel2.editProfile
import app.viewmodel2.getUserAuthCookies
import ads.ShopHelper
import adapters.OrderActionClickListener
import app.login.ClickListener
import app.titlebar.TitleBarListener
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import base.BaseFragment
import app.base.BasePresenter
import toast.ToastUtil
import java.util.Calendar

/**
 * The base class supplies `viewModel` as a LoginViewModel and `binding` as the
 * CheckoutFieldsBinding built by createBinding below.
 */
class CheckoutFieldsFragment : BaseFragment<LoginViewModel, CheckoutFieldsBinding>() {
    /**
     * Assigned only in onViewCreated. fetchUserProfile and fetchUserAuthCookies read it, so
     * calling them before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Starts from the cached login and is replaced by a successful login result. While it is null,
     * both fetch methods do nothing.
     */
    private var loginData: LoginData? = null
    /**
     * Null when the cached JSON string is empty. Its checkout_additional_fields list decides which
     * form is shown and what saveOrderFields stores.
     */
    private var checkoutFieldData: CheckoutFieldData? = null
    /**
     * Kept in step with amountViewModel.discount. The auth-cookie handler compares it with exactly
     * 0.0f to choose the next screen.
     */
    var orderTotal: Float = 0.0f
    /**
     * This flag and the next two are written only by the fieldsViewModel observers registered in
     * onViewCreated.
     */
    var isBillingReady = false
    var isShippingReady = false
    var isPaymentReady = false
    /**
     * Created lazily from the fallback store, extras and factory providers. onViewCreated observes
     * its flagF and discount values.
     */
    private val amountViewModel by createViewModelLazy(
        CartViewModel::class,
        ViewModelStoreFallbackProvider(this),
        CreationExtrasFallbackProvider(this),
        ViewModelFactoryFallbackProvider(this)
    )
    /**
     * Created lazily. Its loading value is set to true after a successful login or profile result,
     * and its error, success and empty values feed the three flags.
     */
    private val fieldsViewModel by createViewModelLazy(
        LoadingStateViewModel::class,
        ViewModelStoreProvider(this),
        CreationExtrasProvider(this),
        ViewModelFactoryProvider(this)
    )
    /**
     * Tells the base class which ViewModel type to build for `viewModel`.
     */
    override fun getViewModelClass() = LoginViewModel::class.java

    /**
     * The presenter wraps the base class's apiService in a CheckoutFieldPresenter.
     */
    override fun createPresenter(): BasePresenter =
        CheckoutFieldPresenter(apiService)

    /**
     * Binds views by hand: it inflates fragment_additional_field and looks up each required view
     * in a fixed order. The order is ams_button, ams_title_bar, cl_parent, the text-area include
     * (its et_value, then tv_label), ll_container, progress_bar and rl_button. It throws
     * NullPointerException with the resource name of the first view not found.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckoutFieldsBinding {
        val view = inflater.inflate(R.layout.fragment_additional_field, container, false)

        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.ams_button
        val button = view.findViewById<AMSButtonView>(R.id.ams_button)
        if (button != null) {
            missingId = R.id.ams_title_bar
            val titleBar = view.findViewById<AMSTitleBar>(R.id.ams_title_bar)
            if (titleBar != null) {
                missingId = R.id.cl_parent
                if (view.findViewById<RelativeLayout>(R.id.cl_parent) != null) {
                    missingId = R.id.layout_custom_field_text_area
                    val etValue3 = view.findViewById<View>(R.id.layout_custom_field_text_area)
                    if (etValue3 != null) {
                        // Failures inside the text-area include use their own id tracker, starting
                        // at et_value, and resolve the name through the include's resources.
                        var textAreaMissingId = R.id.et_value
                        val etValue = etValue3.findViewById<EditText>(R.id.et_value)
                        if (etValue != null) {
                            // The include root must be a LinearLayout, or this cast throws
                            // ClassCastException. The same LinearLayout is passed in two positions
                            // of PageItemBinding.
                            val textAreaParent = etValue3 as LinearLayout
                            val tvLabel = etValue3.findViewById<TextView>(R.id.tv_label)
                            if (tvLabel != null) {
                                val pageItemBinding = PageItemBinding(
                                    textAreaParent, etValue, textAreaParent, tvLabel
                                )
                                missingId = R.id.ll_container
                                val llContainer = view.findViewById<LinearLayout>(R.id.ll_container)
                                if (llContainer != null) {
                                    missingId = R.id.progress_bar
                                    val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
                                    if (progressBar != null) {
                                        missingId = R.id.rl_button
                                        // cl_parent and rl_button are only checked for presence
                                        // and are not kept in the binding.
                                        if (view.findViewById<RelativeLayout>(R.id.rl_button) != null) {
                                            return CheckoutFieldsBinding(
                                                view as FrameLayout, button, titleBar, pageItemBinding, llContainer, progressBar
                                            )
                                        }
                                    }
                                }
                                // Reached when ll_container, progress_bar or rl_button is missing.
                                val resourceName = view.resources.getResourceName(missingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            // Reached when et_value exists but tv_label does not.
                            textAreaMissingId = R.id.tv_label
                        }
                        val resourceName = etValue3.resources.getResourceName(textAreaMissingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        // Reached when a lookup before the text-area include's children fails.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Inflates with llContainer as parent only for layout params (attachToRoot false), then adds
     * the row itself. Rows therefore appear in the order this is called, which is the field list's
     * order. Returns the row root so callers can find its child views.
     */
    private fun addFieldView(layoutRes: Int): View {
        val view = layoutInflater.inflate(
            layoutRes,
            (binding as CheckoutFieldsBinding).llContainer,
            false
        )
        (binding as CheckoutFieldsBinding).llContainer.addView(view)
        return view
    }

    /**
     * Shared by "text" and "password" fields. The hint comes from getCustomField's fieldName, and
     * the input type follows its fieldType. Every keystroke is reported to the callback through
     * CallbackTextWatcher.
     */
    private fun bindTextField(field: CustomCheckoutField, l: (String) -> Unit) {
        val binding = addFieldView(R.layout.layout_custom_field_textview)
        val til = binding.findViewById<TextInputLayout>(R.id.til_label)
        val input = binding.findViewById<TextInputEditText>(R.id.et_value)

        val customField = field.getCustomField(requireContext())
        til.hint = customField.fieldName
        // "number" uses the phone class, which allows digits and phone symbols. "password" also
        // masks the text with PasswordTransformationMethod. Every other type, including "text",
        // gets multi-line plain text.
        when (customField.fieldType) {
            "number" -> input.inputType = android.text.InputType.TYPE_CLASS_PHONE
            "email" -> input.inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "password" -> {
                input.inputType =
                    android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                input.transformationMethod = PasswordTransformationMethod()
            }

            else -> input.inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        input.addTextChangedListener(CallbackTextWatcher(l))
    }

    /**
     * Gives the base class the hosting activity's Application, so it fails if the fragment is not
     * attached.
     */
    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before any fetch call runs, because both fetch methods read
        // defaultData.
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())

        loginData = AppPrefs.instance!!.getLoginData(requireContext())
        val titleConfig = getString(R.string.addTxt)
        // Only menu item selections are forwarded to handleTitleBarItem. The close and search
        // callbacks are left empty.
        with(binding as CheckoutFieldsBinding) {
            titleBar.setTitleBarHeading(titleConfig)
            titleBar.setTitleBarListener(object : TitleBarListener {
                override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
                    handleTitleBarItem(menuItem, this@CheckoutFieldsFragment)
                }

                override fun onClose() {}
                override fun onSearchSubmitted(query: String) {}
                override fun onSearchCleared() {}
                override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
            })
        }

        // An empty cached string leaves checkoutFieldData null. Otherwise Gson parses it, and
        // malformed JSON makes fromJson throw JsonSyntaxException.
        val reseponse = AppPrefs.instance!!.getCheckoutFieldsData(requireContext())
        checkoutFieldData =
            if (reseponse.isEmpty()) null else Gson().fromJson(
                reseponse,
                CheckoutFieldData::class.java
            )

        // Any non-null list, even an empty one, takes this branch. It shows llContainer and hides
        // the comment box, so an empty list leaves the screen with no input at all.
        if (checkoutFieldData?.checkout_additional_fields != null) {
            checkoutFieldData?.checkout_additional_fields?.let { fields ->
                (binding as CheckoutFieldsBinding).llContainer.visibility = View.VISIBLE
                (binding as CheckoutFieldsBinding).pageItem.let {
                    it.llTextAreaParent.visibility = View.GONE
                }
                // Each field adds one row chosen by its type. A type outside the listed cases adds
                // nothing, because the when has no else branch.
                for (field in fields) {
                    when (field.type) {
                        "text" -> {
                            // The handler object is given to bindTextField as the per-keystroke
                            // callback. "password" below takes the same path with a different
                            // handler.
                            val l = CustomFieldInputHandler2(field)
                            bindTextField(field, l)
                        }

                        "textarea" -> {
                            // Textarea rows use their own layout. The label shows the field name
                            // and the input hint shows field.placeholder.
                            val l2 = CheckoutFieldInputSetter2(field)
                            val view2 = addFieldView(R.layout.layout_custom_field_textarea)
                            view2.findViewById<TextView>(R.id.tv_label).text =
                                field.getCustomField(requireContext()).fieldName
                            view2.findViewById<EditText>(R.id.et_value)
                                .apply { hint = field.placeholder }
                                .addTextChangedListener(FieldTextWatcher(l2))
                        }

                        "password" -> {
                            val l = CheckoutFieldInputHandler2(field)
                            bindTextField(field, l)
                        }

                        "date" -> {
                            val l = CustomFieldInputHandler3(field)
                            val view2 = addFieldView(R.layout.layout_custom_field_dateview)
                            val til =
                                view2.findViewById<TextInputLayout>(R.id.til_label)
                            val input =
                                view2.findViewById<TextInputEditText>(R.id.et_value)

                            til.hint = field.getCustomField(requireContext()).fieldName
                            // TYPE_NULL keeps the soft keyboard closed. The click listener and the
                            // focus listener both receive the same input, handler and index 0, so
                            // either can open the date picker.
                            input.inputType = InputType.TYPE_NULL
                            input.setOnClickListener(DateFieldClickListener(this, input, l, 0))
                            input.onFocusChangeListener = DateFieldFocusListener(this, input, l, 0)
                        }

                        "checkbox" -> {
                            // The checkbox text is the field name. Check changes go to
                            // CheckboxChangeListener with index 0 and the holder.
                            val t = CheckboxFieldHolder(field)
                            val checkBox = addFieldView(R.layout.layout_custom_field_checkbox)
                                .findViewById<CheckBox>(R.id.checkbox)
                            checkBox.text = field.getCustomField(requireContext()).fieldName
                            checkBox.setOnCheckedChangeListener(CheckboxChangeListener(0, t))
                        }

                        "select" -> {
                            val l = CheckoutFieldInputUpdater(field)
                            val dropdown = addFieldView(R.layout.layout_custom_field_dropdown)
                                .findViewById<AutoCompleteTextView>(R.id.tv_value)
                            dropdown.hint = field.getCustomField(requireContext()).fieldName
                            // A null options list becomes an empty adapter, so the dropdown opens
                            // with no entries. The touch listener gets the dropdown and index 0.
                            val adapter = ArrayAdapter(
                                requireContext(),
                                R.layout.layout_item_dropdown,
                                field.options ?: arrayListOf()
                            )
                            dropdown.setOnItemClickListener(DropdownItemClickListener(l))
                            dropdown.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            dropdown.setOnTouchListener(DropDownTouchListener(dropdown, 0))
                        }

                        "multiselect" -> {
                            val l = CheckoutFieldInputUpdaterB(field)
                            val view2 = addFieldView(R.layout.layout_custom_field_multiselect)
                            view2.findViewById<TextInputLayout>(R.id.til_label).hint =
                                field.getCustomField(requireContext()).fieldName
                            val etValue = view2.findViewById<EditText>(R.id.et_value)

                            // Every option starts unselected. The list is handed, with the
                            // fragment, handler and the value 1, to the click listener that
                            // handles the et_value taps.
                            val options: ArrayList<String> =
                                field.options as ArrayList<String>? ?: arrayListOf()
                            val multipleOptions = arrayListOf<MultipleOptionData>()
                            options.forEach { string ->
                                multipleOptions.add(
                                    MultipleOptionData(
                                        string,
                                        false
                                    )
                                )
                            }
                            etValue.setOnClickListener(
                                OrderActionClickListener(
                                    etValue,
                                    multipleOptions,
                                    this@CheckoutFieldsFragment,
                                    l,
                                    1
                                )
                            )
                        }

                        "radio" -> {
                            // One RadioButton is added per option, each with a generated id so the
                            // RadioGroup can track the checked button. When options is null the
                            // group stays empty and no change listener is set.
                            val s = CheckoutFieldInputHandler3(field)
                            val view2 = addFieldView(R.layout.layout_custom_field_radio)
                            view2.findViewById<TextView>(R.id.tv_label).text =
                                field.getCustomField(requireContext()).fieldName
                            val radioGroup = view2.findViewById<RadioGroup>(R.id.radio_group)
                            field.options?.let {
                                for (string in it) {
                                    val radioButton = RadioButton(requireContext()).apply {
                                        id = View.generateViewId()
                                        layoutParams = RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.MATCH_PARENT,
                                            RadioGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        text = string
                                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                        // RTL layout direction moves the button to the opposite
                                        // side from the default left-to-right layout.
                                        layoutDirection = View.LAYOUT_DIRECTION_RTL
                                    }
                                    radioGroup.addView(radioButton)
                                }
                                // The listener receives the same option list used to build the
                                // buttons, so its positions match the buttons' order.
                                radioGroup.setOnCheckedChangeListener(RadioOptionChangeListener(it, s))
                            }
                        }

                        "heading" -> {
                            // A heading row only shows the field name and records no input.
                            addFieldView(R.layout.layout_custom_field_heading)
                                .findViewById<TextView>(R.id.tv_heading).text =
                                field.getCustomField(requireContext()).fieldName
                        }
                    }
                }
            }
        } else {
            // Used when no field list was cached. The built-in text area is shown with the
            // order-comments label and hint, and saveOrderFields later reads its text.
            with(binding as CheckoutFieldsBinding) {
                llContainer.visibility = View.GONE
                pageItem.let {
                    it.llTextAreaParent.visibility = View.VISIBLE
                    it.tvLabel.text = getString(R.string.order_comments)
                    it.etValue.hint = getString(R.string.extra_order_comments)
                }
            }
        }

        // Each observer copies the latest LiveData value into its flag. Updates stop when the view
        // lifecycle ends.
        fieldsViewModel.error.observe(viewLifecycleOwner, Observer({ isBillingReady = it }))
        fieldsViewModel.success.observe(viewLifecycleOwner, Observer({ isShippingReady = it }))
        fieldsViewModel.empty.observe(viewLifecycleOwner, Observer({ isPaymentReady = it }))

        with(binding as CheckoutFieldsBinding) {
            val continuetxt = getString(R.string.continue_)
            // The button label comes from the continue_ string, and taps go to ClickListener with
            // the value 1 and this fragment.
            button.setButtonText(continuetxt)
            button.setOnClickListener(ClickListener(1, this@CheckoutFieldsFragment))
        }

        // This observer is tied to the activity's lifecycle, not the view's, so it stays
        // registered after this fragment's view is destroyed.
        amountViewModel.flagF.observe(activity as LifecycleOwner, BooleanFlagObserver)

        // The progress bar is hidden for every emission, including null. Success saves the login
        // JSON, sets loading, stores isLoggedIn true in CMS_SHARED_PREFERENCES and then calls
        // fetchUserProfile. Failure shows the server message, or a generic error when errorBody or
        // its message is null.
        viewModel.loginLiveData.observe(
            viewLifecycleOwner
        ) { apiResult: ApiResult<*>? ->
            (binding as CheckoutFieldsBinding).progressBar.visibility = View.GONE
            if (apiResult is ApiResult.Success<*>) {
                loginData = (apiResult as ApiResult.Success<*>).value as LoginData?
                AppPrefs.instance!!.saveLoginData(
                    requireContext(),
                    Gson().toJson(loginData)
                )
                fieldsViewModel.loading.value = true
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .edit() { putBoolean("isLoggedIn", true) }
                fetchUserProfile()
            } else if (apiResult is ApiResult.Failure) {
                ToastUtil.error(
                    requireContext(),
                    (apiResult as ApiResult.Failure).errorBody?.message ?: getString(R.string.some_error_occured)
                ).show()
            }
        }

        // On success the profile JSON is saved and the cached local billing and shipping entries
        // are removed before fetchUserAuthCookies is called. A failure only shows a toast, so the
        // chain stops there.
        viewModel.userProfileLiveData.observe(
            viewLifecycleOwner
        ) { apiResult2: ApiResult<*>? ->
            (binding as CheckoutFieldsBinding).progressBar.visibility = View.GONE
            if (apiResult2 is ApiResult.Success<*>) {
                AppPrefs.instance!!.saveUserProfileData(
                    requireContext(),
                    Gson().toJson((apiResult2 as ApiResult.Success<*>).value)
                )
                fieldsViewModel.loading.value = true
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit().remove("local_billing_data").apply()
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit().remove("local_shipping_data").apply()
                fetchUserAuthCookies()
            } else if (apiResult2 is ApiResult.Failure) {
                ToastUtil.error(
                    requireContext(),
                    (apiResult2 as ApiResult.Failure).errorBody?.message ?: getString(R.string.some_error_occured)
                ).show()
            }
        }

        // Only success is handled, and the progress bar is left as is. On first launch, an
        // orderTotal of exactly 0.0f opens PaymentFragment with order_status "processing"; any
        // other total opens PaymentMethodFragment. When it is not the first launch,
        // ShippingMethodFragment opens instead.
        viewModel.authCookiesLiveData.observe(
            viewLifecycleOwner
        ) { apiResult3: ApiResult<*>? ->
            if (apiResult3 is ApiResult.Success<*>) {
                AppPrefs.instance!!.saveAuthCookies(
                    requireContext(),
                    Gson().toJson((apiResult3 as ApiResult.Success<*>).value)
                )
                if (ShopHelper.isFirstLaunch) {
                    if (orderTotal == 0.0f) {
                        val frag = PaymentFragment()
                        val bundle = Bundle()
                        bundle.putString("order_status", "processing")
                        frag.arguments = bundle
                        navigateTo(frag)
                    } else {
                        navigateTo(PaymentMethodFragment())
                    }
                } else {
                    navigateTo(ShippingMethodFragment())
                }
            }
        }

        // A null result is ignored. A success saves the profile JSON, and both success and failure
        // go on to fetchUserAuthCookies.
        viewModel.updateProfileLiveData.observe(
            viewLifecycleOwner
        ) { apiResult3: ApiResult<*>? ->
            (binding as CheckoutFieldsBinding).progressBar.visibility = View.GONE
            if (apiResult3 != null) {
                if (apiResult3 is ApiResult.Success<*>) {
                    AppPrefs.instance!!.saveUserProfileData(
                        requireContext(),
                        Gson().toJson((apiResult3 as ApiResult.Success<*>).value)
                    )
                }
                fetchUserAuthCookies()
            }
        }

        (amountViewModel as CartViewModel).discount.observe(
            viewLifecycleOwner
        ) { orderTotal3: Float ->
            orderTotal = orderTotal3
        }
    }

    /**
     * Does nothing when loginData is null. The header value is token_type and access_token joined
     * by a space, for example "Bearer abc123". The billing and shipping entries are added to the
     * body only when the local cache has them. A missing profile URL in defaultData makes the !!
     * throw NullPointerException.
     */
    fun fetchUserProfile() {
        loginData?.let {
            (binding as CheckoutFieldsBinding).progressBar.visibility = View.VISIBLE
            viewModel.editProfile(
                defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!,
                "${it.token_type} ${it.access_token}",
                hashMapOf<String, Any>().also { map ->
                    AppPrefs.instance!!.getLocalBillingData(requireContext())
                        ?.let { billing -> map["billing"] = billing }
                    AppPrefs.instance!!.getLocalShippingData(requireContext())
                        ?.let { shipping -> map["shipping"] = shipping }
                })
        }
    }

    /**
     * Opens the dialog on today's date. Calendar.MONTH is zero-based, as DatePickerDialog expects,
     * and DateSetListener passes the chosen date to the callback.
     */
    fun showDatePicker(l: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(requireContext(), DateSetListener(l), year, month, day).show()
    }

    /**
     * Uses the same authorization header as fetchUserProfile but leaves the progress bar alone. It
     * does nothing when loginData is null.
     */
    private fun fetchUserAuthCookies() {
        loginData?.let {
            viewModel.getUserAuthCookies(
                defaultData.api_version_info?.api_ams_wc_get_user_auth_cookies?.apiUrl!!,
                "${it.token_type} ${it.access_token}"
            )
        }
    }

    /** Keeps the order notes and the additional fields' values for the order (PaymentFragment sends them). */
    fun saveOrderFields() {
        // LinkedHashMap keeps insertion order, so the JSON keys follow the field list's order.
        val values = LinkedHashMap<String, String>()
        val fields = checkoutFieldData?.checkout_additional_fields
        // With no field list, only a non-blank comment is stored under "order_comments". A blank
        // comment gives an empty map, stored as "{}".
        if (fields == null) {
            binding.pageItem.etValue.text.toString().takeIf { it.isNotBlank() }?.let { values["order_comments"] = it }
        } else {
            // Fields with an empty name or empty input are skipped. If two fields share a name,
            // the later value replaces the earlier one but keeps the first entry's position.
            fields.forEach { field -> if (!field.field_name.isNullOrEmpty() && !field.userInput.isNullOrEmpty()) values[field.field_name] = field.userInput!! }
        }
        // The JSON replaces any earlier value under ORDER_FIELDS, and apply() writes it to disk in
        // the background.
        AppPrefs.getInstance().sharedPreferences(requireContext()).edit().putString(ORDER_FIELDS, Gson().toJson(values)).apply()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * The same key is used by saveOrderFields to write and savedOrderFields to read, so both
         * must keep it.
         */
        private const val ORDER_FIELDS = "checkout_order_fields"

        /**
         * Returns an empty map when nothing was saved or the JSON parses to null. The TypeToken
         * carries the Map<String, String> type that erasure would otherwise lose. For example,
         * {"order_comments":"Leave at door"} gives a map with one entry.
         */
        fun savedOrderFields(context: Context): Map<String, String> {
            val json = AppPrefs.getInstance().sharedPreferences(context).getString(ORDER_FIELDS, null) ?: return emptyMap()
            return Gson().fromJson<Map<String, String>>(json, object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        }
    }
}
