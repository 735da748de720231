package dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import base.BaseAdapter
import utils.CommonUtils
import java.util.concurrent.atomic.AtomicReference

class AttributeDefaultsInitializer(private val owner: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        val i = ProductDetailsFragment.DEFAULT_INDEX

        CommonUtils.logDebug(
            ProductDetailsFragment::class.java.name,
            "Array of attributes is ----------------------" + owner.viewModel.variationList)

        // Shared with the row binder and the variation observer
        val selectedVariations = AtomicReference<String?>("")

        val list = owner.viewModel.getVariationAttributes()

        if (list.isNotEmpty()) {

            list.forEach { attribute ->

                var flag = false

                if (owner.viewModel.addedProductAttributes.isNotEmpty()) {
                    owner.viewModel.addedProductAttributes.split(",").forEach {
                        val temp = it.split(":")

                        if (temp.isNotEmpty() && attribute.name
                                .toString()
                                .equals(temp.first().trim(), true)
                        ) {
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
                } else if (owner.viewModel.getProduct().default_attributes.isNullOrEmpty()) {
                    attribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                } else {
                    for (defaultAttribute in owner.viewModel.getProduct().default_attributes!!) {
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
            owner.variationAdapter = BaseAdapter<Attribute>(layoutId, list, rowBinder)
            owner.binding.rvVariations.run {
                layoutManager = LinearLayoutManager(owner.requireContext())
                adapter = owner.variationAdapter
                isNestedScrollingEnabled = false
            }
        } else {
            owner.binding.rvVariations.visibility = View.GONE
        }
        owner.galleryViewModel.variationLiveData.observe(owner.viewLifecycleOwner, VariationObserver(
            list,
            owner,
            selectedVariations))
    }
}
