/*
 * Reacts to a dialog button. Action 0 logs the user out from a ProfileFragment: it clears stored
 * login data, resets the header to a guest, clears saved auth cookies, and reloads every web
 * screen with a cleared cache and cookies. It then sends the user to login when guest browsing is
 * off, and closes the dialog. Other action codes do nothing.
 */
package dashboard

import android.content.DialogInterface
import android.webkit.CookieManager
import app.belrenia.android.R
import app.belrenia.android.ui.activities.HomeActivity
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
                // For action 0 the owner must be a ProfileFragment, or the cast throws
                // ClassCastException.
                val fragment = (owner as ProfileFragment)
                with(fragment) {
                    ViewModelUtils.saveBoolean("isLoggedIn", false, requireContext())
                    ViewModelUtils.remove(requireContext(), "login_data")
                    ViewModelUtils.remove(requireContext(), "user_profile_data")
                    ViewModelUtils.remove(requireContext(), "local_billing_data")
                    ViewModelUtils.remove(requireContext(), "local_shipping_data")
                    binding.tvUsername.setText(getString(R.string.hi) + " " + getString(R.string.guest))
                    binding.tvEmail.setText("")
                    isLoggedIn = false
                    getProfileViewModel().flagA.value = true
                    updateMenuVisibility()
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val instance = AppPrefs.instance
                    // Saving null replaces any stored auth cookies.
                    requireContext().also { instance!!.saveAuthCookies(it,
                        null
                    ) }
                    (requireActivity() as HomeActivity).fragments.forEach {
                        if (it is CustomWebFragment) {
                            // a web screen not shown yet has no web view
                            runCatching { it.amsWebView }.getOrNull()?.let { web ->
                                web.browser?.clearCache(true)
                                // Clears every cookie in the app's shared web CookieManager, which
                                // finishes asynchronously and reports through
                                // CookieRemoveCallback.
                                CookieManager
                                    .getInstance()
                                    .removeAllCookies(CookieRemoveCallback())
                                // Reloads the page the web view is on, so currentUrl must already
                                // be set.
                                web.loadWebUrl(web.currentUrl!!)
                            }
                        }
                    }
                    // Null when any setting along the chain is missing, and then no redirect
                    // happens. For example, guestBrowsing 0 with store_authorization 1 redirects,
                    // while 1 or null stays on the profile.
                    val guestBrowsing = defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool?.toInt()
                    // Without guest browsing the user is sent back to the login screen
                    if (guestBrowsing != null && guestBrowsing != 1 &&
                        defaultData.store_authorization != 0
                    ) {
                        getProfileViewModel().flagB.value = false
                        (requireActivity() as HomeActivity).hideBottomBar()
                        (requireActivity() as HomeActivity).showFragment(LoginFragment(), true)
                    }
                    // The dialog closes only after all the logout steps above have run.
                    mDialog.dismiss()
                }
            }
        }
    }
}
