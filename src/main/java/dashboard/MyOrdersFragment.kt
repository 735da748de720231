/*
 * Shows orders in a paged RecyclerView and sends each tapped order either to a payment screen or
 * to an order details screen. onCreate installs a back handler. onViewCreated then loads stored
 * settings and login data into the ListingViewModel, builds the OrdersAdapter and collects the
 * view model's paging flow into it while the view exists. The isFromBottom flag comes from the
 * "fromBottom" argument, and both the back handler and the title bar callbacks use it to choose
 * between finishing the task and going back. The cart badge is refreshed at setup and again
 * whenever the shared CartViewModel's flagG emits true.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import app.belrenia.android.R
import app.belrenia.android.databinding.FragmentMyOrdersBinding
import app.belrenia.android.ui.activities.HomeActivity
import adapters.OrdersAdapter
import app.belrenia.android.network.models.order.CreateOrderResponse
import base.BaseFragment
import app.base.BasePresenter
import app.repository.AppPrefs
import app.listeners.MyOrdersListener
import app.repository2.MyOrdersRepository
import app.titlebar.TitleBarListener
import utils.ViewUtils
import app.viewmodel2.CartViewModel
import app.viewmodel2.ListingViewModel
import app.viewmodel2.OrderCreateViewModel

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class MyOrdersFragment : BaseFragment<ListingViewModel, FragmentMyOrdersBinding>(), MyOrdersListener, TitleBarListener {

    /**
     * Stays false until onViewCreated reads the "fromBottom" argument, so a back press before then
     * takes the non-bottom path.
     */
    private var isFromBottom = false
    private lateinit var mAdapter: OrdersAdapter
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val paymentViewModel by activityViewModels<OrderCreateViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOrdersBinding {
        return FragmentMyOrdersBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): BasePresenter {
        return MyOrdersRepository(apiService)
    }

    override fun getViewModelClass(): Class<ListingViewModel> {
        return ListingViewModel::class.java
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started and is removed when the fragment is destroyed. Inside
        // HomeActivity it calls finishAffinity when opened from bottom navigation and otherwise
        // asks the activity to replace the current fragment. Any other host pops its back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        when {
                            isFromBottom -> activity?.finishAffinity()
                            else -> {
                                (requireActivity() as HomeActivity).replaceCurrentFragment(
                                    this@MyOrdersFragment
                                )
                            }
                        }
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    // If a step fails, for example requireActivity throwing while the fragment is
                    // detached, the exception is printed and the back press is consumed with no
                    // navigation.
                    e.printStackTrace()
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        viewModel.listener = this

        // AppPrefs.instance is created lazily here, again below and in updateCartBadge, so every
        // access works whichever of them runs first.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarListener(this)

        // The cart action and badge appear only when enable_cart_badge converts to 1. A null
        // anywhere in the settings chain leaves the title bar without a cart action.
        if (defaultData.theme?.app_settings?.product_settings != null && defaultData.theme?.app_settings?.product_settings?.enable_cart_badge != null && defaultData.theme?.app_settings?.product_settings?.enable_cart_badge?.toInt() == 1) {
            binding.amsTitleBar.setRightButton(AMSTitleBar.TitleBarAction.CART)
            updateCartBadge()
        }


        val bundle = arguments
        isFromBottom = bundle?.getBoolean("fromBottom") ?: false
        // show the menu button when opened from the bottom navigation
        if (isFromBottom) {
            binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
        }

        val baseUrl = defaultData.api_version_info?.api_ams_wc_get_orders?.apiUrl
        // The orders endpoint URL is handed to the view model through searchQuery. The !!
        // assertion throws if the URL is missing from the stored data.
        viewModel.searchQuery = baseUrl!!


        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val loginData = AppPrefs.instance!!.getLoginData(requireContext())
        // The value becomes "<token_type> <access_token>", so token_type "Bearer" and token "abc"
        // give "Bearer abc". With a null or empty token, sortOrder is left as it was.
        if (!loginData?.access_token.isNullOrEmpty()) {
            viewModel.sortOrder =
                loginData?.token_type + " " + loginData?.access_token
        }

        val title = resources.getString(R.string.myOrders)
        binding.amsTitleBar.setTitleBarHeading(title)


        mAdapter = OrdersAdapter(requireContext()) { item, shouldPayLater ->
            if (shouldPayLater) {
                val fragment = PaymentFragment()
                val bundle = Bundle()
                // The order's checkout payment URL wins. payment_url is used only when that URL is
                // null or empty, and from_my_order is set true on both paths.
                if (item.order_checkout_payment_url.isNullOrEmpty()) {
                    bundle.putString("payment_url", item.payment_url)
                    bundle.putBoolean("from_my_order", true)
                } else {
                    bundle.putString("payment_url", item.order_checkout_payment_url)
                    bundle.putBoolean("from_my_order", true)
                }
                fragment.arguments = bundle
                navigateTo(fragment)
            } else {
                // The tapped order goes through the activity-scoped OrderCreateViewModel's
                // createOrderResult rather than through fragment arguments, and it is set before
                // navigation starts.
                paymentViewModel.createOrderResult.setValue(item)
                navigateTo(OrderDetailsFragment())
            }
        }

        // Login state here comes from a separate preferences file, not from the AppPrefs login
        // data read above. It picks the button label, and the same flag goes to the click
        // listener.
        val isLoggedIn = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        ).getBoolean("isLoggedIn", false)
        if (isLoggedIn) {
            binding.btnHome.setButtonText(resources.getString(R.string.shopNow))
        } else {
            resources.getString(R.string.Login).let { binding.btnHome.setButtonText(it) }
        }

        binding.btnHome.setOnClickListener(OrdersButtonClickListener(isLoggedIn, this))

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyOrders.apply {
            setLayoutManager(layoutManager)
            adapter = this@MyOrdersFragment.mAdapter
        }

        // ErrorLogger is a singleton object, so this same instance is added to the adapter each
        // time the view is created.
        mAdapter.addLoadStateListener(ErrorLogger)

        cartViewModel.flagG.observe(viewLifecycleOwner) {
            if (it) {
                updateCartBadge()
            }
        }

        // The coroutine runs in the view's lifecycle scope, so collection stops when the view is
        // destroyed. collectLatest cancels a suspended submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.itemsFlow.collectLatest {
                mAdapter.submitData(it as PagingData<CreateOrderResponse>)
            }
        }

    }


    private fun updateCartBadge() {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val cartProducts =
            AppPrefs.instance!!.getCartProducts(requireContext())

        // An empty cart hides the title bar badge. Otherwise the badge shows the product count, so
        // 3 products give "3", and a HomeActivity host receives the same count.
        if (cartProducts.size == 0) {
            binding.amsTitleBar.setCartBadge(
                View.GONE, "0"
            )
        } else {
            binding.amsTitleBar.setCartBadge(
                View.VISIBLE, cartProducts.size.toString()
            )
            (activity as? HomeActivity)?.setCartBadgeCount(cartProducts.size.toString())
        }
    }

    override fun onClose() {

    }

    override fun onSearchSubmitted(query: String) {

    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        // From bottom navigation, the back item is routed through the dispatcher, so the callback
        // installed in onCreate makes the decision.
        if (isFromBottom && item == AMSTitleBar.TitleBarItem.BACK) {
            activity?.onBackPressedDispatcher!!.onBackPressed()
        } else {
            handleTitleBarItem(item, this)
        }
    }

    override fun onTitleBarActionSelected(item: AMSTitleBar.TitleBarAction) {
        when (item) {
            AMSTitleBar.TitleBarAction.CART -> {
                navigateTo(CartFragment())

            }

            else -> {
                print("Error-------->MyOrdersFragment")
            }
        }
    }

    override fun showNoOrders(noOrderFound: Boolean) {
        val binding = this.binding
        // The progress bar is hidden whichever way this is called, and the empty-orders layout is
        // shown only when noOrderFound is true.
        binding.progressBar.visibility = View.GONE
        if (noOrderFound)
            binding.rlNoOrders.visibility = View.VISIBLE
        else
            binding.rlNoOrders.visibility = View.GONE
    }

    override fun onSearchCleared() {

    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    // Logs when refreshing the paged source fails.
    object ErrorLogger : (CombinedLoadStates) -> Unit {
        override fun invoke(loadState: CombinedLoadStates) {
            // Only the source refresh state is checked, so failures while appending or prepending
            // pages are not logged.
            when (loadState.source.refresh) {
                is LoadState.Loading -> {}
                is LoadState.NotLoading -> {}
                is LoadState.Error -> ViewUtils.logError("onError", "------------------", null)
            }
        }
    }

}
