/*
 * Binds a list of orders into rows showing number, formatted creation date, price, status, a
 * nested list of ordered products and a pay button. The diff callback decides row identity by
 * order id. Pay button taps go to OrderActionClickListener with kind 0, which calls back into this
 * adapter's onPayAction. Row taps go to MultiClickListener with kind 0 and the order.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.order.CreateOrderResponse
import com.appmysite.baselibrary.button.AMSButtonView
import lists.ListAdapterBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onPayAction receives the order and a flag; the pay button path passes true.
 */
class OrdersAdapter(
    val context: Context,
    val onPayAction: (CreateOrderResponse, Boolean) -> Unit
) : ListAdapterBase<CreateOrderResponse, OrdersAdapter.OrderViewHolder>(OrderDiffCallback) {

    object OrderDiffCallback : DiffUtil.ItemCallback<CreateOrderResponse>(){

        /**
         * Rows count as the same order when ids match, so an updated order keeps its row and is
         * rebound only when areContentsTheSame finds a difference through equals.
         */
        override fun areItemsTheSame(
            oldItem: CreateOrderResponse,
            newItem: CreateOrderResponse
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CreateOrderResponse,
            newItem: CreateOrderResponse
        ): Boolean {
            return oldItem == newItem
        }

    }


    /**
     * Replaced on every bind, so it refers only to the product adapter of the most recently bound
     * row.
     */
    lateinit var mAdapter: OrderedProductsAdapter

    inner class OrderViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        val orderNumberText: TextView = view.findViewById(R.id.tv_order_number)
        val orderDateText: TextView = view.findViewById(R.id.tv_order_date)
        val orderPriceText: TextView = view.findViewById(R.id.tv_order_price)
        val orderStatusText: TextView = view.findViewById(R.id.tv_order_status)
        /**
         * Captured when the holder is created, before any red is applied, so a recycled row can
         * get back the layout's original status color.
         */
        val orderStatusDefaultColors = orderStatusText.textColors
        val productsList: RecyclerView = view.findViewById(R.id.rl_order_products)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.cl_root)
        val payButton: AMSButtonView = view.findViewById(R.id.btn_pay)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_orders_background, parent,false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = getItem(position)

        var order_number = "#" + item?.id
        holder.orderNumberText.setText(order_number ?: "")

        try {
            // Only the part of date_created before "T" is parsed as year-month-day, then
            // reformatted as day, full month name and year in the default locale. If parsing
            // fails, the exception is caught and the date view keeps whatever text it already had.
            var orderDate: Date? =
                SimpleDateFormat("yyyy-MM-dd").parse(item?.date_created?.split("T")?.get(0))

            var sdf = SimpleDateFormat("d MMMM, yyyy")
            var orderDateStr = sdf.format(orderDate!!)

            holder.orderDateText.setText(orderDateStr)
        }catch (e: java.lang.Exception){
            System.out.print("-------Date Exception in MyOrdersAdapter--------")
        }

        // The currency symbol and total are joined and then parsed as HTML, so a symbol sent as an
        // HTML entity displays as its character.
        var orderPriceStr: String = item?.currency_symbol.toString() + item?.total
        var orderPrice: CharSequence = Html.fromHtml(orderPriceStr,
            Html.FROM_HTML_MODE_COMPACT)

        holder.orderPriceText.setText(orderPrice)

        var orderStatus = item?.status

        holder.orderStatusText.setText(orderStatus)

        // Only the exact lower-case "completed" keeps the default color; every other status,
        // including other capitalizations, turns red.
        if(item?.status == "completed"){
            holder.orderStatusText.setTextColor(holder.orderStatusDefaultColors)

        }else{
            holder.orderStatusText.setTextColor(context.getColor(R.color.my_red))
        }

        // line_items and currency_symbol are asserted non-null, so an order missing either throws
        // when bound.
        mAdapter = OrderedProductsAdapter(item?.line_items!!,
                                          context,
                                          item?.currency_symbol!!)
        holder.productsList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
        }

        holder.rootLayout.setOnClickListener(MultiClickListener(this, 0, item))
       val button = holder.payButton
       val text = button.getResources().getString(R.string.pay)
       button.setButtonText(text)
        button.setOnClickListener(
        OrderActionClickListener(
            item,
            holder,
            button,
            this,
            0
        )
        )
        // A pending order shows the button only when not paid by cash on delivery; any other status hides it
        val hidePayButton = if (item.status?.lowercase(Locale.ROOT) == "pending") {
            item.payment_method == "cod"
        } else {
            ((item.status?.lowercase(Locale.ROOT) == "processing")
                    || (item.status?.lowercase(Locale.ROOT) == "on-hold")
                    || (item.status?.lowercase(Locale.ROOT) == "completed")
                    || (item.status?.lowercase(Locale.ROOT) == "cancelled")
                    || (item.status?.lowercase(Locale.ROOT) == "refunded")
                    || (item.status?.lowercase(Locale.ROOT) == "failed")
                    || (item.status?.lowercase(Locale.ROOT) == "trash"))
            true
        }
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state.
        if(hidePayButton)
        {
            button.setVisibility(View.GONE)
        }
        else{
            button.setVisibility(View.VISIBLE)
        }
    }
}
