/*
 * Keeps the selection flags of a list of options in step with one checkbox. On a change, it finds
 * the first option whose name equals the checkbox's label and stores the new checked state there.
 * The multi-select confirm handler reads these flags when it builds its joined string.
 */
package dashboard;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.belrenia.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList<MultipleOptionData> options;
    public final CheckBox checkBox;

    public OptionCheckListener(ArrayList<MultipleOptionData> options, CheckBox checkBox) {
        this.options = options;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final Iterable iterable= options;
        final CheckBox checkBox = this.checkBox;
        Intrinsics.checkNotNullParameter(iterable, "$array");
        for (Iterator it = iterable.iterator(); it.hasNext();) {
            Object next = it.next();
            final MultipleOptionData optionData = (MultipleOptionData) next;
            // Only the first matching option is updated; later options with the same name keep
            // their old flag.
            if (Intrinsics.areEqual(optionData.getName(), checkBox.getText())) {
                optionData.setSelected(z);
                return;
            }
        }
        // If no option matches the label, the handler throws instead of ignoring the change.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
