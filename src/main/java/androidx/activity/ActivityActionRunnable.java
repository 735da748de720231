/*
 * Runs one of many small deferred actions: an integer kind picks the action, and a single target
 * object is the thing it acts on, with the target's type depending on the kind. Both values are
 * fixed at construction, so an instance performs the same action every time it runs. The actions
 * cover activity draw reporting, toolbar and keyboard handling, process lifecycle dispatch,
 * database invalidation reset, UI sizing and navigation, an app indexing session request, side
 * sheet settling and socket shutdown. A target whose type does not match the kind fails with a
 * ClassCastException only when run() casts it.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.PendingWidgetAction;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.emoji2.text.EmojiFontConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.profileinstaller.ProfileInstaller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.background.systemalarm.AlarmCommandProcessor;

import app.belrenia.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.appmysite.baselibrary.webview.AMSWebView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.TimePickerPresenter;

import connection.ConnectionState;

import core.Unit;

import dashboard.DashboardFragment;
import dashboard.ProductFilterFragment;
import dashboard.SplashFragment;

import databinding.CartFragment3;

import device.EmulatorDetector;

import dragging.DragHelper;

import executors.InlineExecutor;

import indexing.ProfilerState;
import indexing.ViewIndexer;

import intrinsics.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import persistence.InvalidationTracker;
import persistence.QueryInterceptorDatabase;
import persistence.QueryInterceptorStatement;

import safety.ExceptionReporter;

import sdk.GraphRequestBuilder;
import sdk.SdkCore;

import support.AdvertisingIdentifiers;
import support.DeviceInfo;
import support.FeatureFetcher;
import support.SettingsFetcher;

import app.util.RefreshListener;

import websocket.SocketClient;
import websocket.SocketConnection;

import widgets.RefreshController;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 21 each have their own case, and any other value,
     * negative ones included, falls to the default pong-timeout branch.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each case, so its real type must match what the chosen kind
     * expects.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target agree; a mismatch only shows up when run()
     * executes.
     */
    public ActivityActionRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.ReportFullyDrawnExecutorImpl reportExecutor = (ComponentActivity.ReportFullyDrawnExecutorImpl) this.target;
                // Runs the stored runnable at most once: the field is cleared after it runs, so
                // running this action again finds null and does nothing.
                Runnable runnable = reportExecutor.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    reportExecutor.currentRunnable = null;
                    return;
                }
                return;
            case 1:
                Toolbar toolbar = (Toolbar) this.target;
                // The toolbar may have no expanded-menu presenter, or one with nothing expanded;
                // in either case nothing is collapsed.
                Toolbar.ExpandedActionViewMenuPresenter menuPresenter = toolbar.expandedMenuPresenter;
                MenuItemImpl expandedItem = null;
                if (menuPresenter != null) {
                    expandedItem = menuPresenter.currentExpandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 2:
                PendingWidgetAction widgetAction = (PendingWidgetAction) this.target;
                widgetAction.perform();
                throw null;
            case 3:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 4:
                ((EmojiFontConfig.MetadataLoader) this.target).load();
                return;
            case 5:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                ProcessLifecycleOwner ownerInstance = ProcessLifecycleOwner.instance;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                // If no activity is resumed when this runs, the whole process is reported paused
                // and pauseSent is set. Stop is sent only when nothing is started and pause was
                // already sent, which keeps ON_PAUSE before ON_STOP. For example, resumedCounter 0
                // with startedCounter 1 yields only ON_PAUSE, while both at 0 yields ON_PAUSE then
                // ON_STOP.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 6:
                ProfileInstaller.writeProfile((Context) this.target, new InlineExecutor(1), ProfileInstaller.EMPTY_DIAGNOSTICS, false);
                return;
            case 7:
                InvalidationTracker tracker = (InvalidationTracker) this.target;
                // Takes syncTriggersLock and then the table tracker's lock, always nested in that
                // order here. Inside, it clears initialized and every observed-table flag, then
                // sets needsSync, so the tracker is left marked as needing a sync with no table
                // observed.
                synchronized (tracker.syncTriggersLock) {
                    tracker.initialized = false;
                    InvalidationTracker.ObservedTableTracker tableTracker = tracker.observedTableTracker;
                    synchronized (tableTracker) {
                        Arrays.fill(tableTracker.tableObserved, false);
                        tableTracker.needsSync = true;
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter((QueryInterceptorDatabase) this.target, "this$0");
                throw null;
            case 9:
                Intrinsics.checkNotNullParameter((QueryInterceptorStatement) this.target, "this$0");
                throw null;
            case 10:
                AlarmCommandProcessor.processCommands((AlarmCommandProcessor) this.target);
                return;
            case 11:
                AmsComposeView amsComposeView = (AmsComposeView) this.target;
                int dashboardIndex = DashboardFragment.DEFAULT_INDEX;
                // Sets the minimum height to 40% of the current width, truncated to an int: a view
                // 1080 pixels wide gets 432. A view not yet laid out has width 0, so its minimum
                // height becomes 0.
                amsComposeView.setMinimumHeight((int) (amsComposeView.getWidth() * 0.4));
                return;
            case 12:
                ProductFilterFragment productFilterFragment = (ProductFilterFragment) this.target;
                int filterValue = ProductFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(productFilterFragment, "this$0");
                // Slides the filter list in from the start edge; the binding is cast to
                // CartFragment3 to reach filterRecyclerView.
                RecyclerView recyclerView = ((CartFragment3) productFilterFragment.getBinding()).filterRecyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.filterRecyclerView");
                productFilterFragment.slideRecyclerView(recyclerView, GravityCompat.START, true);
                return;
            case 13:
                SplashFragment splashFragment = (SplashFragment) this.target;
                int splashIndex = SplashFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // Skips navigation when the fragment is no longer added, since requireActivity()
                // throws if there is no attached activity.
                if (splashFragment.isAdded()) {
                    Activity requireActivity = splashFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    Intent intent = new Intent(requireActivity, HomeActivity.class);
                    intent.setFlags(805339136);
                    requireActivity.startActivity(intent);
                    // Finishing after startActivity closes the splash activity, so back navigation
                    // from the home screen does not return to it.
                    requireActivity.finish();
                    return;
                }
                return;
            case 14:
                AMSWebView aMSWebView = (AMSWebView) this.target;
                int webViewIndex = AMSWebView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(aMSWebView, "this$0");
                aMSWebView.refreshContent();
                return;
            case 15:
                // The target is an identifier string placed in the request path, so "42" produces
                // the path "42/app_indexing_session".
                String str = (String) this.target;
                ProfilerState profilerState = ProfilerState.INSTANCE;
                // The whole request is skipped when the exception reporter marks ProfilerState
                // disabled; any throwable raised inside is reported against that class instead of
                // propagating.
                if (!ExceptionReporter.isDisabled(ProfilerState.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context context = SdkCore.getApplicationContext();
                        AdvertisingIdentifiers cachedIdentifiers = AdvertisingIdentifiers.cached;
                        AdvertisingIdentifiers identifiers = AdvertisingIdentifiers.Companion.getIdentifiers(context);
                        // Builds extinfo as a five-entry array in a fixed order: device model,
                        // advertiser id, the literal "0", emulator flag "1" or "0", and
                        // language_country. A missing model or advertiser id becomes an empty
                        // string so the positions never shift.
                        JSONArray jSONArray = new JSONArray();
                        String str2 = Build.MODEL;
                        jSONArray.put(str2 != null ? str2 : "");
                        if ((identifiers == null ? null : identifiers.getAdvertiserId()) != null) {
                            jSONArray.put(identifiers.getAdvertiserId());
                        } else {
                            jSONArray.put("");
                        }
                        jSONArray.put("0");
                        jSONArray.put(EmulatorDetector.isEmulator() ? "1" : "0");
                        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
                        Locale locale = null;
                        // Reading the configuration locale may throw or give null; either way the
                        // default locale is used, so the last entry always looks like "en_US".
                        try {
                            Resources resources = SdkCore.getApplicationContext().getResources();
                            Configuration configuration = resources.getConfiguration();
                            locale = configuration.locale;
                        } catch (Exception unused) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(locale.getLanguage());
                        sb.append('_');
                        sb.append(locale.getCountry());
                        jSONArray.put(sb.toString());
                        String jSONArray2 = jSONArray.toString();
                        Intrinsics.checkNotNullExpressionValue(jSONArray2, "extInfoArray.toString()");
                        bundle.putString("device_session_id", ProfilerState.getDeviceSessionId());
                        bundle.putString("extinfo", jSONArray2);
                        String tag = GraphRequestBuilder.TAG;
                        // execute() performs the request synchronously, and the JSON body it
                        // returns may be null.
                        JSONObject jSONObject = GraphRequestBuilder.Companion
                                .newRequest(String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{str}, 1)), bundle,
                                        null)
                                .execute().jsonObject;
                        AtomicBoolean atomicBoolean = ProfilerState.appIndexingEnabled;
                        // A null response, or one without the key, counts as indexing disabled.
                        atomicBoolean.set(jSONObject == null ? false : jSONObject.optBoolean("is_app_indexing_enabled", false));
                        // When disabled, the current session is cleared; when enabled, the view
                        // indexer is scheduled if one exists. checkingSession is reset on both of
                        // these paths.
                        if (!atomicBoolean.get()) {
                            ProfilerState.currentSession = null;
                        } else {
                            ViewIndexer viewIndexer = ProfilerState.viewIndexer;
                            if (viewIndexer != null) {
                                viewIndexer.schedule();
                            }
                        }
                        ProfilerState.checkingSession = false;
                        return;
                    } catch (Throwable th2) {
                        ExceptionReporter.report(ProfilerState.class, th2);
                        return;
                    }
                } else {
                    return;
                }
            case 16:
                SettingsFetcher.fetch((SettingsFetcher) this.target);
                return;
            case 17:
                FeatureFetcher.Callback callback = (FeatureFetcher.Callback) this.target;
                FeatureFetcher featureFetcher = FeatureFetcher.INSTANCE;
                callback.onError();
                return;
            case 18:
                RefreshController refreshController = (RefreshController) this.target;
                refreshController.getClass();
                // Hands the work to the controller's executor instead of running it on this
                // thread, wrapping the controller in a RefreshListener of kind 9.
                refreshController.executor.execute(new RefreshListener(9, refreshController));
                return;
            case 19:
                SideSheetBehavior.StateSettlingTracker settlingTracker = (SideSheetBehavior.StateSettlingTracker) this.target;
                // The posted flag is cleared first because this posted runnable is now running.
                settlingTracker.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = settlingTracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper still reports movement, settling continues toward
                // targetState. Once it stops, or when there is no helper, targetState is committed
                // only if state still equals 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    int state = sideSheetBehavior.state;
                    if (state == 2) {
                        sideSheetBehavior.setStateInternal(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            case 20:
                ((TimePickerPresenter) this.target).refresh();
                return;
            case 21:
                SocketConnection connection = (SocketConnection) this.target;
                // Does nothing if the connection is already disconnecting or disconnected, so
                // repeated runs close the client once. The state moves to DISCONNECTING before
                // close is called.
                if (!(connection.state == ConnectionState.DISCONNECTING || connection.state == ConnectionState.DISCONNECTED)) {
                    connection.updateState(ConnectionState.DISCONNECTING);
                    connection.underlyingConnection.close();
                    return;
                }
                return;
            default:
                // Reached for any kind outside 0 to 21; the target is treated as a connection's
                // activity timer.
                SocketConnection.ActivityTimer activityTimer = (SocketConnection.ActivityTimer) this.target;
                activityTimer.getClass();
                SocketConnection.log.fine("Timed out awaiting pong from server - disconnecting");
                SocketConnection owningConnection = activityTimer.this$0;
                SocketClient socketClient = owningConnection.underlyingConnection;
                // The client's listener is cleared before the client is closed. The owning
                // connection is then told of the close directly, with code -1, reason "Pong
                // timeout" and false.
                socketClient.listener = null;
                socketClient.close();
                owningConnection.onClose(-1, "Pong timeout", false);
                return;
        }
    }
}
