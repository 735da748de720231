package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class ProductDetailsRepository(val apiInterface: ApiService) : BasePresenter()
