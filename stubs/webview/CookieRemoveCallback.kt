// Stand-in for the app builder's UI library (not served by any registry): the callback its web
// view passes when it clears cookies.
package webview

import android.util.Log
import android.webkit.ValueCallback

class CookieRemoveCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        Log.d("WebView", "cookies removed: $value")
    }
}
