package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class ProductListRepository(val apiInterface: ApiService) : BasePresenter()
