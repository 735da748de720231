/*
 * Performs a logout when invoked, using MyAppsRepository's own admin headers instead of the
 * inherited defaultHeaders.
 */
package app.repository2

import app.belrenia.android.network.models.adminLogout.EmptyClass

class LogoutCall(private val repository: MyAppsRepository) : suspend () -> EmptyClass {
    override suspend operator fun invoke() = repository.api.logout(
        repository.buildHeaders()
    )
}
