package dashboard;

import android.view.View;

import app.belrenia.android.R;

public final class ToggleClickListener2
        implements View.OnClickListener {

    public final int kind;
    public final AddressFragment fragment;

    public ToggleClickListener2(AddressFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            int defaultIndex = AddressFragment.DEFAULT_INDEX2;
            nj.Intrinsics.g(fragment, "this$0");

            fragment.viewModel.getValue().createAccountSelected.setValue(
                    fragment.getBinding().clCreateAccount.getVisibility() == View.VISIBLE
                            && fragment.accountChecked
            );

            fragment.viewModel.getValue().updateAccountSelected.setValue(
                    fragment.getBinding().clUpdateAccount.getVisibility() == View.VISIBLE
                            && fragment.accountChecked
            );

            fragment.navigateTo(new CheckoutFieldsFragment());
            return;
        }
        int defaultIndex = AddressFragment.DEFAULT_INDEX2;
        nj.Intrinsics.g(fragment, "this$0");

        var animation = android.view.animation.AnimationUtils.loadAnimation(
                fragment.requireContext(),
                R.anim.view_tap
        );
        fragment.getBinding().ivAccountCheck.startAnimation(animation);

        if (fragment.accountChecked) {
            fragment.accountChecked = false;
            fragment.getBinding().ivAccountCheck.setImageDrawable(
                    v2.a_2.c_2.b(
                            fragment.requireContext(),
                            R.drawable.unchecked
                    )
            );
        } else {
            fragment.accountChecked = true;
            fragment.getBinding().ivAccountCheck.setImageDrawable(
                    v2.a_2.c_2.b(
                            fragment.requireContext(),
                            R.drawable.ic_tick
                    )
            );
        }
    }
}
