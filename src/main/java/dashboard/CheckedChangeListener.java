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

            nj.Intrinsics.g(array, "$array");

            for (var element : array) {
                if (nj.Intrinsics.areEqual(
                        element.getName(),
                        checkbox.getText()
                )) {
                    element.setSelected(isChecked);
                    return;
                }
            }

            throw new NoSuchElementException("Collection contains no element matching the predicate.");

        } else {

            SingleSelectionHolder holder =
                    (SingleSelectionHolder) source;

            SelectableItem item =
                    (SelectableItem) extra;

            nj.Intrinsics.g(holder, "this$0");
            nj.Intrinsics.g(item, "$item");

            var prev = holder.selectedButton;
            if (prev != null) {
                prev.setChecked(false);
            }

            holder.selectedButton = (android.widget.RadioButton)
                    buttonView;

            holder.onItemSelected.invoke(item);
        }
    }
}
