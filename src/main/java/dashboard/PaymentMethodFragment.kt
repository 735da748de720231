package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ShippingMethodAdapter
import app.base.BasePresenter
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.ApiAmsWcGetPaymentGateways
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import app.databinding.FragmentPaymentMethodBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.PaymentsRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.PaymentsViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import toast.ToastUtil

/** Checkout step that lists the store's payment gateways; the chosen one is what PaymentFragment orders with. */
class PaymentMethodFragment : BaseFragment<PaymentsViewModel, FragmentPaymentMethodBinding>(), TitleBarListener {

    var selectedPayment: PaymentMethodResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPaymentMethodBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = PaymentsViewModel::class.java

    override fun createPresenter(): BasePresenter = PaymentsRepository(apiService)

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.checkout_payment_method))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel.paymentMethodsResult.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            when (result) {
                is ApiResult.Success -> {
                    if (result.value.isEmpty()) {
                        ToastUtil.makeText(requireContext(), getString(R.string.some_error_occured)).show()
                    }
                    binding.recyclerView.adapter =
                        ShippingMethodAdapter(requireContext(), ArrayList(result.value), PaymentMethodHandler(this))
                }

                is ApiResult.Failure -> ToastUtil.makeText(requireContext(), getString(R.string.plsTry)).show()
            }
        }
        val gateways = AppPrefs.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_payment_gateways
        viewModel.getPaymentsMethods((gateways ?: ApiAmsWcGetPaymentGateways()).apiUrl)

        binding.btnContinue.setButtonText(getString(R.string.continue_).uppercase())
        binding.btnContinue.setOnClickListener {
            val payment = selectedPayment
            if (payment == null) {
                binding.recyclerView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation))
            } else {
                AppPrefs.getInstance().sharedPreferences(requireContext()).edit()
                    .putString("payment_method_response", Gson().toJson(payment)).apply()
                navigateTo(PaymentFragment())
            }
        }
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) = handleTitleBarItem(item, this)
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
    override fun onSearchSubmitted(query: String) {}
    override fun onSearchCleared() {}
    override fun onClose() {}
}
