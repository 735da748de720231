/*
 * Delivers a result that a contract produced synchronously, without launching anything, to the
 * callback registered under the request code's key, or stores it for later when no callback is
 * present. The registry lookups happen when run() executes, not when the object is built.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class ActivityResultDispatcher implements Runnable {

    public final ComponentActivity.ActivityResultRegistryImpl activity;
    public final int requestCode;

    public final ResultContract.SynchronousResult result;

    public ActivityResultDispatcher(ComponentActivity.ActivityResultRegistryImpl registryImpl, int i, ResultContract.SynchronousResult synchronousResult) {
        this.activity = registryImpl;
        this.requestCode = i;
        this.result = synchronousResult;
    }

    @Override
    public final void run() {
        ComponentActivity.ActivityResultRegistryImpl registry = this.activity;
        Object obj = this.result.value;
        // A request code with no mapped key yields null, and the result is dropped.
        String str = (String) registry.rcToKey.get(this.requestCode);
        if (str != null) {
            ActivityResultRegistry.CallbackAndContract callbackAndContract = (ActivityResultRegistry.CallbackAndContract) registry.keyToCallback.get(str);
            // With no live callback, the value goes into parsedPendingResults and any earlier raw
            // pending result for the same key is removed.
            if (callbackAndContract == null || callbackAndContract.callback == null) {
                registry.pendingResults.remove(str);
                registry.parsedPendingResults.put(str, obj);
                return;
            }
            // Delivers only if the key is still marked launched; removing it means a second
            // dispatch for the same launch is ignored.
            if (registry.launchedKeys.remove(str)) {
                callbackAndContract.callback.onActivityResult(obj);
            }
        }
    }
}
