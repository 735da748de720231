package dashboard;

import android.view.View;

import app.databinding.SortBinding;

public final class SortPopularityClickListener
        implements View.OnClickListener {

    public final SortFragment fragment;
    public final int kind;

    public SortPopularityClickListener(SortFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                ((SortBinding) fragment.getBinding()).fifthOption.performClick();
                break;
            }
            case 1: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                fragment.applySortAndClose("desc", "popularity");
                break;
            }
            case 2: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                ((SortBinding) fragment.getBinding()).fourthOption.performClick();
                break;
            }
            default: {
                int requestCode = SortFragment.REQUEST_CODE;
                nj.Intrinsics.g(fragment, "this$0");
                ((SortBinding) fragment.getBinding()).thirdOption.performClick();
                break;
            }
        }
    }
}
