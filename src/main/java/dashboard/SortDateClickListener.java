/*
 * Click handler for the sort sheet, where kind selects one of four actions. Kinds 1 and 2 apply a
 * sort directly through applySortAndClose, which takes order first and field second. Kind 1 sorts
 * by date, newest first, and kind 2 by price, highest first. Kind 0 and every other kind simulate
 * a click on another sort row, so that row's own listener does the work.
 */
package dashboard;

import android.view.View;

public final class SortDateClickListener
        implements View.OnClickListener {

    public final SortFragment fragment;
    public final int kind;

    public SortDateClickListener(SortFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((app.databinding.FragmentSortBinding) fragment.getBinding()).tvSortPrice.performClick();
                break;
            }

            case 1: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Order then field: "desc" on "date" puts the newest items first.
                fragment.applySortAndClose("desc", "date");
                break;
            }

            case 2: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // "desc" on "price" lists the most expensive items first.
                fragment.applySortAndClose("desc", "price");
                break;
            }

            default: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((app.databinding.FragmentSortBinding) fragment.getBinding()).tvSortPriceDesc.performClick();
                break;
            }
        }
    }
}
