package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

/** Repository of the settings screen: the signed-in user's profile and its deletion. */
class SettingsRepository(val apiService: ApiService) : BasePresenter()
