/*
 * Click handler for the sort sheet with four kinds. Kinds 0 to 2 apply a sort directly: rating
 * descending, price ascending, then menu order descending. Each of these closes the sheet via
 * applySortAndClose. The default kind forwards to the rating row by simulating a click on it.
 */
package dashboard;

import android.view.View;

import app.databinding.FragmentSortBinding;

public final class SortRatingClickListener
        implements View.OnClickListener {

    public final SortFragment fragment;
    public final int kind;

    public SortRatingClickListener(SortFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // "desc" on "rating" puts the highest-rated items first.
                fragment.applySortAndClose("desc", "rating");
                break;
            }

            case 1: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ascending order on price, so the cheapest items come first.
                fragment.applySortAndClose("asc", "price");
                break;
            }

            case 2: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Menu order is passed descending, using the same order-then-field argument order
                // as the other kinds.
                fragment.applySortAndClose("desc", "menu_order");
                break;
            }

            default: {
                int requestCode = SortFragment.REQUEST_CODE_UNUSED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FragmentSortBinding) fragment.getBinding()).tvSortRating.performClick();
                break;
            }
        }
    }
}
