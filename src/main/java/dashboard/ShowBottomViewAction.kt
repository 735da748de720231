package dashboard

import android.view.View

/**
 * When invoked, makes the product details bottom view visible.
 */
class ShowBottomViewAction(
    private val owner: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        owner.binding.bottomView.root.visibility = View.VISIBLE
    }
}
