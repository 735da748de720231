package app.util

import io.sentry.IScope
import io.sentry.ScopeCallback

/** MainActivity's crash-report scope (kind 4): tags reports with the store they come from. */
class WindowInsetsListener(private val kind: Int) : ScopeCallback {
    override fun run(scope: IScope) {
        if (kind == 4) scope.setTag("client_id", ApiConstants.clientId)
    }
}
