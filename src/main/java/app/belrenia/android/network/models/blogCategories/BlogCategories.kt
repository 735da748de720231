package app.belrenia.android.network.models.blogCategories

class BlogCategories : ArrayList<BlogCategoriesItem>()
