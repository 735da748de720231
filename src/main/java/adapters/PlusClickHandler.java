/*
 * Click handler for three unrelated actions chosen by mode, with holder, owner and item cast to
 * different types per mode. Mode 0 toggles a filter value's selection. Mode 1 joins the selected
 * options of a multi-choice dialog into one string and closes the dialog. Any other mode raises a
 * product's cart count by one up to a limit, or plays an error animation once the limit is passed.
 */
package adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.belrenia.android.R;
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData;
import app.belrenia.android.network.models.filterSort.Values;

import dashboard.CheckoutFieldEditorFragment;
import dashboard.OptionNameMapper;

import menu.product.ItemPosition;
import menu.product.MenuProductAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlusClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object owner;
    public final Object item;

    /**
     * The argument order is holder, owner, item, mode.
     */
    public PlusClickHandler(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.holder = obj;
        this.owner = obj2;
        this.item = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.item;
        Object obj2 = this.owner;
        Object obj3 = this.holder;
        switch (i) {
            case 0:
                FilterDetailAdapter.FilterDetailViewHolder filterDetailViewHolder = (FilterDetailAdapter.FilterDetailViewHolder) obj3;
                FilterDetailAdapter filterDetailAdapter = (FilterDetailAdapter) obj2;
                Values values = (Values) obj;
                Intrinsics.checkNotNullParameter(filterDetailViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(filterDetailAdapter, "this$0");
                Intrinsics.checkNotNullParameter(values, "$item");
                // The adapter's selected-id list is both read and modified in this branch.
                List<Integer> list = filterDetailAdapter.getSelectedIds();
                // A value counts as selected only when the list is non-null, non-empty and
                // contains its term id. An unselected value gets its radio button checked, and a
                // selected one gets it unchecked.
                if ((list == null || list.isEmpty() || !list.contains(values.getTerm_id())) == true) {
                    filterDetailViewHolder.getRadioButton().setChecked(true);
                } else {
                    filterDetailViewHolder.getRadioButton().setChecked(false);
                }
                Function2<Values, Boolean, kotlin.Unit> onValueChecked = filterDetailAdapter.getOnValueChecked();
                if (!(list == null || list.isEmpty() || !list.contains(values.getTerm_id()))) {
                    // Removes by Integer object rather than by index, so the id itself leaves the
                    // list. The callback and the value's flag then record the deselection.
                    list.remove(Integer.valueOf(values.getTerm_id()));
                    onValueChecked.invoke(values, false);
                    values.setSelected(false);
                    return;
                }
                // Selecting does not add the id to the list here. Only the callback and the
                // value's flag record it.
                onValueChecked.invoke(values, true);
                values.setSelected(true);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) obj3;
                Function1<String, kotlin.Unit> function1 = (Function1<String, kotlin.Unit>) obj2;
                Dialog dialog = (AlertDialog) obj;
                int i2 = CheckoutFieldEditorFragment.NO_POSITION;
                Intrinsics.checkNotNullParameter(arrayList, "$array");
                Intrinsics.checkNotNullParameter(function1, "$onDataInput");
                ArrayList arrayList2 = new ArrayList();
                // Keeps only the options marked selected, in their original order.
                for (Object obj4 : arrayList) {
                    if (((MultipleOptionData) obj4).isSelected()) {
                        arrayList2.add(obj4);
                    }
                }
                // Joins the options with ", ", using no prefix, no suffix and no limit (-1), and
                // maps each option to text through OptionNameMapper. Two selected options give "A,
                // B", and none selected gives an empty string.
                function1.invoke(CollectionsKt.joinToString(arrayList2, ", ", "", "", -1, "...", OptionNameMapper.INSTANCE));
                // The dialog is dismissed after the callback, so the caller receives the text
                // before the dialog closes.
                dialog.dismiss();
                return;
            default:
                MenuProductAdapter.ProductViewHolder productViewHolder = (MenuProductAdapter.ProductViewHolder) obj3;
                ItemPosition itemPosition = (ItemPosition) obj2;
                MenuProductAdapter menuProductAdapter = (MenuProductAdapter) obj;
                Intrinsics.checkNotNullParameter(productViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(itemPosition, "$item");
                Intrinsics.checkNotNullParameter(menuProductAdapter, "this$0");
                TextView textView = productViewHolder.getCartText();
                // The next count comes from the displayed text; for example, "2" gives 3.
                int parseInt = Integer.parseInt(textView.getText().toString()) + 1;
                // getSortOrder acts as the upper limit. If it is 3 and the text shows 3, the next
                // count would be 4, so the count stays and the error animation plays.
                if (parseInt > itemPosition.getSortOrder()) {
                    productViewHolder.getCartLayout().startAnimation(AnimationUtils.loadAnimation(menuProductAdapter.getContext(), R.anim.error_animation));
                    return;
                } else {
                    // The callback runs before the text update, with true and the new count boxed
                    // as an Integer.
                    menuProductAdapter.getActionListener().invoke(itemPosition, true, Integer.valueOf(parseInt));
                    textView.setText(String.valueOf(parseInt));
                    return;
                }
        }
    }
}
