package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

/**
 * Repository to handle login api calls .
 */
class LoginRepository(val apiInterface: ApiService) : BasePresenter()
