/*
 * Adapts a Kotlin no-argument function to OnBackInvokedCallback, calling it each time a back event
 * is delivered.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class o_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public o_2(Function0 onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        this.a.invoke();
    }
}
