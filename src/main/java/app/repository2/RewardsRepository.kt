/*
 * Exposes an API service for the rewards continuations, which call it through this repository.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class RewardsRepository(val api: ApiService): BasePresenter() {

}
