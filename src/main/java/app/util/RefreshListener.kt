/*
 * Adapts one object to many unrelated callback interfaces. Each override casts the shared target
 * to the type its callback needs. The overrides that serve more than one purpose (createComponent,
 * execute, applyCurve, onRefresh) choose a branch by kind. The largest path, createComponent with
 * kind 1, sets up crash reporting: it builds the core, reads build IDs and package info, starts a
 * settings load, installs an uncaught exception handler and queues a final init task on a startup
 * executor. Both kind and target are fixed at construction, so a mismatched pair only shows up as
 * a ClassCastException when the callback runs.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analytics.AnalyticsConnector

import app.belrenia.android.R

import breadcrumbs.BreadcrumbHandler

import bridge.AnalyticsDeferredProxy
import bridge.AnalyticsReceiver
import bridge.CrashlyticsHandle
import bridge.FinishInitTask

import callbacks.Callback

import com.appmysite.baselibrary.custompost.AMSPostListView

import components.ComponentContainer
import components.ComponentFactory
import components.Qualified

import consumers.ValueConsumer

import core.AppData
import core.BuildIdInfo
import core.ClsUuid
import core.CommonUtils
import core.ControllerCrashListener
import core.CrashlyticsController
import core.CrashlyticsCore
import core.CrashlyticsUncaughtExceptionHandler
import core.DataCollectionArbiter
import core.ExecutorUtils
import core.IdManager
import core.OpenSessionTask
import core.PreviousCrashCheck
import core.SessionReportingCoordinator
import core.Utils

import custompost.AMSPostListAdapter
import custompost.AMSProductListAdapter

import databinding.FragmentHomeBinding

import errors.SettingsErrorLogger

import events.BlockingEventLogger

import firebase.FirebaseApp
import firebase.RequestFactory

import fragments.HomeFragment

import handlers.SharedReceiver

import heartbeat.HeartBeatConsumer
import heartbeat.HeartBeatController

import inject.Deferred
import inject.Provider

import installations.FirebaseInstallationsApi

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.hints.h
import io.sentry.m1_2
import io.sentry.q_2
import io.sentry.s0_2
import io.sentry.t0_2
import io.sentry.u1_2
import io.sentry.util.b_2

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import logging.LogHelper

import markers.FileMarker

import messaging.WakeLockHolder

import metadata.LogFileManager
import metadata.UserMetadata

import ndk.CrashlyticsNativeComponent
import ndk.DevelopmentPlatformProvider
import ndk.NativeComponentDeferredProxy

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

import platforminfo.UserAgentPublisher

import repeats.RepeatRemover

import scheduling.Uploader
import scheduling.WorkInitializer

import settings.SettingsController
import settings.SettingsFetch
import settings.SettingsRequest

import spi.SettingsSpiCall

import state.Snapshot

import storage.ClientHealthMetricsStore
import storage.EventStore

import support.Logger

import sync.SynchronizationGuard

import tasks.Task
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskHelpers
import tasks.TaskSource

import time.SystemClockProvider

import trimming.TrimmingStrategy

import wrappers.TargetWrapper
import wrappers.TrimmingStrategyChain

/**
 * kind selects the branch in the multi-purpose overrides, and target is the one object every
 * override casts and acts on. Nothing checks that the two agree, and a kind a method does not list
 * falls into that method's else branch.
 */
class RefreshListener(
    val kind: Int,
    val target: Any,
) : TransferFunction,
    Callback,
    u1_2.a_2,
    SwipeRefreshLayout.OnRefreshListener,
    SynchronizationGuard.CriticalSection,
    Deferred.DeferredHandler,
    TaskContinuation,
    TaskCompleteListener,
    b_2.a_2,
    s0_2.b_2,
    EventListener.Factory,
    ComponentFactory {
    /**
     * Copies the string held in the target ObjectRef's element into the options' environment. The
     * options must be the Android subclass and the element a String, otherwise one of the casts
     * throws before anything is set.
     */
    override fun a(options: SentryOptions) {
        val environmentRef = target as Ref.ObjectRef<*>
        val androidOptions = options as SentryAndroidOptions
        androidOptions.setEnvironment(environmentRef.element as String)
    }

    /**
     * Logs the timeout warning through the sender's e only when e() on the hint returns false. A
     * true result leaves no trace, and nothing is returned to the caller either way.
     */
    override fun accept(o: Any) {
        val sender = target as q_2
        val hint = o as h
        if (!hint.e()) {
            sender.e.e0(SentryLevel.WARNING, "Timed out waiting for envelope submission.")
        }
    }

    /**
     * Completes the wakeful work tied to the target intent as soon as the task finishes. The
     * task's success or failure is never inspected, so both outcomes release it.
     */
    override fun onComplete(task: Task) {
        WakeLockHolder.completeWakefulIntent(target as Intent)
    }

    /**
     * Forwards a finished task's outcome into the target source: the result on success, the
     * exception otherwise. The trySet calls leave an already completed source unchanged, so a
     * second forward is ignored rather than thrown. A failed task whose exception is null makes
     * requireNonNull throw instead. The method returns null because only the side effect on the
     * source matters.
     */
    override fun then(task: Task): Any? {
        val taskCompletionSource = target as TaskSource
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult())
        } else {
            val exception = task.getException()
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception)
        }
        return null
    }

    /**
     * Each call gets its own listener, derived from the same target listener and the given call
     * through Util.b.
     */
    override fun create(call: Call): EventListener =
        Util.b(target as EventListener, call)

    /**
     * Kind 0 returns the target unchanged, kind 1 assembles crash reporting and returns a new
     * handle, and any other kind builds a heartbeat controller. Kind 1 returns null when the app's
     * own package info cannot be read, and it throws when a build ID is required but absent.
     */
    override fun createComponent(container: ComponentContainer): Any? {
        when (kind) {
            0 -> return target
            1 -> {
                val firebaseApp = container.get(FirebaseApp::class.java)
                val deferredNativeComponent = container.getDeferred(CrashlyticsNativeComponent::class.java)
                val deferredAnalyticsConnector = container.getDeferred(AnalyticsConnector::class.java)
                val installationsApi = container.get(FirebaseInstallationsApi::class.java)
                // checkNotDeleted guards every later read of the app's context and options, so
                // setup fails early instead of running against a deleted instance.
                firebaseApp.checkNotDeleted()
                val context = firebaseApp.applicationContext
                val packageName = context.packageName
                Log.i("FirebaseCrashlytics", "Initializing Firebase Crashlytics 18.3.5 for $packageName", null)
                val fileStore = FileStore(context)
                val arbiter = DataCollectionArbiter(firebaseApp)
                val idManager = IdManager(context, packageName, installationsApi, arbiter)
                val nativeComponent = NativeComponentDeferredProxy(deferredNativeComponent)
                val analyticsProxy = AnalyticsDeferredProxy(deferredAnalyticsConnector)
                // A single-thread executor keeps the core's exception-handling work in submission
                // order.
                val crashHandlerExecutor = ExecutorUtils.buildSingleThreadExecutorService("Crashlytics Exception Handler")
                val breadcrumbSource = EventBridge(13, analyticsProxy)
                val analyticsEventLogger = CallbackBridge(8, analyticsProxy)
                val core = CrashlyticsCore(
                    firebaseApp,
                    idManager,
                    nativeComponent,
                    arbiter,
                    breadcrumbSource,
                    analyticsEventLogger,
                    fileStore,
                    crashHandlerExecutor,
                )
                firebaseApp.checkNotDeleted()
                val applicationId = firebaseApp.options.applicationId
                val mappingFileId = CommonUtils.getMappingFileId(context)
                // Build IDs come from three parallel string-array resources, read as library name,
                // architecture and build ID. Entry i is built from the i-th element of each array.
                val list = ArrayList<BuildIdInfo>()
                val field = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
                val field2 = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
                val field3 =
                    CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
                // The code treats an identifier of 0 as a missing resource. All three arrays must
                // exist and share one length; otherwise the list stays empty and only a debug line
                // records why. Example: sizes 2, 2 and 3 log "Lengths did not match: 2 2 3" and
                // add nothing.
                if (field != 0 && field2 != 0 && field3 != 0) {
                    val stringArr = context.resources.getStringArray(field)
                    val stringArr2 = context.resources.getStringArray(field2)
                    val stringArr3 = context.resources.getStringArray(field3)
                    if (stringArr.size == stringArr3.size && stringArr2.size == stringArr3.size) {
                        for (i in stringArr3.indices) {
                            list.add(BuildIdInfo(
                                stringArr[i],
                                stringArr2[i],
                                stringArr3[i]
                            ))
                        }
                    } else {
                        val message = String.format(
                            "Lengths did not match: %d %d %d",
                            stringArr.size,
                            stringArr2.size,
                            stringArr3.size
                        )
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null)
                        }
                    }
                } else {
                    val message = String.format(
                        "Could not find resources: %d %d %d",
                        field,
                        field2,
                        field3
                    )
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                }
                val mappingMessage = "Mapping file ID is: $mappingFileId"
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", mappingMessage, null)
                }
                // Logs each collected build ID at debug level. With an empty list nothing is
                // logged here, and setup still continues.
                for (buildIdInfo in list) {
                    val buildIdMessage = String.format(
                        "Build id for %s on %s: %s",
                        buildIdInfo.libraryName,
                        buildIdInfo.arch,
                        buildIdInfo.buildId
                    )
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", buildIdMessage, null)
                    }
                }
                val developmentPlatformProvider = DevelopmentPlatformProvider(context)
                val versionCode: String
                val versionName: String
                val installerPackageName: String?
                val appData: AppData
                // The package info for the app's own package feeds AppData. If the package cannot
                // be found, the factory logs the error and returns null instead of a handle, and
                // no executor work or settings load is started.
                try {
                    val packageName2 = context.packageName
                    installerPackageName = idManager.getInstallerPackageName()
                    val packageInfo = context.packageManager.getPackageInfo(packageName2, 0)
                    versionCode = packageInfo.versionCode.toString()
                    // A null versionName becomes "0.0", so AppData and the instance identifier
                    // below always receive a value.
                    versionName = packageInfo.versionName ?: "0.0"
                    appData = AppData(
                        applicationId,
                        mappingFileId,
                        list,
                        installerPackageName,
                        packageName2,
                        versionCode,
                        versionName,
                        developmentPlatformProvider
                    )
                } catch (e2: PackageManager.NameNotFoundException) {
                    LogHelper.errorWithCause("FirebaseCrashlytics", "Error retrieving app package info.", e2)
                    return null
                }
                val installerMessage = "Installer package name is: $installerPackageName"
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", installerMessage, null)
                }
                // This startup executor runs the settings continuations, the error logger and the
                // final init task, keeping them off the calling thread.
                val executorService = ExecutorUtils.buildSingleThreadExecutorService("com.google.firebase.crashlytics.startup")
                val requestFactory = RequestFactory(12, 0)
                val installerPackageName2 = idManager.getInstallerPackageName()
                val timeProvider = SystemClockProvider(11)
                val settingsJsonParser = SharedReceiver(8, timeProvider)
                val cachedSettingsIo = TargetWrapper(fileStore)
                // Locale.US keeps the URL format independent of the device locale. The application
                // ID is the only variable part.
                val settingsUrl = String.format(
                    Locale.US,
                    "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                    applicationId
                )
                val settingsSpiCall = SettingsSpiCall(settingsUrl, requestFactory)
                // Every match of IdManager.forbiddenCharacters is removed from the manufacturer,
                // model and OS version strings before they go into the settings request. Example:
                // if the pattern matched "/", a model "A/B" would become "AB", so the "%s/%s"
                // device model keeps a single separator.
                val forbiddenCharacters = Regex(IdManager.forbiddenCharacters)
                val deviceModel = String.format(
                    Locale.US,
                    "%s/%s",
                    Build.MANUFACTURER.replace(forbiddenCharacters, ""),
                    Build.MODEL.replace(forbiddenCharacters, "")
                )
                val osBuildVersion = Build.VERSION.INCREMENTAL.replace(forbiddenCharacters, "")
                val osDisplayVersion = Build.VERSION.RELEASE.replace(forbiddenCharacters, "")
                // The instance identifier is built from the mapping file ID, app ID, version name
                // and version code. Each one has its hyphens removed and is lowercased, null ones
                // are skipped, and the results are sorted, concatenated and SHA-1 hashed. Example:
                // "AB-1" and "9" become "ab1" and "9", sort to "9" then "ab1", and "9ab1" is
                // hashed.
                val arrayList = ArrayList<String>()
                for (str5 in arrayOf<String?>(
                    CommonUtils.getMappingFileId(context),
                    applicationId,
                    versionName,
                    versionCode
                )) {
                    if (str5 != null) {
                        arrayList.add(str5.replace("-", "").lowercase(Locale.US))
                    }
                }
                Collections.sort(arrayList)
                val sb = StringBuilder()
                for (str6 in arrayList) {
                    sb.append(str6)
                }
                val joined = sb.toString()
                // An empty concatenation yields a null identifier instead of a hash of nothing.
                val instanceIdentifier = if (joined.length > 0) CommonUtils.sha1(joined) else null
                // The delivery mechanism ID depends only on whether an installer package name is
                // known.
                val deliveryMechanismId = DeliveryMechanism.idOf(if (installerPackageName2 != null) 4 else 1)
                val settingsRequest = SettingsRequest(
                    applicationId,
                    deviceModel,
                    osBuildVersion,
                    osDisplayVersion,
                    idManager,
                    instanceIdentifier,
                    versionName,
                    versionCode,
                    deliveryMechanismId
                )
                val settingsController = SettingsController(
                    context, settingsRequest, timeProvider, settingsJsonParser, cachedSettingsIo, settingsSpiCall,
                    arbiter
                )
                // The identifier stored in shared preferences is compared with the new one,
                // reading "" when none is stored. Any difference counts as a changed instance and
                // skips cached settings, including the case where the new identifier is null.
                val instanceChanged = settingsController.context
                    .getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .getString("existing_instance_identifier", "") != settingsController.request.instanceIdentifier
                val settingsTaskRef = settingsController.settingsTask
                val settingsRef = settingsController.settings
                // If the instance is unchanged and cache lookup 1 returns settings, they are
                // published at once and no fetch starts. The resulting task is already complete
                // with null.
                val cachedSettings = if (!instanceChanged) settingsController.getCachedSettings(1) else null
                val settingsLoadTask = if (!instanceChanged && cachedSettings != null) {
                    settingsRef.set(cachedSettings)
                    settingsTaskRef.get().trySetResult(cachedSettings)
                    TaskHelpers.forResult(null)
                } else {
                    // Otherwise, lookup 3 may publish stored settings provisionally so that
                    // readers of the settings task are not left waiting. A network fetch is still
                    // queued in this branch either way.
                    val expiredSettings = settingsController.getCachedSettings(3)
                    if (expiredSettings != null) {
                        settingsRef.set(expiredSettings)
                        settingsTaskRef.get().trySetResult(expiredSettings)
                    }
                    val dataCollectionArbiter = settingsController.dataCollectionArbiter
                    val approvalTask = dataCollectionArbiter.approvalTaskSource.task
                    val enabledTask = synchronized(dataCollectionArbiter.taskLock) {
                        dataCollectionArbiter.enabledTaskSource.task
                    }
                    // Whichever of the two data collection tasks finishes first unblocks the settings fetch.
                    val raceSource = TaskSource<Any?>()
                    val raceContinuation = CallbackBridge(11, raceSource)
                    approvalTask.continueWith(executorService, raceContinuation)
                    enabledTask.continueWith(executorService, raceContinuation)
                    // SettingsFetch runs only if raceSource succeeds. A failed race skips the
                    // fetch, and the failure passes on to the error logger below.
                    raceSource.task.onSuccessTask(executorService, SettingsFetch(settingsController))
                }
                // Both branches end at SettingsErrorLogger, so a failed fetch is reported there
                // instead of surfacing in this factory.
                settingsLoadTask.continueWith(executorService, SettingsErrorLogger())
                val backgroundWorker = core.backgroundWorker
                val coreFileStore = core.fileStore
                val coreContext = core.context
                // RequireBuildId is read first as a boolean resource, then as a string parsed with
                // parseBoolean. It defaults to true when neither resource exists or when the
                // context or resources are null. Example: a string value "yes" parses to false, so
                // no build ID is required.
                val requireBuildId: Boolean = if (coreContext != null) {
                    val resources = coreContext.resources
                    if (resources != null) {
                        val field4 =
                            CommonUtils.getResourcesIdentifier(coreContext, "com.crashlytics.RequireBuildId", "bool")
                        if (field4 > 0) {
                            resources.getBoolean(field4)
                        } else {
                            val field5 =
                                CommonUtils.getResourcesIdentifier(coreContext, "com.crashlytics.RequireBuildId", "string")
                            if (field5 > 0) {
                                java.lang.Boolean.parseBoolean(coreContext.getString(field5))
                            } else {
                                true
                            }
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
                // Grade 0 means a build ID is required but AppData's build ID is null or empty.
                // The banner is logged, and then the IllegalStateException below escapes this
                // factory before any handler is installed.
                val grade = if (!requireBuildId) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Configured not to require a build ID.", null)
                    }
                    1
                } else if (TextUtils.isEmpty(appData.buildId)) {
                    LogHelper.error("FirebaseCrashlytics", ".")
                    LogHelper.error("FirebaseCrashlytics", ".     |  | ")
                    LogHelper.error("FirebaseCrashlytics", ".     |  |")
                    LogHelper.error("FirebaseCrashlytics", ".     |  |")
                    LogHelper.error("FirebaseCrashlytics", ".   \\ |  | /")
                    LogHelper.error("FirebaseCrashlytics", ".    \\    /")
                    LogHelper.error("FirebaseCrashlytics", ".     \\  /")
                    LogHelper.error("FirebaseCrashlytics", ".      \\/")
                    LogHelper.error("FirebaseCrashlytics", ".")
                    LogHelper.error(
                        "FirebaseCrashlytics",
                        "The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account."
                    )
                    LogHelper.error("FirebaseCrashlytics", ".")
                    LogHelper.error("FirebaseCrashlytics", ".      /\\")
                    LogHelper.error("FirebaseCrashlytics", ".     /  \\")
                    LogHelper.error("FirebaseCrashlytics", ".    /    \\")
                    LogHelper.error("FirebaseCrashlytics", ".   / |  | \\")
                    LogHelper.error("FirebaseCrashlytics", ".     |  |")
                    LogHelper.error("FirebaseCrashlytics", ".     |  |")
                    LogHelper.error("FirebaseCrashlytics", ".     |  |")
                    LogHelper.error("FirebaseCrashlytics", ".")
                    0
                } else {
                    1
                }
                if (grade == 0) {
                    throw IllegalStateException("The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account.")
                }
                // The new ClsUuid instance is not kept. The session identifier is read from the
                // static clsId right after it is constructed.
                ClsUuid(core.idManager)
                val sessionIdentifier = ClsUuid.clsId
                // Any exception in this block is logged, the core's controller is cleared and
                // configured becomes false. That value still reaches FinishInitTask.
                val configured = try {
                    // Both markers live in the core's file store. The initialization marker is
                    // checked below to detect a start that never finished.
                    core.crashMarker = FileMarker("crash_marker", coreFileStore)
                    core.initializationMarker = FileMarker("initialization_marker", coreFileStore)
                    val userMetadata = UserMetadata()
                    val logFileManager = LogFileManager(coreFileStore)
                    // The trimming chain holds a single RepeatRemover.
                    val trimmingStrategy = TrimmingStrategyChain(arrayOf<TrimmingStrategy>(RepeatRemover()))
                    val sessionReportingCoordinator = SessionReportingCoordinator.create(
                        core.context,
                        core.idManager,
                        core.fileStore,
                        appData,
                        logFileManager,
                        userMetadata,
                        trimmingStrategy,
                        settingsController,
                        core.onDemandCounter
                    )
                    core.controller = CrashlyticsController(
                        core.context,
                        core.backgroundWorker,
                        core.idManager,
                        core.dataCollectionArbiter,
                        core.fileStore,
                        core.crashMarker,
                        appData,
                        logFileManager,
                        sessionReportingCoordinator,
                        core.nativeComponent,
                        core.analyticsEventLogger
                    )
                    val initializationMarker = core.initializationMarker
                    val markerStore = initializationMarker.store as FileStore
                    val markerName = initializationMarker.markerName as String
                    // The marker's existence is sampled before the previous-crash check runs and
                    // before the session opens.
                    val exists = File(markerStore.rootDir, markerName).exists()
                    // Blocks on the background worker for the previous-crash check, even on the
                    // main thread. Any exception from the wait is swallowed so that startup
                    // continues.
                    val previousCrashTask = backgroundWorker.submit(PreviousCrashCheck(core))
                    try {
                        val previousCrash = Utils.awaitEvenIfOnMainThread(previousCrashTask) as Boolean?
                        java.lang.Boolean.TRUE.equals(previousCrash)
                    } catch (e2: Exception) {
                    }
                    val controller = core.controller
                    // The current default handler is captured before it is replaced and is passed
                    // to the new handler.
                    val defaultUncaughtExceptionHandler =
                        Thread.getDefaultUncaughtExceptionHandler()
                    val openSessionTask = OpenSessionTask(controller, sessionIdentifier)
                    // The controller was given the core's background worker, so opening the
                    // session is queued behind the previous-crash check.
                    controller.backgroundWorker.submit(openSessionTask)
                    val crashListener = ControllerCrashListener(controller)
                    val controllerNativeComponent = controller.nativeComponent
                    val crashHandler = CrashlyticsUncaughtExceptionHandler(
                        crashListener,
                        settingsController,
                        defaultUncaughtExceptionHandler,
                        controllerNativeComponent
                    )
                    controller.crashHandler = crashHandler
                    // From here on, uncaught exceptions on any thread that has no handler of its
                    // own reach the crash handler.
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    // A leftover initialization marker means the previous start did not finish.
                    val initializeSynchronously = if (!exists) {
                        false
                    } else if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                        val activeNetworkInfo =
                            (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                    } else {
                        true
                    }
                    // On the synchronous path, background initialization runs here on the calling
                    // thread and configured becomes false. On the other path configured is true.
                    // Either value is handed to FinishInitTask.
                    if (initializeSynchronously) {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d(
                                "FirebaseCrashlytics",
                                "Crashlytics did not finish previous background initialization. Initializing synchronously.",
                                null
                            )
                        }
                        core.doBackgroundInitialization(settingsController)
                        false
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Successfully configured exception handler.", null)
                        }
                        true
                    }
                } catch (e: Exception) {
                    LogHelper.errorWithCause(
                        "FirebaseCrashlytics",
                        "Crashlytics was not started due to an exception during initialization",
                        e
                    )
                    core.controller = null
                    false
                }
                // FinishInitTask is queued on the startup executor, and the handle is returned
                // without waiting for it.
                TaskHelpers.call(executorService, FinishInitTask(configured, core, settingsController))
                return CrashlyticsHandle()
            }

            else -> {
                // The executor is fetched with the qualified key held in target, and the heartbeat
                // consumers are the unqualified set registered for that type.
                val executorKey = target as Qualified
                val context = container.get(Context::class.java)
                val persistenceKey = container.get(FirebaseApp::class.java).getPersistenceKey()
                val consumers = container.setOf(Qualified.unqualified(HeartBeatConsumer::class.java))
                val userAgentProvider = container.getProvider(UserAgentPublisher::class.java)
                val executor = container.getQualified(executorKey) as Executor
                return HeartBeatController(context, persistenceKey, consumers, userAgentProvider, executor)
            }
        }
    }

    fun forward(type: Class<*>, value: Any) {
        ((target as b_2.b_3) as ValueConsumer).accept(value)
    }

    /**
     * Runs as a critical section. Kind 6 cleans up the event store and returns its result, kind 7
     * resets the uploader's client health metrics, and kind 8 loads those metrics. Any other kind
     * schedules every active transport context with the value 1. Kind 7 and the fallback return
     * null.
     */
    override fun execute(): Any? = when (kind) {
        6 -> (target as EventStore).cleanUp()
        7 -> {
            (target as Uploader).clientHealthMetricsStore.resetClientMetrics()
            null
        }
        8 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        else -> {
            val workInitializer = target as WorkInitializer
            for (transportContext in workInitializer.store.loadActiveContexts()) {
                workInitializer.scheduler.schedule(transportContext, 1)
            }
            null
        }
    }

    fun resetState(snapshot: Snapshot) {
        (target as m1_2).r = Snapshot()
    }

    override fun g(): Any? {
        return (target as t0_2).I0()
    }

    /**
     * Runs when the analytics connector becomes available. It tries the "clx" origin first and
     * falls back to "crash", warning when the fallback succeeds. If both registrations return
     * null, only a warning is logged, and the proxy keeps its pending handlers and current logger.
     */
    override fun onAnalyticsAvailable(provider: Provider) {
        val analyticsProxy = target as AnalyticsDeferredProxy
        val logger = Logger.DEFAULT
        logger.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnector
        val originEventLogger = TargetWrapper(connector)
        val receiver = AnalyticsReceiver()
        var handle = connector.registerListener("clx", receiver)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.registerListener("crash", receiver)
            if (handle != null) {
                LogHelper.warn(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbSource = SharedReceiver(6)
            // Events logged through this logger go to the connector wrapper, with waits measured
            // in milliseconds.
            val eventLogger = BlockingEventLogger(originEventLogger, TimeUnit.MILLISECONDS)
            // Locking the proxy makes the handler replay and the four assignments one step for any
            // other code that synchronizes on the same proxy.
            synchronized(analyticsProxy) {
                // Hand the handlers collected before registration over to the new breadcrumb source.
                for (handler in analyticsProxy.pendingHandlers as ArrayList<BreadcrumbHandler>) {
                    breadcrumbSource.registerHandler(handler)
                }
                receiver.breadcrumbReceiver = breadcrumbSource
                receiver.originReceiver = eventLogger
                analyticsProxy.breadcrumbSource = breadcrumbSource
                analyticsProxy.eventLogger = eventLogger
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun applyCurve(time: Double): Double = when (kind) {
        // Clamps the input into the color space's [min, max] before applying its transfer curve.
        // Example: with min 0 and max 1, an input of 1.2 is evaluated as 1.0.
        0 -> {
            val colorSpace = target as RgbColorSpace
            colorSpace.transfer.applyCurve(time.coerceIn(colorSpace.min, colorSpace.max))
        }
        else -> {
            val params = target as TransferParameters
            val d = params.d
            val c = params.c
            // The branch is chosen at d * c. At or above it, the result is ((x - e)^(1/gamma) - b)
            // / a; below it, (x - f) / c. Example: with a=1, b=0, c=1, d=0.5, e=0, f=0 and
            // gamma=2, 0.81 gives 0.9 and 0.25 gives 0.25.
            if (time >= d * c) {
                (Math.pow(time - params.e, 1.0 / params.gamma) - params.b) / params.a
            } else {
                (time - params.f) / c
            }
        }
    }

    /**
     * Kind 4 refreshes the home screen. Every other kind refreshes a post list view and checks
     * connectivity first.
     */
    override fun onRefresh() {
        val kind = kind
        val target = target
        when (kind) {
            4 -> {
                val homeFragment = target as HomeFragment
                (homeFragment.requireBinding() as FragmentHomeBinding).llContainer.removeAllViews()
                val socialIcons: View = (homeFragment.requireBinding() as FragmentHomeBinding).llSocialIcons
                socialIcons.setVisibility(8)
                homeFragment.loadData()
            }
            else -> {
                val aMSPostListView = target as AMSPostListView
                // The swipe spinner is stopped immediately. Any further progress is shown by the
                // list's own loader.
                val setRefreshing = aMSPostListView.swipeRefreshLayout
                if (setRefreshing != null) {
                    setRefreshing.setRefreshing(false)
                }
                // mContext!! throws a NullPointerException if the view has no context yet.
                val mContext = aMSPostListView.mContext!!
                val systemService = mContext.getSystemService("connectivity")
                val connectivityManager = systemService as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                // The device counts as online only with an active network whose capabilities
                // report transport 1 or 0. No active network, or null capabilities, counts as
                // offline.
                val hasInternetConnection = if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    networkCapabilities != null &&
                        (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))
                } else {
                    false
                }
                // Online: the list, the no-internet image and the scroll listener are reset, and
                // the adapter is emptied before fetchPosts, so new results do not mix with old
                // rows. The adapter cast follows isProductList, and a null or mismatched adapter
                // makes it throw.
                if (hasInternetConnection) {
                    aMSPostListView.resetList()
                    val imageView = aMSPostListView.ivNoInternet
                    if (imageView != null) {
                        imageView.setVisibility(8)
                    }
                    val scrollListener = aMSPostListView.scrollListener
                    if (scrollListener != null) {
                        scrollListener.reset()
                    }
                    aMSPostListView.showLoader()
                    Log.i("Base Library", aMSPostListView.isProductList.toString())
                    LogHelper.error("-------------->", aMSPostListView.isProductList.toString())
                    if (aMSPostListView.isProductList) {
                        (aMSPostListView.recyclerView?.adapter as AMSProductListAdapter).clearItems()
                    } else {
                        (aMSPostListView.recyclerView?.adapter as AMSPostListAdapter).clearItems()
                    }
                    aMSPostListView.fetchPosts()
                } else {
                    // Offline: the no-internet image is set and shown, the list and placeholder
                    // are hidden, and the loader stops. Nothing is fetched until the next refresh.
                    val imageView2 = aMSPostListView.ivNoInternet
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.img_no_internet)
                    }
                    val imageView3 = aMSPostListView.ivNoInternet
                    if (imageView3 != null) {
                        imageView3.setVisibility(0)
                    }
                    val recyclerView = aMSPostListView.recyclerView
                    if (recyclerView != null) {
                        recyclerView.setVisibility(8)
                    }
                    val placeholderView = aMSPostListView.placeholderView
                    if (placeholderView != null) {
                        placeholderView.setVisibility(8)
                    }
                    aMSPostListView.stopLoader()
                }
            }
        }
    }
}
