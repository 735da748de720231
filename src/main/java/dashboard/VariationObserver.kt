package dashboard

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.asyncDashboard.Attribute
import kotlin.jvm.internal.Ref

/**
 * The option chosen on the variation screen for the attribute named in [selectedTitle]: the row shows it and,
 * once every attribute has an option, the matching variation is shown.
 */
class VariationObserver(
    private val attributes: List<Attribute>,
    private val owner: ProductDetailsFragment,
    private val selectedTitle: Ref.ObjectRef<String>
) : Observer<String> {

    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: String) {
        val title = selectedTitle.element ?: return
        val attribute = attributes.firstOrNull { it.name.toString() == title } ?: return
        attribute.defaultSelectedValue = value
        owner.attributeAdapter?.notifyDataSetChanged()
        val (complete, _, pairs) = owner.viewModel.validateAttributes(owner.requireContext())
        owner.viewModel.selectedPairs.clear()
        owner.viewModel.selectedPairs.addAll(pairs)
        if (complete) {
            owner.matchVariation(0, pairs, owner.viewModel.variationList)
        }
    }
}
