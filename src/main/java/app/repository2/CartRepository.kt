package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class CartRepository(val apiInterface: ApiService) : BasePresenter()
