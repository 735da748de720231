/*
 * Gives BasePresenter an API service and adds no members of its own.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class GenericRepository(val apiInterface: ApiService): BasePresenter() {

}
