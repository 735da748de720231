/*
 * Shows and edits a shipping address inside the home screen's fragment host, prefilled from stored
 * app data. When the user is logged in, the fields come from the saved user profile; otherwise
 * they come from locally saved shipping data. The country field's text drives the state dropdown
 * through updateStateDropdown, which matches countries by display name. The view model's
 * userProfile results are observed to report the save outcome, store the returned profile and hand
 * control back to HomeActivity.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.belrenia.android.R
import app.belrenia.android.databinding.FragmentShippingDetailsBinding
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.userProfile.Shipping
import app.belrenia.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import base.BaseFragment
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.ShippingRepository
import app.login.ClickHandler
import app.login.ClickListener
import app.titlebar.TitleBarListener
import toast.ToastUtil
import app.viewmodel2.LoadingStateViewModel
import app.viewmodel2.ShippingViewModel

class ShippingDetailsFragment : BaseFragment<ShippingViewModel, FragmentShippingDetailsBinding>() {
    /**
     * Mirrors the stored flag read in onViewCreated; true shows the shipping form and a tick icon,
     * false hides the form and shows the unchecked icon.
     */
    @JvmField
    var shipDiffAddress = false
    @JvmField
    var shippingData: Shipping? = null

    @JvmField
    var defaultData: DefaultData? = null
    @JvmField
    var loginData: LoginData? = null
    /**
     * Read from the "from_cart_screen" argument; it stays false when no arguments bundle is given.
     */
    @JvmField
    var fromCartScreen = false
    /**
     * Set in onViewCreated before any prefill or state lookup, so updateStateDropdown must not run
     * earlier or this lateinit field throws.
     */
    lateinit var mainCountriesList: ArrayList<CountryDataItem>
    /**
     * Scoped to the activity, so setting loading here is seen by any other screen sharing that
     * activity's instance.
     */
    private val loadingViewModel: LoadingStateViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentShippingDetailsBinding {
        return FragmentShippingDetailsBinding.inflate(inflater, parent, false)
    }

    override fun createPresenter(): ShippingRepository {
        return ShippingRepository(apiService)
    }

    override fun getViewModelClass(): Class<ShippingViewModel> {
        return ShippingViewModel::class.java
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored data is re-read on every view creation, so fields reflect the latest saved
        // values rather than values held from an earlier view.
        defaultData = AppPrefs.getInstance().getDefaultData(requireContext())

        loginData = AppPrefs.getInstance().getLoginData(requireContext())

        AppPrefs.getInstance().getSettingsData(requireContext())

        arguments?.let {
            this.fromCartScreen = it.getBoolean("from_cart_screen")
        }

        val headingText = getString(R.string.shippinAdd)

        binding.amsTitleBar.also {
            it.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
            it.setTitleBarHeading(headingText)
            it.setTitleBarListener(object : TitleBarListener {
                override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) =
                    handleTitleBarItem(item, this@ShippingDetailsFragment)
                override fun onClose() {}
                override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
                override fun onSearchSubmitted(query: String) {}
                override fun onSearchCleared() {}
            })
        }

        // AMS button
        binding.amsButton.setButtonText(getString(R.string.save_profile))

        // The save button and the tick icon below each get a handler built from this fragment and
        // a number; what those numbers select lives in the handler classes.
        binding.amsButton.setOnClickListener(ClickHandler(13, this))

        // Only the form's visibility and icon are set from this value here; nothing in this method
        // writes it back to storage.
        shipDiffAddress = AppPrefs.getInstance().loaded
        if (shipDiffAddress) {
            binding.clShippingFormParent.visibility = View.VISIBLE
            binding.ivShipDiffAddress.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_tick
                )
            )
        } else {
            binding.clShippingFormParent.visibility = View.GONE
            binding.ivShipDiffAddress.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.unchecked
                )
            )
        }

        // Click Listener
        binding.ivShipDiffAddress.setOnClickListener(ClickListener(12, this))

        // The all-countries list supplies both the code-to-name lookup for prefill and the states
        // for each country.
        val countriesRawList = AppPrefs.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>
        mainCountriesList = countriesRawList

        // Login state is read straight from the "isLoggedIn" key in shared preferences and
        // defaults to false when the key is absent.
        if (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getBoolean(
                "isLoggedIn", false
            )
        ) {
            val userProfileData = AppPrefs.getInstance().getUserProfileData(requireContext())

            userProfileData?.let {
                val shipping = it.shipping ?: return@let
                binding.etFirstName.setText(shipping.first_name)
                binding.etLastName.setText(shipping.last_name)
                binding.etCompany.setText(shipping.company)
                binding.etAddressOne.setText(shipping.address_1)
                binding.etAddressTwo.setText(shipping.address_2)
                binding.etCity.setText(shipping.city)
                binding.etPostal.setText(shipping.postcode)

                // The stored country is a code, matched case-insensitively; when no country
                // matches, the rest of the prefill is skipped, so the country and state fields
                // stay empty while the text fields keep their values.
                val country =
                    mainCountriesList
                        .filter { item -> item.code.equals(shipping.country, true) }
                        .takeIf { list -> list.isNotEmpty() }
                        ?.first() ?: return@let

                // Set country
                binding.tvCountry.setText(country.name)

                // Update states
                updateStateDropdown(country.name, shipping.state)
            }
        } else {
            // Guest users get the same prefill from locally saved shipping data; a null result
            // leaves every field blank.
            AppPrefs.getInstance().getLocalShippingData(requireContext())?.let { shipping ->
                binding.etFirstName.setText(shipping.first_name)
                binding.etLastName.setText(shipping.last_name)
                binding.etCompany.setText(shipping.company)
                binding.etAddressOne.setText(shipping.address_1)
                binding.etAddressTwo.setText(shipping.address_2)
                binding.etCity.setText(shipping.city)
                binding.etPostal.setText(shipping.postcode)

                val country =
                    mainCountriesList
                        .filter { it.code.equals(shipping.country, true) }
                        .takeIf { it.isNotEmpty() }
                        ?.first() ?: return@let

                binding.tvCountry.setText(country.name)

                updateStateDropdown(country.name, shipping.state)
            }
        }

        // Country Dropdown
        val countries =
            AppPrefs.getInstance().getAllShippingCountries(requireContext()).map { country -> country.name }
                .toList()
        // The dropdown offers shipping-country names from a separate list, so a chosen name gets
        // states only if the same name also exists in mainCountriesList.
        val countryListAdapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_item_dropdown,
            countries
        )
        binding.tvCountry.setAdapter(countryListAdapter)
        countryListAdapter.notifyDataSetChanged()

        // Reuses the same touch-listener class as the state field, here without a shared flag.
        binding.tvCountry.setOnTouchListener(
            DropDownTouchListener(
                binding.tvCountry,
                1
            )
        )

        // Attached after prefill on purpose: the prefill's setText runs before this watcher
        // exists, so the prefilled state is not wiped.
        binding.tvCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The text is a country name, not a code, which is what updateStateDropdown compares
            // against; passing an empty state code clears the state field on every user change of
            // country.
            override fun afterTextChanged(s: Editable?) {
                val countryCode = s.toString()
                updateStateDropdown(countryCode, "")
            }
        })

        // Only Success and Failure change the UI; any other result is ignored, so the progress bar
        // stays as it was.
        viewModel.userProfile.observe(viewLifecycleOwner) {

            when (it) {
                is ApiResult.Success -> {

                    binding.progressBar.visibility = View.GONE
                    ToastUtil.success(
                        requireContext(),
                        getString(R.string.profile_update_success),
                        Toast.LENGTH_LONG
                    ).show()

                    // The returned profile is saved as JSON so a later prefill reads the updated
                    // shipping data.
                    AppPrefs.getInstance().saveUserProfileData(requireContext(), Gson().toJson(it.value))
                    loadingViewModel.loading.value = true

                    (requireActivity() as HomeActivity).replaceCurrentFragment(this)
                }

                is ApiResult.Failure -> {
                    binding.progressBar.visibility = View.GONE
                    // Falls back to a generic message when the error body or its message is null.
                    ToastUtil.error(requireContext(), it.errorBody?.message ?: getString(R.string.some_error_occured))
                        .show()
                }
                else -> {}
            }
        }
    }

    /**
     * Two passes: the first sets the state text from a code, the second rebuilds the state adapter
     * and the flag that controls opening the dropdown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateStateDropdown(countryCode: String, stateCode: String) {
        // For example, a state code "ab" matches a state whose code is "AB" because the comparison
        // ignores case, and that state's name is shown; if no state matches, the field keeps its
        // old text.
        if (stateCode.isNotEmpty()) {
            mainCountriesList.asSequence()
                .filter { country -> country.name == countryCode }
                .toList().takeIf { it.isNotEmpty() }?.let { countryList ->
                    val selectedCountry = countryList.first()

                    val selectedState =
                        selectedCountry.states.filter {
                            it.code.equals(
                                stateCode,
                                true
                            )
                        }

                    if (selectedState.isNotEmpty()) {
                        binding.tvState.setText(selectedState.first().name)
                    }
                }
        } else {
            binding.tvState.setText("")
        }

        // Shared with the touch listener, which opens the dropdown only when states exist
        val showDropDownFlag = Ref.BooleanRef()

        // The first country whose name equals countryCode wins; when none matches, the state
        // adapter from the previous call stays in place and the flag stays false.
        mainCountriesList.asSequence()
            .filter { country ->
                country.name == countryCode
            }
            .toList().takeIf { it.isNotEmpty() }?.let { countryList ->
                val selectedCountry = countryList.first()
                val states = selectedCountry.states.map { state -> state.name }.toList()

                // A country with two states sets the flag to true; a country with an empty states
                // list leaves it false, so the touch listener sees no states to open.
                showDropDownFlag.element = states.isNotEmpty()

                val stateListAdapter = ArrayAdapter(
                    requireContext(),
                    R.layout.layout_item_dropdown,
                    states
                )
                binding.tvState.setAdapter(stateListAdapter)
            }

        // A fresh listener is set on every call so it holds this call's flag rather than one from
        // an earlier country.
        binding.tvState.setOnTouchListener(
            DropdownTouchListener2(
                this,
                showDropDownFlag,
                1
            )
        )
    }

    /**
     * Supplies the activity's Application object to the base class.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
