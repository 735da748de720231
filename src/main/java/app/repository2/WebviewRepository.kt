package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class WebviewRepository(val apiInterface: ApiService) : BasePresenter()
