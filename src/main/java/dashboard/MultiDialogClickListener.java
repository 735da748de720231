/*
 * A click handler whose three untyped fields mean different things in each mode. Mode 0 confirms a
 * multi-select dialog: it collects the selected options, maps each through OptionNameMapper and
 * joins them into one string for the input callback. It then dismisses the dialog. Any other mode
 * is a product row's minus button: it lowers the displayed quantity, updates the row's controls
 * and reports the new count through the adapter's action listener. Objects of the wrong types for
 * the mode make the casts throw.
 */
package dashboard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.belrenia.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import menu.product.ItemPosition;
import menu.product.MenuProductAdapter;

public final class MultiDialogClickListener implements View.OnClickListener {
    public final Object data;
    public final Object callback;
    public final Object dialog;

    public final int mode;

    public MultiDialogClickListener(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.data = obj;
        this.callback = obj2;
        this.dialog = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final ArrayList<MultipleOptionData> arrayList = (ArrayList<MultipleOptionData>) this.data;
                final Function1<String, Unit> function1= (Function1<String, Unit>) callback;
                final AlertDialog alertDialog = (AlertDialog) dialog;
                final int defaultindex= CheckoutFieldsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(arrayList, "$array");
                Intrinsics.checkNotNullParameter(function1, "$onDataInput");
                final ArrayList arrayList2 = new ArrayList();
                // Selected options keep their order from the source list, and unselected ones are
                // skipped.
                for (final Object next : arrayList) {
                    if (((MultipleOptionData) next).isSelected()) {
                        arrayList2.add(next);
                    }
                }
                // The joined text uses ", " as separator with no prefix or suffix. A limit of -1
                // means no truncation, so the "..." marker is never added. With nothing selected,
                // the callback receives an empty string.
                function1.invoke(kotlin.collections.CollectionsKt.joinToString(arrayList2, ", ", "", "", -1, "...", OptionNameMapper.INSTANCE));
                alertDialog.dismiss();
                return;
            default:
                MenuProductAdapter.ProductViewHolder holder = (MenuProductAdapter.ProductViewHolder) data;
                MenuProductAdapter this$0 = (MenuProductAdapter) callback;
                ItemPosition item = (ItemPosition) dialog;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                TextView tvCartCount = holder.getCartText();
                // The displayed count is taken as the current quantity, and text that is not an
                // integer throws NumberFormatException. Example: "3" becomes 2.
                int parseInt = Integer.parseInt(tvCartCount.getText().toString()) - 1;
                kotlin.jvm.functions.Function3 itemCompositeCallback = this$0.getActionListener();
                // Above zero, the callback receives the new count and the label shows it.
                if (parseInt > 0) {
                    itemCompositeCallback.invoke(item, Boolean.TRUE, parseInt);
                    tvCartCount.setText(String.valueOf(parseInt));
                } else if (parseInt == 0) {
                    tvCartCount.setVisibility(View.GONE);
                    holder.getAddToCart().setVisibility(View.VISIBLE);
                    holder.getPlus().setVisibility(View.GONE);
                    holder.getMinus().setVisibility(View.GONE);
                    itemCompositeCallback.invoke(item, Boolean.TRUE, parseInt);
                }
        }
    }
}
