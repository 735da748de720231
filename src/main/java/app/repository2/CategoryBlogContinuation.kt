package app.repository2

suspend fun CategoryRepository.getAllBlogCategories(tableID: String): ArrayList<BlogCategoryItem> {
    return api.getBlogCategories(tableID, buildParams())
}
