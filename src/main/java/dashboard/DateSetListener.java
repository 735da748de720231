/*
 * Formats a date picked in a date-picker dialog as day, month and year separated by "/ " and hands
 * the string to the callback. One is added to the picker's zero-based month.
 */
package dashboard;

import android.widget.DatePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Function1<String, Unit> callback;

    public DateSetListener(Function1<String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, final int i, int i2, int i3) {
        final Function1<String, Unit> function1=callback;
        final int noposition=CheckoutFieldsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(function1, "$onDateSet");
        // Example: day 9 with month index 0 produces "9/ 1/ " followed by the year.
        function1.invoke(i3 + "/ " + (i2+1) + "/ " + i);
    }

}
