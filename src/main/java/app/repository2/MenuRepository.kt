package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class MenuRepository(val api: ApiService) : BasePresenter()
