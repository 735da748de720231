package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.belrenia.android.R
import app.belrenia.android.network.models.order.ProductItems
import app.belrenia.android.network.models.shipping.Coupons
import app.belrenia.android.network.models.shipping.ShippingMethodModel
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.belrenia.android.network.models.userProfile.Shipping
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.databinding.FragmentShippingMethodBinding
import app.titlebar.TitleBarListener
import app.login.ClickListener
import app.global.GlobalData
import app.network.ApiFactory
import app.repository.ApiService
import app.repository.AppPrefs
import app.repository2.ShippingMethodPresenter
import app.viewmodel2.CartViewModel
import app.viewmodel2.ShippingViewModel
import adapters.ShippingMethodsAdapter
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

class ShippingMethodFragment : BaseFragment<ShippingViewModel?, FragmentShippingMethodBinding>(),
    TitleBarListener {

    var shippingMethodResponse: ShippingMethodResponse? = null
    var shippingMethodAdapter: ShippingMethodsAdapter? = null
    var selectedShipping: Shipping? = null
    val coupons = ArrayList<Coupons>()
    val productItems = ArrayList<ProductItems>()
    var scrollOffset: Float = 0F

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: CartViewModel by activityViewModels()

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FragmentShippingMethodBinding.inflate(inflater, parent, false)

    override fun createPresenter(): BasePresenter =
        ShippingMethodPresenter(ApiFactory.createService(apiClient) as ApiService)

    override fun getViewModelClass(): Class<ShippingViewModel> = ShippingViewModel::class.java

    override fun onClose() {
        //Not use in this screen
    }

    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem?) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onSearchSubmitted(query: String?) {
        //Not use in this screen
    }

    override fun onSearchCleared() {
        //Not use in this screen
    }

    override fun onTitleBarActionSelected(titleBarAction: AMSTitleBar.TitleBarAction?) {
        //Not use in this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).replaceCurrentFragment(
                                this@ShippingMethodFragment
                            )
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading(binding.amsTitleBar.resources.getString(R.string.shipping_method))

        viewModel.coupons.observe(viewLifecycleOwner,
            Observer<List<Coupons>> { coupons ->
                this.coupons.addAll(coupons)
                if (AppPrefs.mInstance == null) {
                    AppPrefs.mInstance = AppPrefs()
                }
                val mockProducts = AppPrefs.getCartProducts(requireContext())
                for (index in mockProducts.indices) {
                    val product = ProductItems()
                    if (mockProducts[index].id == 0) {
                        product.product_id = mockProducts[index].variationId ?: ""
                    } else {
                        product.product_id = mockProducts[index].id.toString()
                    }
                    product.quantity = mockProducts[index].quantity.toInt()
                    productItems.add(product)
                    if (AppPrefs.mInstance == null) {
                        AppPrefs.mInstance = AppPrefs()
                    }
                    // Persist the product lines collected so far
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                        .run {
                            putString(
                                "product_lines",
                                Gson().toJson(productItems)
                            )
                            apply()
                        }
                }

                if (AppPrefs.mInstance == null) {
                    AppPrefs.mInstance = AppPrefs()
                }
                val billingData = AppPrefs.getLocalBillingData(requireContext())
                if (AppPrefs.mInstance == null) {
                    AppPrefs.mInstance = AppPrefs()
                }
                val shippingData = AppPrefs.getLocalShippingData(requireContext())
                if (billingData == null) {
                    if (AppPrefs.mInstance == null) {
                        AppPrefs.mInstance = AppPrefs()
                    }
                    val userProfile = AppPrefs.getUserProfileData(requireContext())
                    val profileBilling = userProfile?.billing
                    if (AppPrefs.mInstance == null) {
                        AppPrefs.mInstance = AppPrefs()
                    }
                    val userProfileData = AppPrefs.getUserProfileData(requireContext())
                    val profileShipping = userProfileData?.shipping
                    if (profileShipping?.first_name.isNullOrEmpty()) {
                        if (profileBilling != null) {
                            selectedShipping = Shipping(
                                profileBilling.address_1,
                                profileBilling.address_2,
                                profileBilling.city,
                                profileBilling.company,
                                profileBilling.country,
                                profileBilling.first_name,
                                profileBilling.last_name,
                                profileBilling.postcode,
                                profileBilling.state
                            )
                        }
                        val orderPayLoad = ShippingMethodModel(
                            this.coupons,
                            selectedShipping!!, productItems
                        )
                        (presenter as ShippingViewModel).updateShippingDetails(
                            GlobalData.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            orderPayLoad
                        )
                    } else {
                        val orderPayLoad = ShippingMethodModel(
                            this.coupons,
                            profileShipping!!, productItems
                        )
                        (presenter as ShippingViewModel).updateShippingDetails(
                            GlobalData.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            orderPayLoad
                        )
                    }
                } else {
                    selectedShipping = Shipping(
                        billingData.address_1,
                        billingData.address_2,
                        billingData.city,
                        billingData.company,
                        billingData.country,
                        billingData.first_name,
                        billingData.last_name,
                        billingData.postcode,
                        billingData.state
                    )
                    if (shippingData?.first_name.isNullOrEmpty()) {
                        val orderPayLoad = ShippingMethodModel(
                            this.coupons,
                            selectedShipping!!, productItems
                        )
                        (presenter as ShippingViewModel).updateShippingDetails(
                            GlobalData.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            orderPayLoad
                        )
                    } else {
                        val orderPayLoad = ShippingMethodModel(
                            this.coupons,
                            shippingData!!, productItems
                        )
                        (presenter as ShippingViewModel).updateShippingDetails(
                            GlobalData.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            orderPayLoad
                        )
                    }
                }

                (presenter as ShippingViewModel).addressList.observe(
                    viewLifecycleOwner,
                    ShippingMethodObserver(this)
                )

                binding.btnCheckout.apply {
                    a(resources.getString(R.string.continue_))

                    setOnClickListener(ClickListener(13, this@ShippingMethodFragment))
                }

            })

        viewModel.total.observe(viewLifecycleOwner,
            Observer<Float> {
                // The total is not used on this screen
            })

        viewModel.discount.observe(viewLifecycleOwner,
            Observer<Float> { float ->
                scrollOffset = float
            })

    }

    override fun getApplicationInstance(): Application = requireActivity().application
}
