/*
 * Gives each variation attribute a default selected value, then shows the attributes in a list, or
 * hides the list when there are none. When the view model's sku is non-empty its comma-separated
 * "name:value" pairs supply the defaults. Otherwise the product's default_attributes supply them,
 * and the choose-option string fills any attribute without a match. One Ref holding the selected
 * variations text goes to both the row binder and the message observer, so both read and write the
 * same value.
 */
package dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import base.BaseAdapter
import utils.ViewUtils
import kotlin.jvm.internal.Ref

class AttributeDefaultsInitializer(private val owner: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        val i = ProductDetailsFragment.DEFAULT_INDEX

        ViewUtils.logDebug(
            ProductDetailsFragment::class.java.name,
            "Array of attributes is ----------------------" + owner.viewModel.variationList)

        // Shared with the row binder and the variation observer
        val selectedVariations = Ref.ObjectRef<String>()
        selectedVariations.element = ""

        val list = owner.viewModel.getVariationAttributes()

        if (list.isNotEmpty()) {

            list.forEach { attribute ->

                var flag = false

                if (!owner.viewModel.sku.isNullOrEmpty()) {
                    // For example, an sku of "Color:Red, Size:M" gives pairs "Color" → "Red" and "
                    // Size" → "M". Names are trimmed and compared ignoring case, so an attribute
                    // named "size" gets "M".
                    owner.viewModel.sku!!.split(",").forEach {
                        val temp = it.split(":")

                        if (temp.isNotEmpty() && attribute.name
                                .toString()
                                .equals(temp.first().trim(), true)
                        ) {
                            // A pair with no colon, such as "Color", has no temp[1]. The exception
                            // is printed, but flag is still set, so that attribute keeps its
                            // earlier value.
                            try {
                                attribute.defaultSelectedValue = temp[1].trim()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            flag = true
                        }
                    }
                    if (!flag) {
                        attribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                    }
                } else if (owner.viewModel.product.default_attributes.isNullOrEmpty()) {
                    attribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                } else {
                    for (defaultAttribute in owner.viewModel.product.default_attributes!!) {
                        // Unlike the sku path, this match is exact and case-sensitive. If several
                        // entries match, the last one wins.
                        if (attribute.name == defaultAttribute.name) {
                            val check = defaultAttribute.option
                            attribute.defaultSelectedValue = check ?: owner.getString(
                                R.string.choose_option_
                            )
                            flag = true
                        }
                    }
                    if (!flag) {
                        attribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                    }
                }
            }

            owner.binding.rvVariations.visibility = View.VISIBLE

            val layoutId = R.layout.layout_item_variation
            val rowBinder = AttributeRowBinder(selectedVariations, owner)
            owner.attributeAdapter = BaseAdapter<Attribute>(layoutId, list, rowBinder)
            owner.binding.rvVariations.run {
                layoutManager = LinearLayoutManager(owner.requireContext())
                adapter = owner.attributeAdapter
                isNestedScrollingEnabled = false
            }
        } else {
            owner.binding.rvVariations.visibility = View.GONE
        }
        // This is registered even when the list is empty, so the observer is always attached.
        owner.galleryViewModel.message.observe(owner.viewLifecycleOwner, VariationObserver(
            list,
            owner,
            selectedVariations))
    }
}
