/*
 * Exposes an ApiService as apiInterface on a BasePresenter subclass, for product-list callers.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class ProductListRepository(val apiInterface: ApiService) : BasePresenter()
