/*
 * Shows a billing address form and prefills it either from the stored user profile, when the
 * isLoggedIn preference is set, or from locally saved billing data. It keeps a state dropdown in
 * step with whichever country is chosen. The country dropdown lists names from the stored
 * billing-country list, while state lookups search the full stored country list by name, so both
 * lists must use the same names. Button clicks go to ClickListener. Results from the view model's
 * userProfileData either save the returned profile and move on, or show an error.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.belrenia.android.R
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import app.databinding.FragmentBillingDetailsBinding
import app.login.ClickListener
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.BillingRepository
import app.titlebar.TitleBarListener
import toast.ToastUtil
import app.viewmodel2.BillingViewModel
import app.viewmodel2.LoadingStateViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

/**
 * Supplies BaseFragment with three things through the overrides below: the view binding, a
 * BillingRepository over apiService as the presenter, and the view model class.
 */
class BillingDetailsFragment : BaseFragment<BillingViewModel, FragmentBillingDetailsBinding>() {
    /**
     * Read from the from_cart_screen argument and false when there are no arguments; in this file
     * it only picks the button label.
     */
    var fromCartScreen = false
    var defaultData: DefaultData? = null
    var settingsData: SettingsData? = null
    var loginData: LoginData? = null
    /**
     * Holds every stored country together with its states; it must be assigned before the prefill
     * calls populateStates, which reads it.
     */
    lateinit var mainCountriesList: ArrayList<CountryDataItem>

    /**
     * Scoped to the hosting activity, so the loading flag set after a successful save is the same
     * instance other fragments of that activity get.
     */
    val loadingViewModel: LoadingStateViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBillingDetailsBinding {
        return FragmentBillingDetailsBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): BasePresenter {
        return BillingRepository(apiService)
    }

    override fun getViewModelClass(): Class<BillingViewModel> {
        return BillingViewModel::class.java
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromCartScreen = arguments?.getBoolean("from_cart_screen") ?: false
        defaultData = AppPrefs.getInstance().getDefaultData(requireContext())
        settingsData = AppPrefs.getInstance().getSettingsData(requireContext())
        loginData = AppPrefs.getInstance().getLoginData(requireContext())
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.TitleBarItem.BACK)
            setTitleBarHeading(getString(R.string.billingAdd))
            titleBarListener = object : TitleBarListener {
                override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
                    handleTitleBarItem(menuItem, this@BillingDetailsFragment)
                }
                override fun onTitleBarActionSelected(menuItem: AMSTitleBar.TitleBarAction) {
                }
                override fun onSearchSubmitted(query: String) {
                }
                override fun onSearchCleared() {
                }
                override fun onClose() {
                }
            }
        }
        // Coming from the cart, the button shows the continue text in upper case; otherwise it
        // shows the save-profile text.
        val action = if(fromCartScreen) getString(R.string.continue_).uppercase() else getString(R.string.save_profile)
        binding.amsButton.setButtonText(action)
        binding.amsButton.setOnClickListener(ClickListener(3, this))
        // Loaded before the prefill below because populateStates needs this list to turn a stored
        // state code into a name.
        mainCountriesList = AppPrefs.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>
        // Reads the isLoggedIn flag straight from the CMS_SHARED_PREFERENCES file; a missing key
        // counts as false and takes the local billing-data branch.
        if(requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)){
            val userData = AppPrefs.getInstance().getUserProfileData(requireContext())
            userData?.let {it1 ->
                val billingData = it1.billing
                billingData?.let {
                    binding.etFirstName.setText(it.first_name)
                    binding.etLastName.setText(it.last_name)
                    binding.etCompany.setText(it.company)
                    binding.etEmail.setText(it.email)
                    binding.etPhone.setText(it.phone)
                    binding.etAddressOne.setText(it.address_1)
                    binding.etAddressTwo.setText(it.address_2)
                    binding.etCity.setText(it.city)
                    binding.etPostal.setText(it.postcode)
                    // Stored country codes match case-insensitively, so a saved country of "us"
                    // selects the entry with code "US"; with no match, neither the country nor the
                    // state field is filled.
                    val selectedCountry = mainCountriesList.filter { country->
                        country.code.equals(it.country, ignoreCase = true)
                    }
                    if(selectedCountry.isNotEmpty()) {
                        val country = selectedCountry.first()
                        binding.tvCountry.setText(country.name)
                        // Passes the stored state code, not a name; populateStates looks it up
                        // within this country's states.
                        populateStates(country.name, it.state)
                    }
                }
            }
        }
        else{
            // Guest path with the same field mapping as the logged-in branch; nothing is filled
            // when no local billing data is saved.
            val billingData = AppPrefs.getInstance().getLocalBillingData(requireContext())
            billingData?.let {
                binding.etFirstName.setText(it.first_name)
                binding.etLastName.setText(it.last_name)
                binding.etCompany.setText(it.company)
                binding.etEmail.setText(it.email)
                binding.etPhone.setText(it.phone)
                binding.etAddressOne.setText(it.address_1)
                binding.etAddressTwo.setText(it.address_2)
                binding.etCity.setText(it.city)
                binding.etPostal.setText(it.postcode)
                val selectedCountry = mainCountriesList.filter { country->
                    country.code.equals(it.country, ignoreCase = true)
                }
                if(selectedCountry.isNotEmpty()) {
                    val country = selectedCountry.first()
                    binding.tvCountry.setText(country.name)
                    populateStates(country.name, it.state)
                }
            }
        }
        // The dropdown holds country names only, so a picked entry puts a name into the field,
        // which is what populateStates matches on.
        val billingCountries = AppPrefs.getInstance().getBillingCountries(requireContext()).map {
            it?.name
        }
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_item_dropdown,
            billingCountries
        )
        binding.tvCountry.setAdapter(adapter)
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
        // Opens the country list when the field is touched
        binding.tvCountry.setOnTouchListener { _, _ ->
            binding.tvCountry.showDropDown()
            // Returning false lets the field still handle the touch normally after the list opens.
            false
        }
        // Added after the prefill, so setting the stored country above does not fire this watcher
        // and wipe the prefilled state.
        binding.tvCountry.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                val selectedCountryName = s.toString()
                // Every country edit passes an empty code, which clears the state field and
                // rebuilds its list; typed text that names no country keeps the old state adapter.
                populateStates(selectedCountryName, "")
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Only Success and Failure are acted on; any other result leaves the screen unchanged.
        viewModel.userProfileData.observe(viewLifecycleOwner) { results ->
            when (results) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    ToastUtil.success(requireContext(), getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                    val response = results.value
                    // The returned profile is saved as a Gson JSON string, replacing the stored
                    // profile data.
                    val responseData = Gson().toJson(response)
                    AppPrefs.getInstance().saveUserProfileData(requireContext(), responseData)
                    // Raises the shared loading flag before the host replaces this fragment; the
                    // cast requires the host to be HomeActivity.
                    loadingViewModel.loading.value = true
                    (requireActivity() as HomeActivity).replaceCurrentFragment(this)
                }
                is ApiResult.Failure -> {
                    binding.progressBar.visibility = View.GONE
                    // Shows the server's message when the error body has one, otherwise the
                    // generic error text.
                    ToastUtil.error(requireContext(), results.errorBody?.message ?: getString(R.string.some_error_occured)).show()
                }
                else -> {}
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun populateStates(selectedCountryName: String, selectedCode: String) {
        // Each call installs a fresh touch listener that captures this call's value, so only the
        // latest country decides whether the state list opens.
        var statesFound = false
        // A non-empty code comes from the prefill: the matching state's name is shown, and with no
        // matching state the field keeps its text. An empty code, as sent on every country change,
        // clears the field.
        if (selectedCode.isNotEmpty()) {
            val selectedCountry = mainCountriesList.filter { country ->
                country.name == selectedCountryName
            }.firstOrNull()

            selectedCountry?.let { country ->
                val selectedCountryStates = country.states.filter { state ->
                    state.code.equals(selectedCode, ignoreCase = true)
                }

                if (selectedCountryStates.isNotEmpty()) {
                    val state = selectedCountryStates.first()
                    binding.tvState.setText(state.name)
                }
            }
        } else {
            binding.tvState.setText("")
        }

        // Looked up again so the state list is rebuilt on both paths; names compare exactly, so
        // "france" would not match "France".
        val selectedCountry = mainCountriesList.filter { country ->
            country.name == selectedCountryName
        }.firstOrNull()


        selectedCountry?.let { country ->
            val states = country.states.map { stateName ->
                stateName.name
            }
            // True only when the matched country has at least one state; a country with an empty
            // states list gets an empty adapter and a dropdown that never opens.
            statesFound = states.isNotEmpty()
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_item_dropdown,
                states
            )
            // When no country matches, this is skipped and the old adapter stays, but statesFound
            // remains false, so it is never shown.
            binding.tvState.setAdapter(adapter)
        }
        // Only opens the state list when the selected country has states
        binding.tvState.setOnTouchListener { _, _ ->
            if (statesFound) {
                binding.tvState.showDropDown()
            }
            false
        }
    }

    /**
     * Hands BaseFragment the host activity's Application; requireActivity throws if the fragment
     * is not attached.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    companion object{
        const val DEFAULT_CODE = 0
    }

}
