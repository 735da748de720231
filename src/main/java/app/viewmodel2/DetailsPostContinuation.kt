package app.viewmodel2

import app.repository2.PostDetailsContinuation

suspend fun DetailsViewModel.DetailsPostContinuation(postId: String, params: HashMap<String, Any>){
    postDetail.value = app.repository2.PostDetailsContinuation(postId,params)
}
