/*
 * Lets small, unrelated tasks be posted anywhere a Runnable is accepted: the constructor stores a
 * selector and a payload, and run() casts the payload to the type the selected branch expects and
 * acts on it. Most branches hand the payload to a static helper or a single method call. The
 * others inline their work, such as registering a Room invalidation callback, printing a WebView,
 * or deciding once whether Firebase Messaging notification delegation is set up. Each instance
 * runs its branch again on every call to run(), with no state kept between calls.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.RemoteException;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.firebase.messaging.FirebaseMessaging;

import common.Util;

import deferred.PendingTask;

import events.EventFlushReason;
import events.EventQueue;

import files.FileHelper;

import internal.Intrinsics;

import io.sentry.d0_2;
import io.sentry.u1_2;

import java.io.File;

import messaging.IntentConnection;
import messaging.ProxyNotificationSetup;

import printing.WebPrinter;

import room.InvalidationClient;
import room.InvalidationService;
import room.Tracker;

import safety.CrashGuard;

import scanning.ScanTask;

import tasks.TaskResults;
import tasks.TaskSource;

import widgets.DropdownIconHandler;
import widgets.PreferenceStore;

// Runs one of several small tasks on t; s picks which one.
public final class k_2 implements Runnable {
    /**
     * Branch selector; 9 and any value not listed in the switch, including negatives, reach the
     * default branch.
     */
    public final int s;
    /**
     * Payload whose runtime type must match what the chosen branch casts to, or run() throws
     * ClassCastException.
     */
    public final Object t;

    public k_2(int type, Object payload) {
        this.s = type;
        this.t = payload;
    }

    @Override
    public final void run() {
        // Each case returns right away, so no branch falls through into the next.
        switch (this.s) {
            case 0:
                l_2.a((l_2) this.t);
                return;
            case 1:
                PendingTask.runPending((PendingTask) this.t);
                return;
            case 2: {
                AndroidComposeView view = (AndroidComposeView) this.t;
                Class<?> staticClass = AndroidComposeView.J0;
                // The flag is cleared before the check below, so it stays false even when the
                // check throws.
                view.D0 = false;
                MotionEvent lastEvent = view.x0;
                // The saved event must still be a hover exit; any other action means the pending
                // event was replaced and is treated as a broken state.
                if (lastEvent.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                view.H(lastEvent);
                return;
            }
            case 3:
                g_2.e(this.t);
                // always ends in a NullPointerException
                throw null;
            case 4: {
                InvalidationClient client = (InvalidationClient) this.t;
                try {
                    // keeps the RemoteException handler below legal
                    if (false) {
                        throw (RemoteException) null;
                    }
                    InvalidationService service = client.service;
                    // With no bound service nothing is registered and the client id keeps its
                    // previous value.
                    if (service != null) {
                        // The id is stored before the observer is added, so it is kept even if the
                        // observer check below throws.
                        client.clientId = service.registerCallback(client.callback, client.name);
                        Tracker tracker = client.tracker;
                        Tracker.Observer observer = client.observer;
                        if (observer == null) {
                            // This exception is not a RemoteException, so it escapes the handler
                            // below.
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.addObserver(observer);
                    }
                } catch (RemoteException e) {
                    // Registration failures are only logged; the task still returns normally.
                    Util.logException("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
            }
            case 5:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.t);
                return;
            case 6: {
                WebPrinter printer = (WebPrinter) this.t;
                WebView webView = printer.webView;
                try {
                    Context context = printer.context;
                    // A null context or a service of another type leaves manager null, and nothing
                    // is printed.
                    Object systemService = context != null ? context.getSystemService("print") : null;
                    PrintManager manager = systemService instanceof PrintManager ? (PrintManager) systemService : null;
                    if (manager != null) {
                        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter("Custom Document");
                        PrintJob job = manager.print("Custom Document", adapter,
                                new PrintAttributes.Builder().build());
                        // Job state is read once right after submitting, so a job still queued or
                        // running logs neither line.
                        if (job.isCompleted()) {
                            Log.i("Base Library", "Printing Completed");
                        }
                        if (job.isFailed()) {
                            Log.i("Base Library", "Printing Failed");
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a null WebView, is printed and swallowed.
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                EventFlushReason reason = (EventFlushReason) this.t;
                String tag = EventQueue.TAG;
                // Once the guard marks the class as crashing, later flushes are skipped entirely.
                if (!CrashGuard.isCrashing(EventQueue.class)) {
                    try {
                        EventQueue.flush(reason);
                    } catch (Throwable e) {
                        // The throwable goes to the guard rather than up to the executing thread.
                        CrashGuard.handleThrowable(EventQueue.class, e);
                    }
                }
                return;
            }
            case 8: {
                ScanTask task = (ScanTask) this.t;
                ScanTask.Companion companion = ScanTask.Companion;
                if (!CrashGuard.isCrashing(ScanTask.class)) {
                    try {
                        // Same guard pattern as the flush branch: skip when marked, report any
                        // throwable.
                        task.runScan();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(ScanTask.class, e);
                    }
                }
                return;
            }
            case 10:
                ((PreferenceStore) this.t).setActive(true);
                return;
            case 11: {
                DropdownIconHandler handler = (DropdownIconHandler) this.t;
                boolean popupShowing = handler.textView.isPopupShowing();
                // During this call popupShown still holds the previous state; it is updated only
                // afterwards.
                handler.updatePopupState(popupShowing);
                handler.popupShown = popupShowing;
                return;
            }
            case 12: {
                Context context = ((FirebaseMessaging) this.t).d;
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context; a stored
                // true flag means setup already happened and the branch does nothing.
                if (!(applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Defaults to true unless the manifest metadata holds the key; for example, a
                    // metadata value of false yields false, while a missing PackageManager,
                    // ApplicationInfo, metadata bundle or key, or an unknown package, all yield
                    // true.
                    boolean delegationEnabled;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    delegationEnabled = true;
                                }
                            } else {
                                delegationEnabled = true;
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        delegationEnabled = true;
                    }
                    // Below API 29 no setup runs; the completed task is created and discarded.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskResults.completed(null);
                    } else {
                        TaskSource source = new TaskSource<>();
                        // Runs synchronously on this thread, passing the decided delegation value
                        // and a fresh task source.
                        new ProxyNotificationSetup(context, delegationEnabled, source).run();
                    }
                }
                return;
            }
            case 13: {
                IntentConnection.IntentRequest request = (IntentConnection.IntentRequest) this.t;
                Util.log("FirebaseMessaging",
                        "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                // Completing the result with null unblocks whoever waits on it, even though the
                // intent may still be in progress.
                request.result.setResult(null);
                return;
            }
            case 14:
                com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.common.threading.b_2) this.t);
                return;
            case 15:
                com.onesignal.core.internal.purchases.impl.b_2.a((com.onesignal.core.internal.purchases.impl.b_2) this.t);
                return;
            default: {
                File[] files = (File[]) this.t;
                ThreadLocal<d0_2> threadLocal = u1_2.a;
                // A null array deletes nothing; otherwise each file is passed to the helper in
                // array order.
                if (files != null) {
                    for (File file : files) {
                        FileHelper.delete(file);
                    }
                }
                return;
            }
        }
    }
}
