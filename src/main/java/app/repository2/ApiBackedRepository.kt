package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class ApiBackedRepository(val apiService: ApiService) : BasePresenter()
