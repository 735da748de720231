package dashboard

import android.content.DialogInterface
import android.webkit.CookieManager
import app.belrenia.android.R
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.ComposeHomeBinding
import app.repository.AppPrefs
import ads.ViewModelUtils
import webview.CookieRemoveCallback

class DialogClickListener(
    private val action: Int,
    private val owner: Any
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                val fragment = (owner as ProfileFragment)
                with(fragment) {
                    ViewModelUtils.saveBoolean("isLoggedIn", false, requireContext())
                    ViewModelUtils.removePreference(requireContext(), "login_data")
                    ViewModelUtils.removePreference(requireContext(), "user_profile_data")
                    ViewModelUtils.removePreference(requireContext(), "local_billing_data")
                    ViewModelUtils.removePreference(requireContext(), "local_shipping_data")
                    (getBinding() as ComposeHomeBinding).valueText.setText(getString(R.string.hi) + " " + getString(R.string.guest))
                    (getBinding() as ComposeHomeBinding).subtitleText.setText("")
                    isLoggedIn = false
                    getProfileViewModel().getCountryLiveData().value = true
                    updateMenuVisibility()
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val instance = AppPrefs.instance
                    requireContext().also { instance!!.saveAuthCookies(it,
                        "auth_cookies"
                    ) }
                    (requireActivity() as HomeActivity).getFragments().forEach {
                        if (it is CustomWebFragment) {
                            it.getAmsWebView()?.let { web ->
                                web.browser?.clearCache(true)
                                CookieManager
                                    .getInstance()
                                    .removeAllCookies(CookieRemoveCallback())
                                web.loadWebUrl(web.currentUrl!!)
                            }
                        }
                    }
                    val guestBrowsing = defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool?.toInt()
                    // Without guest browsing the user is sent back to the login screen
                    if (guestBrowsing != null && guestBrowsing != 1 &&
                        defaultData.store_authorization != 0
                    ) {
                        getProfileViewModel().getUserProfileLiveData().value = false
                        (requireActivity() as HomeActivity).hideBottomBar()
                        (requireActivity() as HomeActivity).showFragment(LoginFragment(), true)
                    }
                    mDialog.dismiss()
                }
            }
            else -> tf.a_2.b(owner as tf.a_2.a_3, di, i)
        }
    }
}
