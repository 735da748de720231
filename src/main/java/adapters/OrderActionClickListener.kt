/*
 * Handles three kinds of click, chosen by the integer kind, and casts its four untyped arguments
 * to the types each kind expects. Kind 0 starts payment for an order row, or shakes the row's pay
 * button when the order has no payment URL. Kind 1 pre-selects checkout options typed into a text
 * field and opens a searchable multi-select dialog over them. Any other kind narrows a product
 * attribute's options to those still available under the other chosen attributes, posts them to a
 * gallery view model and navigates to a variation picker.
 */
package adapters

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData
import app.belrenia.android.network.models.order.CreateOrderResponse
import app.login.ClickListener
import app.viewmodel2.ProductDetailsViewModel
import com.appmysite.baselibrary.button.AMSButtonView
import base.BaseAdapter
import dashboard.CheckboxItemRenderer
import dashboard.CheckoutFieldsFragment
import dashboard.EditTextBinder
import dashboard.MultiDialogClickListener
import dashboard.ProductDetailsFragment
import dashboard.SearchFilterListener
import dashboard.VariationSelectionFragment
import kotlin.jvm.internal.Ref

/**
 * What payload, holder, owner and data hold depends on kind; arguments whose types differ from
 * what the chosen branch casts to fail with a ClassCastException at click time.
 */
class OrderActionClickListener(
    val payload: Any?,
    val holder: Any?,
    val owner: Any?,
    val data: Any?,
    val kind: Int,
) : android.view.View.OnClickListener {
    /**
     * The clicked view is ignored; everything the branches need comes from the constructor
     * arguments.
     */
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val item = payload as CreateOrderResponse
                val mHolder = holder as OrdersAdapter.OrderViewHolder
                val button = owner as AMSButtonView
                val adapterRef = data as OrdersAdapter
                // The order counts as payable when either URL is non-empty; only when both are
                // null or empty does the row's pay button get the error animation instead of the
                // callback.
                if (item.order_checkout_payment_url.isNullOrEmpty() && item.payment_url.isNullOrEmpty()) {
                    val myAnim = AnimationUtils.loadAnimation(button.context, R.anim.error_animation)
                    mHolder.payButton.startAnimation(myAnim)
                } else {
                    adapterRef.onPayAction(item, true)
                }
            }
            1 -> {
                val mEditTextPicker = payload as EditText
                val options = holder as ArrayList<MultipleOptionData>
                val fragment = owner as CheckoutFieldsFragment
                val callback = data as (String?) -> Unit
                val inputStr: String = mEditTextPicker.getText().toString()
                // An empty field skips pre-selection. For text such as "Red, Blue" the tokens are
                // "Red" and " Blue", each trimmed before comparing with option names, and only the
                // first option whose name matches a token is selected.
                if (inputStr.length > 0) {
                    val tokens: List<String> = inputStr.split(",")
                    for (token in tokens) {
                        val matched = ArrayList<MultipleOptionData>()
                        for (item in options) {
                            if (item.name == token.trim()) {
                                matched.add(item)
                            }
                        }
                        if (!matched.isEmpty()) {
                            val first = matched.first()
                            // Selection is only ever set here, never cleared, so options that were
                            // already selected stay selected.
                            first.setSelected(true)
                        }
                    }
                }
                // The binder, the checkbox renderer, the adapter, the search filter and the done
                // listener all receive the same options list instance.
                val binder = EditTextBinder(mEditTextPicker, callback)
                val dialogView: android.view.View = fragment.getLayoutInflater()
                    .inflate(R.layout.layout_multiselect_popup, null)
                val searchView = dialogView.findViewById<SearchView>(R.id.search_view)
                val listView = dialogView.findViewById<RecyclerView>(R.id.rv_options)
                val cancelButton = dialogView.findViewById<Button>(R.id.btn_cancel) as android.view.View
                val doneButton = dialogView.findViewById<Button>(R.id.btn_done) as android.view.View
                searchView.setActivated(true)
                searchView.setQueryHint(fragment.getString(R.string.type_your_keyword))
                // Expanding and de-iconifying the search view shows its query field open as soon
                // as the dialog appears.
                searchView.onActionViewExpanded()
                searchView.setIconified(false)
                searchView.setFocusable(false)
                searchView.requestFocusFromTouch()
                val popupBuilder =
                    AlertDialog.Builder(fragment.requireContext() as android.content.Context)
                popupBuilder.setView(dialogView)
                popupBuilder.setCancelable(true)
                val popup = popupBuilder.create()
                popup.show()
                val renderer = CheckboxItemRenderer(options)
                var adapter = BaseAdapter(R.layout.layout_item_checkbox, options, renderer)
                listView.setLayoutManager(LinearLayoutManager(fragment.requireContext() as android.content.Context))
                listView.setAdapter(adapter)
                var searchFilter = SearchFilterListener(listView, options, adapter)
                searchView.setOnQueryTextListener(searchFilter)
                // 1 shl 1 evaluates to 2, the kind value handed to the cancel listener together
                // with the dialog.
                val cancelClick = ClickListener((1.shl(1)), popup)
                cancelButton.setOnClickListener(cancelClick)
                val doneClick = MultiDialogClickListener(options, binder, popup, 0)
                doneButton.setOnClickListener(doneClick)
            }
            else -> {
                // refTitle is a shared reference, so writing the tapped text into element makes it
                // visible to whoever created this listener.
                val refTitle = payload as Ref.ObjectRef<String>
                val textView = holder as TextView
                val fragment = owner as ProductDetailsFragment
                val attribute = data as Attribute
                val variationFragment = VariationSelectionFragment()
                val selectedTitle = textView.getText().toString()
                refTitle.element = selectedTitle
                val bundle = Bundle()
                // The variation fragment gets the tapped attribute title under the key "title";
                // the same text is read again below to pick the attribute.
                bundle.putString("title", refTitle.element)
                variationFragment.setArguments(bundle)
                val viewModel = fragment.viewModel
                val selectedTitle1 = textView.getText().toString()
                val filteredAttrs = ArrayList<Attribute>()
                // Attributes are matched by exact name. If several share the name only the first
                // is used, and with none the option list is empty.
                for (attr in viewModel.getVariationAttributes()) {
                    if (attr.name == selectedTitle1) {
                        filteredAttrs.add(attr)
                    }
                }
                val availableOptions: ArrayList<String> = if (filteredAttrs.isEmpty()) {
                    ArrayList<String>()
                } else {
                    val chosenAttr = filteredAttrs.get(0)
                    val selectedPairs = viewModel.selectedPairs
                    // With nothing selected yet, every option of the attribute is offered
                    // unfiltered.
                    if (selectedPairs.isEmpty()) {
                        chosenAttr.options as ArrayList<String>
                    } else {
                        var currentList: List<HashMap<String, Any>> = viewModel.variationList
                        // Each selected pair except the one for this attribute narrows the
                        // variation list to entries whose value under that key equals the chosen
                        // value, so reopening an attribute is not restricted by its own earlier
                        // choice. Example: Size=M selected while opening Color, with variations
                        // {Size=M, Color=Red} and {Size=L, Color=Blue}, leaves only the first
                        // entry.
                        for (pair in selectedPairs) {
                            val pairKey: String = pair.first
                            val pairValue: String = pair.second
                            if (pairKey != selectedTitle1) {
                                val subset = ArrayList<HashMap<String, Any>>()
                                for (entry in currentList) {
                                    if (entry.get(pairKey) == pairValue) {
                                        subset.add(entry)
                                    }
                                }
                                currentList = subset
                            }
                        }
                        val opts = chosenAttr.options as ArrayList<String>
                        val remaining = ArrayList<String>()
                        for (opt in opts) {
                            remaining.add(opt)
                        }
                        var idx = 0
                        while (idx < remaining.size) {
                            val opt = remaining.get(idx)
                            var contains = false
                            for (variation in currentList) {
                                // An option is kept if it equals any value of any remaining
                                // variation, under any key; continuing the example, options Red
                                // and Blue shrink to Red.
                                if (variation.containsValue(opt)) {
                                    contains = true
                                }
                            }
                            // Removing shifts the next option into this index, so only advance when kept
                            if (contains) {
                                idx++
                            } else {
                                remaining.remove(opt)
                            }
                        }
                        remaining
                    }
                }
                val galleryViewModel = fragment.galleryViewModel
                val extra = attribute.defaultSelectedValue
                // The filtered options and the attribute's default value, or an empty string when
                // it has none, are posted as one pair before navigating.
                galleryViewModel.imageUrls.setValue(Pair(availableOptions, extra ?: ""))
                fragment.navigateTo(variationFragment)
            }
        }
    }
}
