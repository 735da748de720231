/*
 * Exposes an ApiService as apiInterface on a BasePresenter subclass, for webview callers.
 */
package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class WebviewRepository(val apiInterface: ApiService) : BasePresenter()
