/*
 * Reports a failed IntentSender launch back through the activity result registry, so the caller
 * receives the failure as an ordinary result.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class IntentSenderErrorRunnable implements Runnable {

    public final ComponentActivity.ActivityResultRegistryImpl activity;
    public final int requestCode;

    public final IntentSender.SendIntentException exception;

    public IntentSenderErrorRunnable(ComponentActivity.ActivityResultRegistryImpl registryImpl, int i, IntentSender.SendIntentException sendIntentException) {
        this.activity = registryImpl;
        this.requestCode = i;
        this.exception = sendIntentException;
    }

    @Override
    public final void run() {
        ComponentActivity.ActivityResultRegistryImpl registry = this.activity;
        // Dispatches result code 0 for the request code. The intent's action marks an
        // intent-sender request, and its extra carries the SendIntentException.
        registry.dispatchResult(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.exception));
    }
}
