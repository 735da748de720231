/*
 * Gathers many unrelated callback interfaces into one class: the int kind, fixed in the
 * constructor, picks the branch that apply, read, describe, accept and setEnabled run, and every
 * other method acts the same for every kind. The branches cover several jobs: cursor checks and
 * database timeout errors; JSON readers for file entries, thread events and stack frames; a JSON
 * writer for thread snapshots; an sRGB encoding curve; lookups on an Android Context; feature
 * toggles; a scope reset; and a stack-frame filter. The only instance state is kind. The
 * setEnabled branches read and write static state held in SdkCore, SdkState, CrashHandler,
 * ExceptionReporter and the tracker classes.
 */
package app.util;

import sdk.GraphRequest;
import sdk.GraphRequestBatch;
import sdk.GraphRequestBatchTask;
import sdk.GraphRequestCallback;
import sdk.SdkCore;
import sdk.SdkState;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import io.sentry.d3_2;
import io.sentry.h1_2;
import io.sentry.m1_2;
import io.sentry.n1_2;
import io.sentry.s0_2;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import internal.DeviceInfo;
import internal.EventLogger;
import internal.FeatureManager;

import report.FileEntry;
import report.FrameList;
import report.ThreadEvent;
import report.ThreadSnapshot;

import dashboard.DashboardFragment;

import encoding.JsonWriter;
import json.JsonSerializers;
import serialization.JsonDeserializers;
import runtime.Encoding;
import runtime.TaskCallback;
import runtime.TaskRunner;
import persistence.EventStore;
import storage.DatabaseTimeoutException;
import cache.ComponentCache;
import components.ComponentFactory;
import config.ConfigProvider;
import config.ConfigValue;
import state.RuntimeState;
import shield.CrashShieldTracker;
import checks.ThreadCheckTracker;
import anr.AnrTracker;
import profiling.ProfilerState;
import safety.ExceptionReporter;
import crash.CrashHandler;
import utils.ViewUtils;
import reports.CrashFileFilter;
import reports.CrashReport;
import threading.ThreadCheckConfig;
import provider.ComponentProvider;
import support.ArrayUtils;

public final class DispatchingHandler
     implements TransferFunction, ComponentProvider, com.google.android.material.tabs.d_2.b_2, FeatureManager.Listener, TaskRunner, EventStore.Callback, ComponentCache.Callback, ComponentFactory, JsonDeserializers.Reader, TaskCallback, ConfigProvider, n1_2, s0_2.b_2, io.sentry.util.b_2.a_2 {
    // Selects which of the implemented callbacks this instance performs.
    public final int kind;

    /**
     * The kinds tested in this class are 3 to 6 (setEnabled), 10 to 13 (apply), 14 (describe), 17
     * and 18 (read) and 24 (accept). Any other value takes the default branch of each switch.
     */
    public DispatchingHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final List getComponents(ComponentRegistrar origin) {
        return origin.getComponents();
    }

    @Override
    public final void h(TabLayout.f_2 tab) {
        int index = DashboardFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onFailure(Exception paramException) {
    }

    @Override
    public final Object apply(Object result) {
        switch (this.kind) {
            case 10: {
                Throwable cause = (Throwable) result;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // The cause is kept as the exception's cause, so the underlying failure still
                // appears in the stack trace.
                throw new DatabaseTimeoutException("Timed out while trying to open db.", cause);
            }
            case 11: {
                Throwable cause = (Throwable) result;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new DatabaseTimeoutException("Timed out while trying to acquire the lock.", cause);
            }
            case 12: {
                Cursor cursor = (Cursor) result;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // True when the query produced at least one row. An empty cursor gives false.
                return cursor.getCount() > 0;
            }
            case 13:
                // moveToNext returns false once it has stepped past the last row, so repeated
                // calls walk the result set.
                return ((Cursor) result).moveToNext();
            default: {
                ThreadSnapshot threadSnapshot = (ThreadSnapshot) result;
                JsonSerializers.INSTANCE.getClass();
                JsonWriter jsonWriter = JsonDeserializers.encoder;
                // The shared encoder writes JSON text into memory first, and the text is then
                // turned into bytes.
                StringWriter stringWriter = new StringWriter();
                try {
                    jsonWriter.encode(stringWriter, (Object) threadSnapshot);
                } catch (IOException iOException) {
                }
                // UTF-8 is named explicitly so the bytes do not depend on the platform default
                // charset. For example, a non-ASCII character in a thread name takes two or more
                // bytes.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Collects the name of each absent required property, each with a leading space, so the
        // error message can list all of them at once.
        String missing = "";
        String str = null;
        switch (this.kind) {
            case 17: {
                JsonWriter jsonWriter = JsonDeserializers.encoder;
                jsonReader.beginObject();
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            // Unknown keys are skipped, so extra fields are allowed. If a key
                            // appears twice, the later value wins.
                            jsonReader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                        // IllegalArgumentException, which ends the read.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                jsonReader.endObject();
                // Example: {"filename":"a.txt"} leaves missing as " contents", so the message
                // reads "Missing required properties: contents". If both keys are absent it lists
                // " filename contents".
                if (str == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new FileEntry(str, contents);
            }
            case 18: {
                JsonWriter jsonWriter = JsonDeserializers.encoder;
                jsonReader.beginObject();
                Integer importance = null;
                FrameList frames = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "frames": {
                            // Each array element is read by parseFrame in order. An empty array
                            // still gives a non-null FrameList, so it counts as present.
                            ArrayList arrayList = new ArrayList();
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                arrayList.add(JsonDeserializers.parseFrame(jsonReader));
                            }
                            jsonReader.endArray();
                            frames = new FrameList<>(arrayList);
                            continue;
                        }
                        case "name":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        case "importance":
                            // nextInt throws NumberFormatException when the value cannot be read
                            // as an int.
                            importance = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                // Example: {"name":"main"} ends with missing as " importance frames".
                if (str == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = FragmentUtils.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // importance cannot be null here because the missing check above has already
                // thrown if it was.
                return new ThreadEvent(str, importance.intValue(), frames);
            }
            default:
                return JsonDeserializers.parseFrame(jsonReader);
        }
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final Object getValue(ConfigValue configValue) {
        Object current = RuntimeState.current;
        return Integer.valueOf(403);
    }

    // sRGB encoding curve, mirrored for negative input.
    @Override
    public final double transfer(double value) {
        // Works on the magnitude so that negative input follows the same curve, and copySign
        // restores the sign at the end.
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        // At or above the 0.0031308 breakpoint, subtracting and then dividing equals
        // 1.055·m^(1/2.4) − 0.055, so 0.5 gives about 0.7354. Below it, dividing by 0.0773994
        // multiplies by 12.92, so −0.001 gives −0.01292.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(magnitude / divisor, value);
    }

    @Override
    public final String describe(Context context) {
        switch (this.kind) {
            case 14: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    int i = applicationInfo.targetSdkVersion;
                    return String.valueOf(i);
                }
                // A missing ApplicationInfo yields an empty string instead of an exception.
                return "";
            }
            default: {
                String str = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // getInstallerPackageName returns null when no installer was recorded, for example
                // for sideloaded apps. In that case the result is an empty string and
                // FirebaseCommonRegistrar.a is not called.
                if (str != null)
                    return FirebaseCommonRegistrar.a(str);
                return "";
            }
        }
    }

    @Override
    public final void accept(Object target) {
        // Kind 24 resets an i_2 hint. Any other kind calls c(true) on a j_2.
        switch (this.kind) {
            case 24: {
                io.sentry.hints.i_2 hint = (io.sentry.hints.i_2) target;
                Charset charset = h1_2.g;
                hint.reset();
                return;
            }
            default:
                ((io.sentry.hints.j_2) target).c(true);
                return;
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Kinds 4 and 5 act only on true. Kind 6 follows the flag both ways. The default branch
        // installs crash handling.
        switch (this.kind) {
            case 3:
                // Only turning the feature on changes SdkCore.featureEnabled.
                if (enabled) {
                    SdkCore.featureEnabled = true;
                } else {
                    SdkCore.INSTANCE.getClass();
                }
                return;
            case 4:
                if (enabled) {
                    CrashShieldTracker.INSTANCE.getClass();
                    // Startup is skipped while ExceptionReporter marks the class as crashing. Any
                    // Throwable from startup goes to ExceptionReporter.handle instead of reaching
                    // the caller, and kinds 5 and 6 use the same guard.
                    if (!ExceptionReporter.isCrashing(CrashShieldTracker.class)) try {
                        CrashShieldTracker.enabled = true;
                        CrashShieldTracker.INSTANCE.start();
                    } catch (Throwable th) {
                        ExceptionReporter.handle(CrashShieldTracker.class, th);
                    }
                }
                return;
            case 5:
                if (enabled) {
                    ThreadCheckTracker.INSTANCE.getClass();
                    if (!ExceptionReporter.isCrashing(ThreadCheckTracker.class)) try {
                        // The enabled flag is set before start() is called.
                        ThreadCheckTracker.enabled.set(true);
                        ThreadCheckTracker.start();
                    } catch (Throwable th) {
                        ExceptionReporter.handle(ThreadCheckTracker.class, th);
                    }
                }
                return;
            case 6:
                AnrTracker.INSTANCE.getClass();
                // Unlike kinds 4 and 5, this branch also writes false when disabling, through the
                // same crash guard.
                if (enabled) {
                    ProfilerState.INSTANCE.getClass();
                    if (!ExceptionReporter.isCrashing(ProfilerState.class)) try {
                        ProfilerState.enabled.set(true);
                    } catch (Throwable th) {
                        ExceptionReporter.handle(ProfilerState.class, th);
                    }
                } else {
                    ProfilerState.INSTANCE.getClass();
                    if (!ExceptionReporter.isCrashing(ProfilerState.class)) try {
                        ProfilerState.enabled.set(false);
                    } catch (Throwable th) {
                        ExceptionReporter.handle(ProfilerState.class, th);
                    }
                }
                return;
            default:
                if (enabled) {
                    // The check and the install happen under one lock, so concurrent enable calls
                    // install at most one CrashHandler.
                    synchronized (CrashHandler.LOCK) {
                        SdkCore.INSTANCE.getClass();
                        // When the SDK is active, upload runs before the handler check, inside the
                        // same lock.
                        if (SdkState.isActive()) CrashHandler.Uploader.upload();
                        if (CrashHandler.instance != null) {
                            ViewUtils.log("t9.c", "Already enabled!");
                        } else {
                            // The previous default handler is passed to the new CrashHandler. A
                            // second enable only logs "Already enabled!", so the handler never
                            // ends up wrapping itself.
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashHandler.instance = new CrashHandler(uncaughtExceptionHandler);
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
                        }
                    }
                    FeatureManager.INSTANCE.getClass();
                    // Crash report upload and ExceptionReporter.enabled both depend on the
                    // CrashShield feature flag.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ArrayUtils.crashShieldEnabled = true;
                        if (SdkState.isActive() && !DeviceInfo.isRestricted()) {
                            File file = ViewUtils.getReportDir();
                            // listFiles returns null when the directory is missing or cannot be
                            // read. Both null cases become an empty array, so the loop then runs
                            // zero times.
                            File[] arrayOfFile = (file == null) ? new File[0] : file.listFiles(new CrashFileFilter(0));
                            File[] arrayOfFile1 = arrayOfFile;
                            if (arrayOfFile == null) arrayOfFile1 = new File[0];
                            ArrayList<GraphRequest> arrayList = new ArrayList();
                            int i = arrayOfFile1.length;
                            int index = 0;
                            while (index < i) {
                                File file1 = arrayOfFile1[index];
                                index++;
                                CrashReport crashReport = new CrashReport(file1);
                                // Only valid reports become requests. Example: three matching
                                // files with two valid reports give two POST requests.
                                if (crashReport.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", crashReport.toString());
                                        String str = GraphRequest.TAG;
                                        // The path uses the application id, so id "123" gives
                                        // "123/instruments". The body is a single crash_shield
                                        // field holding the report text. A JSONException drops
                                        // only that report.
                                        GraphRequest graphRequest = GraphRequest.Companion.newPostRequest(null, String.format("%s/instruments", new Object[]{SdkCore.getApplicationId()}), jSONObject, new GraphRequestCallback(2, crashReport));
                                        arrayList.add(graphRequest);
                                    } catch (JSONException jSONException) {
                                    }
                                }
                            }
                            // An empty list sends nothing. Otherwise the requests run together as
                            // one batch, asynchronously on the SDK executor.
                            if (!arrayList.isEmpty()) {
                                GraphRequestBatch graphRequestBatch = new GraphRequestBatch(arrayList);
                                String str = GraphRequest.TAG;
                                EventLogger.validate(graphRequestBatch);
                                new GraphRequestBatchTask(graphRequestBatch).executeOnExecutor(SdkCore.getExecutor(), new Void[0]);
                            }
                        }
                        // This is set whenever the feature is on, whether or not any report was
                        // sent.
                        ExceptionReporter.enabled = true;
                    }
                    FeatureManager.INSTANCE.getClass();
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        int mode = ThreadCheckConfig.mode;
                    }
                }
                return;
        }
    }

    @Override
    public final void f(m1_2 scopeData) {
        scopeData.a = null;
        scopeData.d = null;
        scopeData.e = null;
        scopeData.f.clear();
        d3_2 scopeSession = scopeData.g;
        scopeSession.h();
        for (io.sentry.g0_2 scopeObserver : scopeData.k.getScopeObservers())
            scopeObserver.g(scopeSession);
        scopeData.h.clear();
        scopeData.i.clear();
        scopeData.j.clear();
        scopeData.a();
        scopeData.q.clear();
    }

    public final boolean isNonSystemFrame(Object stackFrame) {
        String str = ((io.sentry.protocol.u_2) stackFrame).u;
        // True when the frame's u value is null or starts with none of the listed prefixes. For
        // example, "java.lang.Thread" gives false, "com.example.Foo" gives true and null gives
        // true.
        return !(str != null && (str.startsWith("sun.") || str.startsWith("java.") || str.startsWith("android.") || str.startsWith("com.android.")));
    }

}
