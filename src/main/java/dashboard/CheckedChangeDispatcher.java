/*
 * Routes a compound button's checked-state change according to the mode. Mode 0 casts the target
 * to a string callback and reports the new state as text. Any other mode casts the target to a
 * Chip and passes the event to the listener read from that chip's A field. The target's real type
 * must match the mode, or the cast throws.
 */
package dashboard;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int mode;

    public CheckedChangeDispatcher(int mode,Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final int i=mode;
        final Object any=target;
        switch (i){
            case 0:
                final Function1<String, Unit> function1=(Function1<String, Unit>)any;
                final int position = CheckoutFieldsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function1, "$onDataInput");
                // The callback receives the state as the text "true" or "false".
                function1.invoke(String.valueOf(z));
                break;
            default:
                // forward to the chip's own listener
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip)any).A;
                // If the chip holds no listener, nothing is passed on.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
        }
    }
}
