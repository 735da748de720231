/*
 * Click handler for the address screen. Kind 0 writes two account flags into the loading view
 * model's error and success values, then moves on to the checkout fields screen. Other kinds
 * toggle the create-account checkbox. The icon plays a tap animation, the accountChecked flag
 * flips, and the icon switches between the unchecked and tick images.
 */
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
            int defaultIndex = AddressFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

            // True only if the create-account section is visible and the box is ticked; for
            // example, a visible section with the box unticked gives false.
            fragment.getLoadingViewModel().getError().setValue(
                    fragment.getBinding().clCreateAccount.getVisibility() == View.VISIBLE
                            && fragment.accountChecked
            );

            // Same rule for the update-account section, so each value depends on its own section's
            // visibility plus the shared accountChecked flag.
            fragment.getLoadingViewModel().getSuccess().setValue(
                    fragment.getBinding().clUpdateAccount.getVisibility() == View.VISIBLE
                            && fragment.accountChecked
            );

            // Navigation happens after both values are set, so the next screen can observe them.
            fragment.navigateTo(new CheckoutFieldsFragment());
            return;
        }
        int defaultIndex = AddressFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The animation starts before the image swap, and both happen within the same click.
        var animation = android.view.animation.AnimationUtils.loadAnimation(
                fragment.requireContext(),
                R.anim.view_tap
        );
        fragment.getBinding().ivCreateAccount.startAnimation(animation);

        // The flag and the icon change together in each branch, so the picture matches the stored
        // state.
        if (fragment.accountChecked) {
            fragment.accountChecked = false;
            fragment.getBinding().ivCreateAccount.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.unchecked
                    )
            );
        } else {
            fragment.accountChecked = true;
            fragment.getBinding().ivCreateAccount.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_tick
                    )
            );
        }
    }
}
