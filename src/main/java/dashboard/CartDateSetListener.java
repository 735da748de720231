/*
 * Turns a date chosen in a date-picker dialog into a day/month/year string and passes it to the
 * stored callback. The picker gives the month zero-based, so one is added before formatting.
 */
package dashboard;

import android.widget.DatePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CartDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Function1<String, Unit> callback;

    public CartDateSetListener(Function1<String,Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, final int i, int i2, int i3) {
        final int position = CheckoutFieldEditorFragment.DEFAULT_INDEX;
        final Function1<String, Unit> function1=callback;
        Intrinsics.checkNotNullParameter(function1, "$onDateSet");
        // Example: day 5 with month index 11 gives "5/ 12/ " followed by the year. Each separator
        // is a slash followed by a space.
        function1.invoke(i3 + "/ " + (i2+1) + "/ " + i);
    }

}
