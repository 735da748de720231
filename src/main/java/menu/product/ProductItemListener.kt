package menu.product

/**
 * Callbacks from the post list to its host about loading and selection.
 */
interface ProductItemListener {
    fun onListEmpty() {}
    fun onListLoaded() {}
    fun onLoadMore() {}
    fun onRetry() {}
    fun onPostSelected(item: ItemPosition, isManual: Boolean, position: Int) = onItemClick(item)
    fun onPostDeselected(item: ItemPosition) {}

    // the product list's own callbacks
    fun onItemClick(item: ItemPosition) {}
    /** The filter entry of the list's bar. */
    fun onRefresh() {}
    /** The sort entry of the list's bar. */
    fun onOpenCheckout() {}
    /** A product's cart quantity changed on its card (true) or the card was tapped (false). */
    fun onCartQuantityChanged(item: ItemPosition, isAdd: Boolean, quantity: Int) {}
    fun onCartUpdated() {}
}
