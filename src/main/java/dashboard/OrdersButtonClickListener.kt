package dashboard

import android.content.Intent
import android.view.View
import app.belrenia.android.ui.activities.HomeActivity

/** Button of the empty orders list: a logged-in shopper goes back to the shop's home, anyone else to the login. */
class OrdersButtonClickListener(
    private val isLoggedIn: Boolean,
    private val fragment: MyOrdersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isLoggedIn) {
            fragment.startActivity(Intent(fragment.requireActivity(), HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        } else {
            fragment.navigateTo(LoginFragment())
        }
    }
}
