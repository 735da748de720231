package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class ProductDetailsRepository(val apiInterface: ApiService) : BasePresenter()
