/*
 * Shows a web page in a simple web view, taking the title and address from the fragment arguments.
 * onViewCreated binds the view, sets the heading and loads the address, adding an http prefix when
 * the address lacks a network scheme. A back-press callback registered in onCreate either hands
 * the fragment to the home activity or pops the back stack. Failures in either path are printed
 * instead of thrown.
 */
package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.OnBackPressedCallback
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import app.databinding.FragmentSimpleWebViewBinding
import app.viewmodel2.AppConfigViewModel
import app.repository2.ApiBackedRepository
import utils.ViewUtils.logDebug
import com.appmysite.baselibrary.webview.AMSSimpleWebView

class WebViewFragment : BaseFragment<AppConfigViewModel, FragmentSimpleWebViewBinding>() {
    /**
     * This is assigned in onViewCreated, and reading it before then throws because it is lateinit.
     */
    lateinit var amsSimpleWebview: AMSSimpleWebView

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSimpleWebViewBinding.inflate(inflater, container, false)

    override fun createPresenter(): BasePresenter = ApiBackedRepository(apiService)

    override fun getViewModelClass(): Class<AppConfigViewModel> {
        return AppConfigViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is started and is removed once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(
                true
            ) {
            override fun handleOnBackPressed() {
                // Let HomeActivity handle the back press when it hosts this fragment, otherwise pop the back stack
                try {
                    if (this@WebViewFragment.requireActivity() is HomeActivity) {
                        (this@WebViewFragment.requireActivity() as HomeActivity).replaceCurrentFragment(this@WebViewFragment)
                    } else {
                        this@WebViewFragment.requireActivity().supportFragmentManager.popBackStack()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {

            logDebug("WebviewMain", "ActivityCreated")

            val args = arguments

            amsSimpleWebview = binding.simpleWebview
            // the caller's title, else the page's own (shown once it loads)
            amsSimpleWebview.setTitleHeading(args?.getString("title").orEmpty())


            try {
                // If there are no arguments, the !! throws and the inner catch prints the error,
                // so no page loads.
                val url = args!!.getString("url")

                val result: String

                result = if (URLUtil.isNetworkUrl(url)) {
                    url!!

                } else {

                    "http://$url"
                }

                amsSimpleWebview.showWithURL(result)

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun provideApplication(): Application = requireActivity().application
}
