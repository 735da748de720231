package callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.ApiConstants
import io.sentry.IScope
import io.sentry.ScopeCallback

/**
 * MainActivity's callbacks: kind 0 lets the edge-to-edge layout receive the window insets as they are (as
 * HomeActivity does); kind 1 tags crash reports with the environment's portal.
 */
class MainCallbacks(private val kind: Int) : OnApplyWindowInsetsListener, ScopeCallback {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    override fun run(scope: IScope) {
        if (kind == 1) scope.setTag("app_base_url", ApiConstants.appBaseUrl)
    }
}
