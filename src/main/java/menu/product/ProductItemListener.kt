package menu.product

/**
 * Callbacks from the post list to its host about loading and selection.
 */
interface ProductItemListener {
    fun onListEmpty()
    fun onListLoaded()
    fun onLoadMore()
    fun onRetry()
    fun onPostSelected(item: ItemPosition, isManual: Boolean, position: Int)
    fun onPostDeselected(item: ItemPosition)
}
