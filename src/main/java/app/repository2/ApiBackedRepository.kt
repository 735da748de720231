/*
 * Gives BasePresenter subclasses an ApiService through a public property, adding no members.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class ApiBackedRepository(val apiService: ApiService) : BasePresenter()
