package app.morebottomsheet

import android.os.Handler
import android.util.Log
import android.view.View

class DebouncedClickListener(
    var listener: MoreActionListener
) : View.OnClickListener {

    var clickCount = 0 // Count the number of valid clicks
    val handler = Handler()
    var isBusy = false
    var debounceMillis = 200L // Time window in milliseconds to debounce the clicks

    override fun onClick(view: View) {
        clickCount++
    if (!isBusy) {
            isBusy = true

            // Use handler to wait for the debounce period after the first click
            handler.postDelayed( Runnable {
                when (clickCount) {
                    1 -> {
                        Log.i("More Clicks","Single Click ")
                        listener.onMoreClick(view)
                    }
                    2-> {
                        Log.i("More Clicks","Double Click ")
                        listener.onDismissClick(view)
                    }
                    else -> {
                        Log.i("More Clicks","More Than Two Click ")
                        listener.onDismissClick(view)
                    }
                }
                clickCount = 0 // Reset the click count for the next click sequence
                isBusy = false
            }, debounceMillis)
        }
    }
}
