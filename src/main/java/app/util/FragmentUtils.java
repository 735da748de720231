/*
 * Static helpers for state-code checks, hash chaining, view inflation, view-model factories,
 * string joining and status names. None of them keeps state.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

public final class FragmentUtils {
    /**
     * Returns 1 to 4 unchanged. Any other value throws NullPointerException, because throwing null
     * raises one.
     */
    public static int normalizeState(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * One step of a hash chain: f = 0f, r = 1 and k = 31 give (0 + 1) × 31 = 31. The int
     * multiplication wraps silently on overflow.
     */
    public static int hashFloat(float f, int r, int k) {
        return (Float.hashCode(f) + r) * k;
    }

    /**
     * An empty list hashes to 1 under the List contract, so u = 0 and s = 31 give 31.
     */
    public static int hashList(List t, int u, int s) {
        return (t.hashCode() + u) * s;
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // The context comes from viewGroup, not from parent. inflate returns parent itself when
        // attachToRoot is true.
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, parent, attachToRoot);
    }

    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String str) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        androidx.activity.ComponentActivity componentActivity =
                fragment.requireActivity();

        return componentActivity.getDefaultViewModelProviderFactory();
    }

    public static String concat(String str, String str2) {
        // A null operand becomes the text "null".
        return str + str2;
    }

    public static String appendWithSeparator(
            StringBuilder stringBuilder,
            Object obj,
            char c) {
        // Mutates the builder and returns its whole contents, including any earlier text.
        return stringBuilder
                .append(obj)
                .append(c).toString();
    }

    public static String statusName(int i) {
        if (i == 1) return "OK";
        // Any code other than 1 or 2 yields the literal text "null", not a null reference.
        return (i == 2) ? "BAD_CONFIG" : "null";
    }
}
