/*
 * Exposes an ApiService as apiInterface on a BasePresenter subclass, for billing callers.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class BillingRepository(val apiInterface: ApiService) : BasePresenter()
