package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

/** Repository of the blog and custom post lists (paged through PostPagingSource). */
class PostListRepository(val apiService: ApiService) : BasePresenter()
