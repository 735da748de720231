/*
 * Deferred task that delivers a success flag, with kind choosing the receiver. Kind 0 has the
 * payment screen open a transaction screen carrying the flag in its arguments. Other kinds hand
 * the flag straight to a completion listener.
 */
package dashboard;

import android.os.Bundle;

import completion.CompletionListener;

public final class ResultRunnable implements Runnable {

    public final Object target;
    public final boolean success;
    public final int kind;

    public ResultRunnable(int kind, Object target, boolean success) {
        this.kind = kind;
        this.target = target;
        this.success = success;
    }

    @Override
    public void run() {

        if (kind == 0) {
            PaymentFragment fragment = (PaymentFragment) target;

            int defaultIndex = PaymentFragment.DEFAULT_INDEX1;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

            TransactionFragment fragment1 = new TransactionFragment();
            Bundle bundle = new Bundle();
            // The flag is stored under "is_success" so the new screen can read the outcome from
            // its arguments.
            bundle.putBoolean("is_success", success);
            fragment1.setArguments(bundle);

            fragment.navigateTo(fragment1);

        } else {
            CompletionListener listener =
                    (CompletionListener) target;

            Object state = CompletionListener.LOCK;
            // The listener receives only the boolean; target must be a CompletionListener for any
            // nonzero kind or the cast fails.
            listener.onComplete(success);
        }
    }
}
