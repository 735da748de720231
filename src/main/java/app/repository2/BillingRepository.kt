package app.repository2

import app.presenter.BasePresenter
import app.repository.ApiService

class BillingRepository(val apiInterface: ApiService) : BasePresenter()
