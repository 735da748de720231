package app.listeners

/** The orders screen, told by the orders list whether there is anything to show. */
interface MyOrdersListener {
    fun showNoOrders(noOrderFound: Boolean)
}
