package app.belrenia.android.network.models.postsData

class PostsData : ArrayList<PostsDataItem>()
