/*
 * Lists payment methods as shipping-method rows, each with a title and a radio button whose
 * checked state mirrors the method's isChecked flag. Radio clicks go to ViewClickListener with
 * kind 2 and the tapped method; this adapter only reads isChecked and never changes it.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import dashboard.PaymentMethodHandler

class ShippingMethodAdapter(
    context: Context,
    methodList: ArrayList<PaymentMethodResponse>,
    onMethodSelected: PaymentMethodHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val methods: List<PaymentMethodResponse> = methodList
    /**
     * The handler passed in is kept as a plain function that takes the chosen method.
     */
    val onMethodSelected : (PaymentMethodResponse) -> Unit = onMethodSelected

    inner class ShippingMethodViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.tv_language)
        val radioButton: RadioButton = view.findViewById(R.id.btn_radio)
    }

    override fun getItemCount(): Int {
        return methods.size
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: android.view.View = LayoutInflater.from(parent.context).inflate(R.layout.shipping_method_background, parent, false)
        return ShippingMethodViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val shippingMethod = methods[position]
        var languageTitle =  shippingMethod.title
        // Titles are parsed as HTML and reduced to plain text, so tags and entities never show; a
        // null title displays as an empty string.
        languageTitle = languageTitle?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() }
        (holder as ShippingMethodViewHolder).titleText.text = languageTitle ?: ""
        val isSelected = shippingMethod.isChecked
        // The checked state is set on every bind so a recycled radio button does not keep a
        // previous row's state.
        holder.radioButton.setChecked(isSelected)
        holder.radioButton.setOnClickListener(ViewClickListener(this, 2, shippingMethod))
    }
}
