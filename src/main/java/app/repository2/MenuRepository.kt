/*
 * Exposes an ApiService as api on a BasePresenter subclass, for menu callers.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class MenuRepository(val api: ApiService) : BasePresenter()
