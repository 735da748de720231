package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class DetailsRepository(val apiInterface: ApiService): BasePresenter() {
}
