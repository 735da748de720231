/*
 * Supplies a saved-state Bundle taken from one of two sources, chosen by kind.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object payload;

    public SavedStateBundleProvider(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Bundle saveState() {
        // Kind 0 treats payload as a ComponentActivity and builds its saved-state bundle; every
        // other kind treats payload as a SavedStateHandle and converts that.
        return this.kind != 0
                ? SavedStateHandle.toBundle((SavedStateHandle) this.payload)
                : ComponentActivity.createSavedStateBundle((ComponentActivity) this.payload);
    }
}
