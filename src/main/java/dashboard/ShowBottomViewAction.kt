package dashboard

import android.view.View

/**
 * When invoked, makes the product details bottom view visible through the fragment's static
 * binding accessor.
 */
class ShowBottomViewAction(
    private val owner: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        ProductDetailsFragment.getBinding(owner).bottomView.root.visibility = View.VISIBLE
    }
}
