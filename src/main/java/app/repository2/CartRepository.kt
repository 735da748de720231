/*
 * Exposes an ApiService as apiInterface on a BasePresenter subclass, for cart callers.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class CartRepository(val apiInterface: ApiService) : BasePresenter()
