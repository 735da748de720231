package adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.belrenia.android.R;
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData;
import app.belrenia.android.network.models.filterSort.Values;

import aj.w_2;

import dashboard.CheckoutFieldEditorFragment;
import dashboard.OptionNameMapper;

import menu.product.ItemPosition;
import menu.product.MenuProductAdapter;

import mj.l_2;
import mj.p_2;

import app.theme.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One click handler shared by three screens. mode decides how holder, owner and item are cast: 0
 * for a filter value, 1 for an option dialog, any other value for a product plus button.
 */
public final class PlusClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object owner;
    public final Object item;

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
                k_2.g(filterDetailViewHolder, "$holder");
                k_2.g(filterDetailAdapter, "this$0");
                k_2.g(values, "$item");
                List<Integer> list = filterDetailAdapter.selectedIds;
                // Checks the radio button when the term is not yet in selectedIds, including when
                // the list is null or empty. Otherwise it unchecks it.
                if ((list == null || list.isEmpty() || !list.contains(values.getTerm_id())) == true) {
                    filterDetailViewHolder.radioButton.setChecked(true);
                } else {
                    filterDetailViewHolder.radioButton.setChecked(false);
                }
                p_2 onValueChecked = filterDetailAdapter.onValueChecked;
                // Already selected: removes the term by Integer value, not by index, then reports
                // deselection.
                if (!(list == null || list.isEmpty() || !list.contains(values.getTerm_id()))) {
                    list.remove(Integer.valueOf(values.getTerm_id()));
                    onValueChecked.invoke(values, false);
                    values.setSelected(false);
                    return;
                }
                // Not yet selected: only the callback and the item flag change, and this handler
                // adds nothing to selectedIds.
                onValueChecked.invoke(values, true);
                values.setSelected(true);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) obj3;
                l_2 function1 = (l_2) obj2;
                Dialog dialog = (AlertDialog) obj;
                int i2 = CheckoutFieldEditorFragment.NO_POSITION;
                k_2.g(arrayList, "$array");
                k_2.g(function1, "$onDataInput");
                // Only options marked selected are passed on, in their original order, and the
                // dialog is dismissed after the callback.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj4 : arrayList) {
                    if (((MultipleOptionData) obj4).isSelected()) {
                        arrayList2.add(obj4);
                    }
                }
                function1.invoke(w_2.k2(arrayList2, ", ", null, null, OptionNameMapper.INSTANCE, 30));
                dialog.dismiss();
                return;
            default:
                MenuProductAdapter.ProductViewHolder productViewHolder = (MenuProductAdapter.ProductViewHolder) obj3;
                ItemPosition itemPosition = (ItemPosition) obj2;
                MenuProductAdapter menuProductAdapter = (MenuProductAdapter) obj;
                k_2.g(productViewHolder, "$holder");
                k_2.g(itemPosition, "$item");
                k_2.g(menuProductAdapter, "this$0");
                TextView textView = productViewHolder.cartText;
                // The count shown in cartText is the source for the new value. Non-numeric text
                // makes parseInt throw NumberFormatException.
                int parseInt = Integer.parseInt(textView.getText().toString()) + 1;
                // itemPosition.sortOrder is the upper limit. Going above it plays the error
                // animation and leaves the count and listener untouched. For example, with a limit
                // of 3 and 3 shown, 4 > 3 is rejected.
                if (parseInt > itemPosition.sortOrder) {
                    productViewHolder.cartLayout.startAnimation(AnimationUtils.loadAnimation(menuProductAdapter.context, R.anim.error_animation));
                    return;
                } else {
                    // The listener is told first, then the text is updated.
                    menuProductAdapter.actionListener.I(itemPosition, true, Integer.valueOf(parseInt));
                    textView.setText(String.valueOf(parseInt));
                    return;
                }
        }
    }
}
