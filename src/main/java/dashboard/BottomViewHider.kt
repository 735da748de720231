package dashboard

import android.view.View

class BottomViewHider(private val fragment: ProductDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.bottomView.root.visibility = View.GONE
    }
}
