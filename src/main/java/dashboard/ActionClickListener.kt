/*
 * Handles one click on a product details screen, with the action code choosing the behaviour. Code
 * 0 scrolls to the reviews section if it is visible. Code 1 lowers the quantity shown, never below
 * 1. Any other code slides the bottom view down and hands the animation end to a BottomViewHider
 * for the fragment.
 */
package dashboard

import ads.AnimationEndListener
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PostDetailBinding

class ActionClickListener(
    private val action: Int,
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            when (action) {
                0 -> {
                    if (binding.llReviews.visibility == View.VISIBLE) {
                        // Smoothly scroll down to the reviews section
                        val scrollPosition = (binding.viewReviews.parent.parent as View).top + binding.viewReviews.top
                        val scrollContainer = binding.nestedScrollView
                        // smoothScrollBy takes distances rather than a target, so the current
                        // offsets are subtracted. For example, scrollY 300 and a target of 900
                        // scroll down by 600 over 2000 ms.
                        scrollContainer.smoothScrollBy(0 - scrollContainer.scrollX, scrollPosition - scrollContainer.scrollY, 2000)
                    }
                }
                1 -> {
                    // toInt throws NumberFormatException if the field does not hold a whole
                    // number.
                    var value = binding.tvProductQuantity.text.toString().toInt()
                    // A value of 1 stays 1, so the quantity never drops to zero.
                    if (value > 1) value -= 1
                    binding.tvProductQuantity.setText(value.toString())
                }
                else -> {
                    val bottomView = binding.bottomView.clMain as ConstraintLayout
                    bottomView.startAnimation(
                        TranslateAnimation(0f, 0f, 0f, bottomView.height.toFloat()).apply {
                            this.setAnimationListener(AnimationEndListener(BottomViewHider(fragment)))
                            duration = 500
                            // Keeps the view at its moved position after the animation ends
                            // instead of snapping back.
                            fillAfter = true
                        }
                    )
                }
            }
        }
    }
}
