package dashboard

import android.view.View

class BottomViewHider(private val fragment: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.bottomView.root.visibility = View.GONE
    }
}
