/*
 * On a touch of the state field, it focuses that drop-down text view and shows its suggestion
 * list. Mode 0 does this on the billing screen and any other mode on the shipping screen. The
 * shared boolean reference decides whether the touch counts as consumed. True stops the view's own
 * touch handling and false lets it continue. The fragment must be the type the mode expects, or
 * the cast throws.
 */
package dashboard;

import android.view.MotionEvent;
import android.view.View;

import base.BaseFragment;
import app.databinding.FragmentBillingDetailsBinding;
import app.belrenia.android.databinding.FragmentShippingDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DropdownTouchListener2 implements View.OnTouchListener {
    public final BaseFragment fragment;
    public final Ref.BooleanRef disableStateFieldKeyboard;
    public final int mode;

    public DropdownTouchListener2(BaseFragment baseFragment, Ref.BooleanRef  booleanRef,int i) {
        this.mode=i;
        this.fragment = baseFragment;
        this.disableStateFieldKeyboard = booleanRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final BaseFragment baseFragment = this.fragment;
        final Ref.BooleanRef booleanRef = this.disableStateFieldKeyboard;
        final int i=mode;
        switch (i){
            case 0:
                final BillingDetailsFragment billingDetailsFragment = (BillingDetailsFragment)baseFragment;
                final int i2=BillingDetailsFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(billingDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
                ((FragmentBillingDetailsBinding)billingDetailsFragment.getBinding()).tvState.requestFocus();
                ((FragmentBillingDetailsBinding)billingDetailsFragment.getBinding()).tvState.showDropDown();
                // The flag is read at touch time, not at construction, so a later change through
                // the shared reference takes effect on the next touch.
                return booleanRef.element;

                default:


                    {
                        // Any mode other than 0 treats the fragment as the shipping screen and
                        // repeats the same steps on its state field.
                        final ShippingDetailsFragment shippingDetailsFragment = (ShippingDetailsFragment)baseFragment;
                        final int i3=ShippingDetailsFragment.ZERO_INDEX;
                        Intrinsics.checkNotNullParameter(shippingDetailsFragment, "this$0");
                        Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
                        ((FragmentShippingDetailsBinding)shippingDetailsFragment.getBinding()).tvState.requestFocus();
                        ((FragmentShippingDetailsBinding)shippingDetailsFragment.getBinding()).tvState.showDropDown();
                        return booleanRef.element;
                    }

        }

    }
}
