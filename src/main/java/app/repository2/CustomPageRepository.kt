/*
 * Exposes the ApiService used by custom page calls, with inherited header helpers.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class CustomPageRepository(apiInterface: ApiService) : BasePresenter() {
    val api: ApiService = apiInterface


}
