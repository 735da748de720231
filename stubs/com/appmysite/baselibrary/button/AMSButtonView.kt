// Stand-in for the app builder's UI library (not served by any registry): its action button.
package com.appmysite.baselibrary.button

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import model.ColorSpec
import model.MenuTextStyle

/** A clickable box with a centred label and a solid or gradient background. */
class AMSButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context)

    init {
        isClickable = true
        isFocusable = true
        minimumHeight = dp(48)
        label.gravity = Gravity.CENTER
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        label.setTypeface(label.typeface, Typeface.BOLD)
        label.setTextColor(Color.WHITE)
        label.setPadding(dp(16), dp(12), dp(16), dp(12))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val defaultColor = MenuTextStyle().apply { hex = "#3064F9" }
        background = ColorSpec(listOf(defaultColor)).toDrawable(dp(2).toFloat())
    }

    fun setButtonText(text: String) {
        label.text = text
        contentDescription = text
    }

    fun getButtonText(): String = label.text.toString()

    /** Paints the button with [color], corners rounded by [cornerRadius] dp. */
    fun setButtonBackground(color: ColorSpec, cornerRadius: Float) {
        background = color.toDrawable(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, resources.displayMetrics)
        )
    }

    /** Label colour: the first colour of [color]. */
    fun setButtonTextColor(color: ColorSpec) {
        label.setTextColor(color.firstColor(Color.WHITE))
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
