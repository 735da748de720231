/*
 * Bundles many unrelated callbacks into one class: each interface method casts target to the type
 * that callback needs, and then and f also branch on kind. Color transfer clamping, crash report
 * cleanup, messaging token and topic handling, model file parsing, native component registration,
 * event forwarding, activity results and pull-to-refresh all pass through here. No state is shared
 * between callbacks beyond the two constructor fields. A target whose type doesn't match the
 * method invoked fails with ClassCastException at the cast.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.google.firebase.messaging.FirebaseMessaging

import io.sentry.SentryLevel
import io.sentry.m1_2
import io.sentry.n1_2
import io.sentry.s0_2
import io.sentry.t0_2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.Objects

import app.crash.BundleForwarder
import app.download.FileDownloadTask
import app.events.BundleListener
import app.inject.DeferredProvider
import app.inject.Provider
import app.logging.Logs
import app.messaging.ServiceConnection
import app.messaging.TopicOperation
import app.messaging.TopicsSubscriber
import app.ml.Model
import app.ml.ModelFiles
import app.ml.ModelRegistry
import app.ml.RuleFileCallback
import app.ml.Tensor
import app.nativecrash.NativeComponent
import app.nativecrash.NativeComponentHolder
import app.reports.ReportWithSession
import app.shield.CrashShield
import app.tasks.Continuation
import app.tasks.OnCompleteListener
import app.tasks.OnSuccessListener
import app.tasks.SuccessContinuation
import app.tasks.Task
import app.tasks.TaskCompletionSource
import app.text.Encodings
import app.theme.CrashLogger

import org.json.JSONObject

/**
 * kind only matters in then (10, 11, other) and f (17, other); the other methods ignore it.
 */
class TaskAdapter(@JvmField val kind: Int, @JvmField val target: Any) :
    TransferFunction, SwipeRefreshLayout.OnRefreshListener,
    FileDownloadTask.Callback, ActivityResultCallback<Any?>,
    BundleListener, DeferredProvider.Handler<Any?>, Continuation<Any?, Any?>,
    OnSuccessListener<Any?>, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>, s0_2.b_2<Any?>,
    n1_2, io.sentry.util.b_2.a_2<Any?> {

    /**
     * Runs the target RgbColorSpace's transfer function and clamps to that space's
     * minValue..maxValue, so with a 0..1 range an output of 1.2 returns 1.0.
     */
    override fun apply(x: Double): Double {
        val colorSpace = target as RgbColorSpace
        return colorSpace.transferFunction.apply(x).coerceIn(colorSpace.minValue, colorSpace.maxValue)
    }

    /**
     * kind 11 copies the task outcome into a TaskCompletionSource and returns null; kind 10
     * handles an enqueued crash report; any other kind interprets a registration Bundle.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> {
            val completion = target as TaskCompletionSource<Any?>
            if (task.isSuccessful()) {
                completion.setResult(task.getResult())
            } else {
                val exception: Exception? = task.getException()
                // Objects.requireNonNull throws NullPointerException if a failed task carries no
                // exception.
                completion.setException(Objects.requireNonNull(exception))
            }
            null
        }
        10 -> {
            if (task.isSuccessful()) {
                val report = task.getResult() as ReportWithSession
                val logger = CrashLogger.DEFAULT
                logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
                val reportFile = report.getReportFile()
                // The report file is deleted only after a successful enqueue; a failed delete is
                // just logged and true is still returned.
                val wasDeleted = reportFile.delete()
                if (wasDeleted)
                    logger.debug("Deleted report file: " + reportFile.path)
                else
                    logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                true
            } else {
                // On failure the file is left in place and false is returned.
                Logs.warn("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                false
            }
        }
        else -> {
            // Checks run in a fixed order: registration_id wins over unregistered, which wins over
            // any error. A null bundle and a bundle with none of these keys both end as
            // SERVICE_NOT_AVAILABLE.
            val tokenWrapped = task.getResultOrThrow(IOException::class.java) as Bundle?
            when {
                tokenWrapped == null -> throw IOException("SERVICE_NOT_AVAILABLE")
                tokenWrapped.getString("registration_id") != null -> tokenWrapped.getString("registration_id")
                tokenWrapped.getString("unregistered") != null -> tokenWrapped.getString("unregistered")
                // RST gets its own message; any other non-null error string becomes the
                // IOException message as is.
                tokenWrapped.getString("error") == "RST" -> throw IOException("INSTANCE_ID_RESET")
                else -> if (tokenWrapped.getString("error") != null) throw IOException(tokenWrapped.getString("error")) else {
                    Logs.warn("FirebaseMessaging", "Unexpected response: $tokenWrapped", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onFileReady(file: File) {
        // target is the list of ModelRegistry.TaskHandler entries waiting for this model file.
        val slaves = target as List<*>
        var extTextureBounds: HashMap<String, Tensor>? = null
        // Parsing is skipped while CrashShield marks ModelFiles as crashing, which leaves no model
        // and no handler calls.
        if (!CrashShield.isObjectCrashing(ModelFiles::class.java)) {
            try {
                val `in`: InputStream = io.sentry.instrumentation.file.e_2.a_2.a(FileInputStream(file), file)
                val fileSize = `in`.available()
                val dis = DataInputStream(`in`)
                val fileContent = ByteArray(fileSize)
                dis.readFully(fileContent)
                dis.close()
                // Layout: 4-byte length, a JSON header mapping names to shape arrays, then
                // little-endian float32 blocks. A header length of 20 puts the first data byte at
                // 24.
                if (fileSize >= 4) {
                    // The first 4 bytes hold the length of the JSON header that follows
                    val headerBuffer = ByteBuffer.wrap(fileContent, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val remainingHeaderSize = headerBuffer.int
                    var bufferStart = remainingHeaderSize + 4
                    if (fileSize >= bufferStart) {
                        val header = String(fileContent, 4, remainingHeaderSize, Encodings.DEFAULT)
                        val `object` = JSONObject(header)
                        val names = `object`.names()
                        val length = names.length()
                        val extTextureNames = arrayOfNulls<String>(length)
                        for (ii in 0 until length) extTextureNames[ii] = names.getString(ii)
                        // Blocks are consumed in ascending name order, not JSON key order, so the
                        // file must store them sorted by name.
                        if (length > 1) Arrays.sort(extTextureNames)
                        val parsedBounds = HashMap<String, Tensor>()
                        var complete = true
                        for (extTextureName in extTextureNames) {
                            if (extTextureName == null) continue
                            val extTextureBound = `object`.getJSONArray(extTextureName)
                            val collectionLength = extTextureBound.length()
                            val boundPoints = IntArray(collectionLength)
                            var collectionSize = 1
                            for (i in 0 until collectionLength) {
                                boundPoints[i] = extTextureBound.getInt(i)
                                // The element count is the product of the shape, e.g. [2, 3] gives
                                // 6 floats, or 24 bytes.
                                collectionSize *= boundPoints[i]
                            }
                            val floatBufferSize = collectionSize * 4
                            if (bufferStart + floatBufferSize > fileSize) {
                                // Truncated data rejects the whole file
                                complete = false
                                break
                            }
                            val floatBuffer = ByteBuffer.wrap(fileContent, bufferStart, floatBufferSize)
                            floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val textureFloatArray = Tensor(boundPoints)
                            // Fills the first collectionSize entries of the tensor's data;
                            // bufferStart then moves past this block to the next name's.
                            floatBuffer.asFloatBuffer().get(textureFloatArray.data, 0, collectionSize)
                            parsedBounds[extTextureName] = textureFloatArray
                            bufferStart += floatBufferSize
                        }
                        if (complete) extTextureBounds = parsedBounds
                    }
                }
            } catch (ignored: Exception) {
            } catch (e: Throwable) {
                // Ordinary Exceptions during parsing leave extTextureBounds null with nothing
                // reported; other Throwables go to CrashShield for ModelFiles.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }

        var renamedBounds: HashMap<String, Tensor>? = null
        if (extTextureBounds != null) {
            // Without a key mapping, because of the CrashShield flag or a throwing lookup,
            // renaming cannot complete and no model is built.
            val keyMapping: Map<String, String>? = if (!CrashShield.isObjectCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            val renamed = HashMap<String, Tensor>()
            var complete = true
            // Names found in keyMapping take their mapped value, e.g. mapping a to b stores the
            // tensor under b, and others keep their name. A mapping to null aborts. An empty parse
            // result passes through as an empty map even with a null keyMapping, since the loop
            // body never runs. If two names map to one key, the later one iterated wins.
            for ((name, bound) in extTextureBounds) {
                var key = name
                if (keyMapping == null) {
                    complete = false
                    break
                }
                if (keyMapping.containsKey(name)) {
                    val mappedKey = keyMapping[name]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                renamed[key] = bound
            }
            if (complete) renamedBounds = renamed
        }

        // An exception from the Model constructor yields no model, so no handler runs.
        val model: Model? = if (renamedBounds != null) {
            try {
                Model(renamedBounds)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            // Each handler gets its own RuleFileCallback bound to the shared model, with a rule
            // file in the model directory named from its useCase and versionId.
            for (slave in slaves as List<ModelRegistry.TaskHandler>) {
                val ruleFileName = StringUtil.appendAndBuild(
                    StringBuilder().append(slave.useCase).append('_'), slave.versionId, "_rule"
                )
                val callback = RuleFileCallback(slave, 0, model)
                val ruleFile = File(ModelFiles.getModelDirectory(), ruleFileName)
                val assetUri = slave.assetUri
                // Download the rule file first when it is not cached yet
                if (assetUri != null && !ruleFile.exists()) {
                    FileDownloadTask(assetUri, ruleFile, callback).execute()
                    // The callback goes to the download task instead of being invoked here.
                    continue
                }
                // Also reached when assetUri is null, in which case the callback gets the file
                // whether or not it exists.
                callback.onFileReady(ruleFile)
            }
        }
    }

    /**
     * Syncs only when the value read from autoInit is true. It is read under autoInit's lock after
     * a() runs, taking c when non-null and otherwise the value from the enclosing object.
     */
    override fun onSuccess(result: Any?) {
        val target1 = target as FirebaseMessaging
        val subscriber = result as TopicsSubscriber
        val autoInit = target1.g
        val enabled = synchronized(autoInit) {
            autoInit.a()
            val bool = autoInit.c
            bool ?: autoInit.`this$0`.a.g()
        }
        if (enabled) {
            subscriber.syncIfNecessary()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun thenOnSuccess(result: Any?): Task<Any?> {
        val topic = target as String
        val subscriber = result as TopicsSubscriber
        // Its serialized form serves both as the queued item and as the key for pending
        // completions.
        val operation = TopicOperation("S", topic)
        val store = subscriber.store
        synchronized(store) {
            val queue = store.queue
            val item = operation.serialized
            // An empty item, or one containing the queue's separator, is not queued; the executor
            // job is started only when add reports the item as added.
            if (!TextUtils.isEmpty(item) && !item.contains(queue.separator)) {
                synchronized(queue.items) {
                    if (queue.items.add(item)) {
                        queue.executor.execute(androidx.activity.b_2(25, queue))
                    }
                }
            }
        }
        val completion = TaskCompletionSource<Any?>()
        // Operations with the same serialized key share one deque, so repeated subscribes to a
        // topic each add their own completion behind earlier ones.
        synchronized(subscriber.pendingOperations) {
            val key = operation.serialized
            val pending: ArrayDeque<Any?>
            if (subscriber.pendingOperations.containsKey(key)) {
                pending = subscriber.pendingOperations.getOrDefault(key, null) as ArrayDeque<Any?>
            } else {
                pending = ArrayDeque()
                subscriber.pendingOperations.put(key, pending)
            }
            pending.add(completion)
        }
        val task = completion.task
        // The queue write and the pending entry are both in place before syncIfNecessary runs; the
        // returned task is not completed by this method.
        subscriber.syncIfNecessary()
        return task
    }

    /**
     * Under scope.n's lock, calls scope.a() only when scope.b is the very same object as target
     * (kind 17) or as the target's e field (any other kind), compared by identity rather than
     * equals.
     */
    override fun f(scope: m1_2) {
        when (kind) {
            17 -> {
                synchronized(scope.n) {
                    if (scope.b === target) {
                        scope.a()
                    }
                }
            }
            else -> {
                val gestureListener = target as io.sentry.android.core.internal.gestures.c_2
                synchronized(scope.n) {
                    if (scope.b === gestureListener.e) {
                        scope.a()
                    }
                }
            }
        }
    }

    override fun g(): Any? {
        return (target as t0_2).T()
    }

    /**
     * Completes the bind request with null whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ServiceConnection.BindRequest).completion.setResult(null)
    }

    /**
     * Logs only when the FirebaseCrashlytics tag is loggable at DEBUG, then stores the provided
     * component in the holder.
     */
    override fun handleProvider(provider: Provider<Any?>) {
        val target1 = target as NativeComponentHolder
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        target1.component.set(component)
    }

    override fun onEvent(bundle: Bundle) {
        (target as BundleForwarder).delegate.onEvent(bundle)
    }

    /**
     * Calls b() on the hint before logging the flush at DEBUG.
     */
    override fun accept(hint: Any?) {
        val transportTask = target as io.sentry.transport.b_2.b_3
        (hint as io.sentry.hints.f_2).b()
        transportTask.`this$0`.u.getLogger().e0(SentryLevel.DEBUG, "Disk flush envelope fired")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        val callback = target as (androidx.activity.result.a_2) -> Unit
        callback.invoke(result as androidx.activity.result.a_2)
    }

    /**
     * Clears the refresh indicator before the connectivity check. Only an active network with
     * Wi-Fi or cellular transport counts as online; anything else shows the offline view. The !!
     * on refreshLayout and pageContext throw NullPointerException if either is unset.
     */
    override fun onRefresh() {
        val pageView = target as AMSCustomPageListView
        pageView.refreshLayout!!.isRefreshing = false
        val context = pageView.pageContext!!
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        val activeNetwork = manager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            ) {
                connected = true
            }
        }
        if (connected) {
            val view: ImageView? = pageView.offlineImage
            if (view != null)
                view.visibility = View.GONE
            // The offline image is hidden first, then the loader refreshes if there is one.
            pageView.pageLoader?.refresh()
        } else {
            pageView.showOffline()
        }
    }
}
