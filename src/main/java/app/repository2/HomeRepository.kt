/*
 * Supplies home fetches with an ApiService and the getHeaders method inherited from BasePresenter.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class HomeRepository(
    val apiInterface: ApiService
) : BasePresenter()
