package app.viewmodel2

import app.repository2.PageDetailsContinuation

suspend fun DetailsViewModel.DetailsPageContinuation(pageId: String, language: String, slug: String){
    pageDetail.value = app.repository2.PageDetailsContinuation(pageId,language,slug)
}
