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
                    if ((getBinding() as PostDetailBinding).llReviews.visibility == View.VISIBLE) {
                        // Smoothly scroll down to the reviews section
                        val scrollPosition = ((getBinding() as PostDetailBinding).dividerFour.parent.parent as View).top + (getBinding() as PostDetailBinding).dividerFour.top
                        val scrollContainer = (getBinding() as PostDetailBinding).scrollContainer
                        scrollContainer.n(0 - scrollContainer.scrollX, scrollPosition - scrollContainer.scrollY, 2000, false)
                    }
                }
                1 -> {
                    var value = (getBinding() as PostDetailBinding).commentInput.text.toString().toInt()
                    if (value > 1) value -= 1
                    (getBinding() as PostDetailBinding).commentInput.setText(value.toString())
                }
                else -> {
                    val bottomView = (getBinding() as PostDetailBinding).bottomView.clMain as ConstraintLayout
                    bottomView.startAnimation(
                        TranslateAnimation(0f, 0f, 0f, bottomView.height.toFloat()).apply {
                            this.setAnimationListener(AnimationEndListener(BottomViewHider(fragment)))
                            duration = 500
                            fillAfter = true
                        }
                    )
                }
            }
        }
    }
}
