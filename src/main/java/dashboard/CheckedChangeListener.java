/*
 * Checked-change handler with two modes selected by kind. In kind 0, source is a list of
 * multiple-choice options and extra is the checkbox. The checked state is copied onto the option
 * whose name equals the checkbox text. Any other kind gives radio-button behaviour: the holder
 * remembers the selected button, unchecks the previous one and reports the newly chosen item.
 */
package dashboard;

import android.widget.CompoundButton;

import items.SelectableItem;
import selection.SingleSelectionHolder;

import java.util.NoSuchElementException;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object source;
    public final Object extra;

    public CheckedChangeListener(Object source, int kind, Object extra) {
        this.source = source;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (kind == 0) {
            java.util.ArrayList<app.belrenia.android.network.models.checkoutFields.MultipleOptionData> array =
                    (java.util.ArrayList<app.belrenia.android.network.models.checkoutFields.MultipleOptionData>) source;

            android.widget.CheckBox checkbox =
                    (android.widget.CheckBox) extra;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "$array");

            // Only the first option whose name equals the label is updated, so a later option with
            // a duplicate name keeps its old state.
            for (var element : array) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(
                        element.getName(),
                        checkbox.getText()
                )) {
                    element.setSelected(isChecked);
                    return;
                }
            }

            // Reached only when no option name equals the checkbox label.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");

        } else {

            SingleSelectionHolder holder =
                    (SingleSelectionHolder) source;

            SelectableItem item =
                    (SelectableItem) extra;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");

            // Unchecking events stop here. When the old button is unchecked below, the nested
            // callback returns at once and cannot disturb the new selection.
            if (!isChecked) {
                return;
            }

            var prev = holder.selectedButton;
            if (prev != null) {
                prev.setChecked(false);
            }

            // The button is stored before the item is reported, so the next check can find and
            // clear it.
            holder.selectedButton = (android.widget.RadioButton)
                    buttonView;

            holder.onItemSelected.invoke(item);
        }
    }
}
