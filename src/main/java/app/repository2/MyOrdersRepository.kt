/*
 * Exposes the ApiService used by order calls, with inherited header helpers.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class MyOrdersRepository (api: ApiService) : BasePresenter() {
    val api: ApiService = api

}
