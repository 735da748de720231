/*
 * Exposes the ApiService used by page list calls, with inherited header helpers.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class PageListRepository(api: ApiService) : BasePresenter() {
    val api: ApiService = api


}
