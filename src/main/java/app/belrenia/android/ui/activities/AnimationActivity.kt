package app.belrenia.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.belrenia.android.R
import com.airbnb.lottie.LottieAnimationView

class AnimationActivity : AppCompatActivity() {

    lateinit var animView : LottieAnimationView
    lateinit var tvInit : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation)

        animView = findViewById(R.id.animation_view)
        tvInit = findViewById(R.id.tv_init)

        animView.repeatCount = 0

        animView.addAnimatorListener(object: Animator.AnimatorListener{

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                tvInit.visibility = View.INVISIBLE
                startActivity(Intent(this@AnimationActivity,HomeActivity::class.java))
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animView.playAnimation()
    }
}
