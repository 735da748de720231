/*
 * Handles the result of a shipping-method lookup for a ShippingMethodFragment, either filling the
 * fragment's recycler view with a ShippingMethodsAdapter or showing a toast. A null or empty list
 * shows a change-address message and sends the user back through the activity's back dispatcher.
 * The new adapter is stored in the fragment's shippingMethodAdapter field before it is attached,
 * so the fragment and the list use the same instance.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.repository.ApiResult
import toast.ToastUtil
import adapters.ShippingMethodsAdapter
import app.belrenia.android.network.models.shipping.ShippingMethodResponse

class AddressListObserver(private val fragment: ShippingMethodFragment) : Observer<ApiResult<*>?> {
    override fun onChanged(result: ApiResult<*>?) {
        // Hidden first so the spinner stops on every outcome, including failure and a null result.
        fragment.binding.progressBar.visibility = View.GONE
        if (result is ApiResult.Success<*>) {
            val data = result.value as List<*>?
            if (data.isNullOrEmpty()) {
                ToastUtil.makeText(fragment.requireContext(), fragment.getString(R.string.change_your_address)).show()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                val shippingMethods = result.value as List<ShippingMethodResponse>
                fragment.shippingMethodAdapter = ShippingMethodsAdapter(
                    fragment.requireContext(),
                    shippingMethods, ShippingMethodHandler(fragment)
                )
                fragment.binding.recyclerView.layoutManager = LinearLayoutManager(
                    fragment.requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                fragment.binding.recyclerView.isNestedScrollingEnabled = true
                // Attached only after the layout manager is set, so the list lays out vertically
                // from its first pass.
                fragment.binding.recyclerView.adapter = fragment.shippingMethodAdapter
            }
        } else if (result is ApiResult.Failure) {
            ToastUtil.makeText(fragment.requireContext(), "Please try again later!").show()
        } else {
            // A null result and any ApiResult that is neither Success nor Failure get the same
            // message.
            ToastUtil.makeText(fragment.requireContext(), "Please try again later!").show()
        }
    }
}
