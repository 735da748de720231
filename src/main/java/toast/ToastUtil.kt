package toast

import android.content.Context
import android.widget.Toast

/** The app's short messages: plain, success and error toasts. */
object ToastUtil {
    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) = makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: String, duration: Int = Toast.LENGTH_LONG) = makeText(context, message, duration)

    // the same toasts under the other names their callers use
    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) = makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun create(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) = makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun makeErrorText(context: Context, message: String, duration: Int = Toast.LENGTH_LONG) = error(context, message, duration)
}
