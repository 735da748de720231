/*
 * Handles the result of the retried default-data request that DefaultDataObserver starts. A
 * success is cast to DefaultData and passed to handleDefaultData. Any other result, including a
 * network failure, shows a fixed try-again toast and hides the progress bar, with no further
 * retry.
 */
package dashboard

import utils.ViewUtils
import androidx.lifecycle.Observer
import app.databinding.DefaultDataBinding
import app.belrenia.android.network.models.defaultData.DefaultData
import app.repository.ApiResult

class RetryDataObserver(
    private val fragment: GettingStartedFragment
):Observer<ApiResult<*>?>{

    override fun onChanged(value: ApiResult<*>?) {
        // Null results are ignored.
        value?.let {
            when(it){
                is ApiResult.Success ->{
                    val dd = it.value as DefaultData
                    fragment.handleDefaultData(dd)
                }
                else ->{
                    ViewUtils.showToast(
                        fragment,
                        "Please try again later!"
                    )
                    val binding1 = fragment.binding as DefaultDataBinding
                    ViewUtils.hide(binding1.progressBar)
                }
            }

        }
    }
}
