/*
 * Exposes an API service for the payment continuations, which call it through this repository.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class PaymentsRepository(val api: ApiService): BasePresenter() {

}
