/*
 * Holds three untyped slots and a kind tag, so one class serves several unrelated roles: each
 * constructor fills the slots for one role, and each method casts the slots to the types that role
 * needs. A method called on an instance built for another role fails with ClassCastException or
 * NullPointerException. Kind 7 instances queue log events for a named logger. Kind 4 instances
 * parse settings responses for a URL. Kind 2 instances deep-clone a pair plus a list. The
 * four-argument constructor can hold a bitmap pool and two transcoders, and the companion adds
 * request headers and builds app info maps.
 */
package chat

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import anim.FrameDrawable
import bitmappool.BitmapPool
import bitmapresource.BitmapResource
import utils.ViewUtils
import http.HttpGetRequest
import installation.InstallationIdProvider
import io.sentry.protocol.q_2
import io.sentry.z2_2
import java.util.ArrayList
import java.util.HashMap
import java.util.Queue
import logevent.LogEvent
import logging.EventLogger
import logmarker.LogMarker
import logsub.NamedLogger
import network.MathUtils
import options.Options
import org.json.JSONObject
import resource.Resource
import response.HttpResponse
import settings.SettingsRequest
import transcode.Transcoder
import util.ArrayUtils

class ApiRequest : Transcoder, EventLogger {

    /**
     * Selects the role. Only getName and clone read it: 5 gives a fixed trace header name, and 2
     * is the only kind that can be cloned.
     */
    var kind = 0
    var first: Any? = null
    var second: Any? = null
    /**
     * A val, so every constructor must assign it exactly once.
     */
    val third: Any?

    override fun logOneArg(arg: Any?, format: String?) {
        // Every logging overload reduces to enqueueLog and drops the format string and message.
        // Only the arguments are kept, and overloads without arguments queue an event with null
        // args.
        this.enqueueLog(arrayOf(arg))
    }

    override fun logTwoArgs(arg1: Int?, arg2: Any?, format: String?) {
        this.enqueueLog(arrayOf(arg1, arg2))
    }

    override fun logWithMarker(msg: String?, marker: LogMarker?) {
        this.enqueueLog(null)
    }

    override fun logNotice(msg: String?) {
        this.enqueueLog(null)
    }

    override fun logMessage(msg: String?) {
        this.enqueueLog(null)
    }

    override fun logThrowable(msg: String?, throwable: Throwable?) {
        this.enqueueLog(null)
    }

    /**
     * Always reports enabled, so callers never skip logging to this sink.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Role 0: the context goes in first and the activity in third.
     */
    constructor(context: Context, activity: Activity) {
        kind = 0
        first = context
        third = activity
    }

    /**
     * The only constructor that lets the caller choose kind; it stores all three slots exactly as
     * given.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }


    /**
     * Settings role: the URL goes in first and the default logger in third, which
     * parseSettingsResponse casts to ArrayUtils. A null URL throws IllegalArgumentException.
     */
    constructor(first: String?, second: MathUtils, i: Int) {
        kind = 4
        this.third = ArrayUtils.DEFAULT
        if (first == null) throw IllegalArgumentException("url must not be null.")
        this.second = second
        this.first = first
    }

    /**
     * Delegates with the int argument set to 0.
     */
    constructor(second: String?, third: MathUtils) : this(second, third, 0)

    /**
     * Builds two separate b_2 instances for first and second, and an empty list for third that
     * clone fills.
     */
    constructor() {
        kind = 2
        this.first = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        this.second = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        this.third = ArrayList<Any>()
    }

    /**
     * first keeps the caller's object, and second holds its clone.
     */
    constructor(b2: com.google.android.gms.internal.measurement.b_2) {
        kind = 2
        this.first = b2
        this.second = b2.clone()
        this.third = ArrayList<Any>()
    }

    /**
     * Log-sink role: the logger's name goes in first so getName returns it, and enqueueLog appends
     * to the queue passed here.
     */
    constructor(logger: NamedLogger, queue: Queue<*>) {
        kind = 7
        this.second = logger
        this.first = logger.name
        this.third = queue
    }

    /**
     * Stores the properties file name in first, which getName returns, and the resolved class
     * loader in second.
     */
    constructor(loader: ClassLoader?, handler: ViewUtils) {
        kind = 6
        val prefix = "sentry.properties"
        this.first = prefix
        this.second = ViewUtils.resolveClassLoader(loader)
        this.third = handler
    }

    /**
     * Defaults the class loader to the one that loaded ApiRequest.
     */
    constructor(context: ViewUtils) : this(
        ApiRequest::class.java.classLoader,
        context
    )

    companion object {
        // Adds app, client and device headers. putHeader skips null values, so a missing device
        // field leaves its header off instead of sending an empty one. installIdProvider must be
        // an InstallationIdProvider, or the cast throws.
        fun addCrashlyticsHeaders(request: HttpGetRequest, appData: SettingsRequest) {
            putHeader(
                request,
                "X-CRASHLYTICS-GOOGLE-APP-ID",
                appData.googleAppId
            )
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(
                request,
                "X-CRASHLYTICS-API-CLIENT-VERSION",
                "18.3.5"
            )
            putHeader(
                request,
                "Accept",
                "application/json"
            )
            putHeader(
                request,
                "X-CRASHLYTICS-DEVICE-MODEL",
                appData.deviceModel
            )
            putHeader(
                request,
                "X-CRASHLYTICS-OS-BUILD-VERSION",
                appData.osBuildVersion
            )
            putHeader(
                request,
                "X-CRASHLYTICS-OS-DISPLAY-VERSION",
                appData.osDisplayVersion
            )
            putHeader(
                request,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (appData.installIdProvider as InstallationIdProvider).fetchInstallId()
            )
        }

        fun putHeader(request: HttpGetRequest, key: String, value: String?) {
            if (value != null) {
                request.headers.put(key, value)
            }
        }

        // The first three keys are always present, and instance is added only when instanceId is
        // non-empty. For example, an empty instanceId gives a three-entry map.
        fun buildAppInfoMap(appData: SettingsRequest): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["build_version"] = appData.buildVersion
            map["display_version"] = appData.displayVersion
            map["source"] = appData.source.toString()
            val instanceId = appData.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                map["instance"] = instanceId
            }
            return map
        }
    }

    /**
     * Codes 200 to 203 count as success and the body is parsed as JSON. A parse failure is logged
     * together with the body and returns null. Any other code returns null and is logged only when
     * logger.isLoggable(6) holds.
     */
    fun parseSettingsResponse(response: HttpResponse): JSONObject? {
        val logger = this.third as ArrayUtils
        val responseCode = response.code
        logger.debug("Settings response code was: $responseCode")
        var settingsJson: JSONObject? = null
        if (responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203) {
            val body = response.body as String?
            try {
                settingsJson = JSONObject(body)
            } catch (ex: java.lang.Exception) {
                logger.error("Failed to parse settings JSON from " + this.first, ex)
                val s = "Settings response $body"
                logger.error(s, null)
            }
            return settingsJson
        }
        val message = "Settings request failed; (status: $responseCode) from ${this.first}"
        if (logger.isLoggable(6)) {
            ViewUtils.logError("FirebaseCrashlytics", message, null)
        }
        return null
    }

    /**
     * A null third yields two parts, such as "a-b". Otherwise third must be a Boolean, which
     * appends 1 or 0, such as "a-b-1".
     */
    fun buildSessionId(): String {
        val nestedSessionId = this.third
        return if (nestedSessionId != null) {
            String.format(
                "%s-%s-%s",
                this.first as q_2,
                this.second as z2_2,
                if (nestedSessionId as Boolean) "1" else "0"
            )
        } else {
            String.format(
                "%s-%s",
                this.first as q_2,
                this.second as z2_2
            )
        }
    }

    /**
     * Kind 5 always names the trace header; every other kind must hold a String in first.
     */
    override fun getName(): String {
        return if (kind != 5) this.first as String
        else "sentry-trace"
    }

    /**
     * Wraps the arguments and the logger from second in a LogEvent, then appends it to the queue
     * in third. Both casts assume the kind 7 constructor.
     */
    private fun enqueueLog(args: Array<Any?>?) {
        val b = LogEvent()
        b.args = args
        System.currentTimeMillis()
        b.logger = this.second as NamedLogger
        Thread.currentThread().name
        val queue = this.third as Queue<LogEvent>
        queue.add(b)
    }

    /**
     * A bitmap drawable is wrapped in a pooled bitmap resource and sent to the transcoder in
     * second. A frame drawable is passed unchanged to the transcoder in third. Any other drawable,
     * or null, yields null.
     */
    override fun transcode(resource: Resource, options: Options): Resource? {
        val drawable = resource.get() as Drawable?
        when (drawable) {
            is BitmapDrawable -> {
                return (this.second as Transcoder).transcode(
                    BitmapResource.obtain(
                        drawable.bitmap,
                        this.first as BitmapPool
                    ), options
                )
            }
            is FrameDrawable -> {
                return (this.third as Transcoder).transcode(resource, options)
            }
            else -> {
                return null
            }
        } 
    }

    /**
     * Only kind 2 can be cloned. first is cloned into a new instance, whose constructor clones it
     * again for second, and each list element is cloned into the copy's list. Every other kind
     * throws CloneNotSupportedException.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        when (kind) {
            2 -> {
                val copy = ApiRequest(
                    (this.first as com.google.android.gms.internal.measurement.b_2).clone()
                )
                for (element in (this.third as MutableList<com.google.android.gms.internal.measurement.b_2>)) {
                    (copy.third as MutableList<com.google.android.gms.internal.measurement.b_2>).add(element.clone())
                }
                return copy
            }
            else -> {
                throw CloneNotSupportedException()
            }
        }
    }
}
