package androidx.activity;

import android.window.OnBackInvokedCallback;

import functions.NoArgFunction;

public final class o_2 implements OnBackInvokedCallback {
    public final NoArgFunction a;

    public o_2(NoArgFunction onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        this.a.invoke();
    }
}
