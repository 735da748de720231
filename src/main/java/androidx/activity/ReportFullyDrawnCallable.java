/*
 * Adapts the activity's report-fully-drawn callback to a no-argument function, returning whatever
 * ComponentActivity.reportFullyDrawnCallback gives for the held activity.
 */
package androidx.activity;

import functions.NoArgFunction;

public final class ReportFullyDrawnCallable implements NoArgFunction {
    public final ComponentActivity activity;

    public ReportFullyDrawnCallable(ComponentActivity componentActivity) {
        activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.reportFullyDrawnCallback(activity);
    }
}
