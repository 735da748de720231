package app.request

import android.os.Looper
import android.view.View
import ads.ViewModelUtils
import androidx.annotation.MainThread
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A helper class to create and cancel requests associated with a [View]. */
@MainThread
internal class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    var request: ViewModelUtils? = null
        private set
    var job: Job? = null
        private set
    /** The view's current request delegate, handed in by the request's owner. */
    var delegate: ViewTargetRequestDelegate? = null
    private var isAttached = false

    /** Return the current request if the view is being re-attached, otherwise create a new one. */
    @Synchronized
    fun getOrCreateRequest(lifecycleOwner: Deferred<*>): ViewModelUtils {
        val newRequest = request
        // Reuse needs the main thread and a pending attach. The flag is cleared before returning,
        // so the next call builds a fresh request.
        if (newRequest != null && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
            // Reuse the existing request if the view was re-attached.
            isAttached = false
            return newRequest
        }

        // Cancel any previous request jobs if they exist.
        job?.cancel()
        job = null

        // Replaces the stored request; job stays null until dispose schedules one.
        return ViewModelUtils(lifecycleOwner).also { request = it }
    }

    /** Dispose and clear the current delegate on the main thread. */
    @Synchronized
    fun dispose() {
        // Runs inline when already on the main thread, otherwise posts there. The job is kept so
        // the next new request can cancel it.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            delegate?.dispose()
            delegate = null
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        val existing = delegate ?: return
        isAttached = true
        // Marks the attach so the next getOrCreateRequest returns the stored request instead of
        // building one.
        existing.imageLoader.enqueue(existing.request)
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.dispose()
    }
}
