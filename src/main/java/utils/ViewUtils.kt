package utils

import android.graphics.Paint
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import coil.load
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** View, log and number helpers shared by the screens. */
object ViewUtils {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    @JvmStatic
    fun isVisible(view: View) = view.visibility == View.VISIBLE

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) = showToast(fragment, message)

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String) {
        imageView.load(url)
    }

    /** An old price, struck through. */
    @JvmStatic
    fun setPriceText(textView: TextView, text: String) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.text = text
    }

    /** A name sent with HTML entities (e.g. `&amp;`) as plain text. */
    @JvmStatic
    fun formatName(name: String?): String = Html.fromHtml(name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    /** A setting that is on when it is 1. */
    @JvmStatic
    fun isEnabled(value: Int?) = value == 1

    @JvmStatic
    fun isNotNullOrEmpty(list: List<*>?) = !list.isNullOrEmpty()

    /** [value] rounded by [pattern] (e.g. "%.2f"); 0.0 when it is not a number. */
    @JvmStatic
    fun formatDouble(value: String?, pattern: String): Double {
        val number = value?.trim()?.toDoubleOrNull() ?: return 0.0
        return String.format(Locale.ENGLISH, pattern, number).toDouble()
    }

    @JvmStatic
    fun parseDecimal(value: String?, pattern: String) = formatDouble(value, pattern)

    /** A rating such as "4.50" for a rating bar. */
    @JvmStatic
    fun parseRating(rating: String?): Float = rating?.trim()?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun doubleToFloat(value: String?) = parseRating(value)

    /** Reward points rounded the store's way: "round", "ceil" or "floor". */
    @JvmStatic
    fun roundPoints(points: Double, rounding: String?): Int = when (rounding) {
        "ceil" -> ceil(points).toInt()
        "floor" -> floor(points).toInt()
        else -> points.roundToInt()
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debugLog(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logValue(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}

/** [ViewUtils.hide] and [ViewUtils.show] called on the view. */
fun View.hide() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)
