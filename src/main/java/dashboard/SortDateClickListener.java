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
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                ((app.databinding.SortBinding) fragment.getBinding()).secondOption.performClick();
                break;
            }

            case 1: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                fragment.applySortAndClose("desc", "date");
                break;
            }

            case 2: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                fragment.applySortAndClose("desc", "price");
                break;
            }

            default: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                ((app.databinding.SortBinding) fragment.getBinding()).sixthOption.performClick();
                break;
            }
        }
    }
}
