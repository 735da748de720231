/*
 * Handles two cart-screen buttons, chosen by mode. Mode 0 reads the subtotal text shown on the
 * cart, reduces it to a number and opens the coupon screen with that amount as "total_price". Any
 * other mode removes every applied coupon and sets the view model's total to zero. It then shows a
 * zero discount with the currency symbol and asks the fragment to recompute the total.
 */
package dashboard;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.belrenia.android.network.models.defaultData.DefaultData;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final int mode;

    public CheckoutClickListener(CartFragment cartFragment, int mode) {
        this.mode = mode;
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode=this.mode;
        final CartFragment cartFragment = this.fragment;
        final int i = CartFragment.DEFAULT_INDEX;
        switch (mode){
            case 0:
                    Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                    ApplyCouponFragment applyCouponFragment = new ApplyCouponFragment();
                    Bundle bundle = new Bundle();


                    String str = cartFragment.getBinding().tvSubtotalAmount.getText().toString();
                    // keep only digits and the decimal point
                    StringBuilder filterTo = new StringBuilder();
                    int length = str.length();
                    int i2 = 0;
                    while (i2 < length) {
                        char charAt = str.charAt(i2);
                        // A dot is kept only when at least one digit has already been kept and a
                        // digit follows it. Currency symbols, separators and trailing dots are
                        // dropped. Example: "$1,234.50" becomes "1234.50". In "Rs. 99" the dot is
                        // dropped because no digit was kept before it, giving "99".
                        if (Character.isDigit(charAt) || (charAt == '.' && filterTo.length() > 0
                                && i2 + 1 < length && Character.isDigit(str.charAt(i2 + 1)))) {
                            filterTo.append(charAt);
                        }
                        i2++;

                    }
                    String sb = filterTo.toString();
                    Intrinsics.checkNotNullExpressionValue(sb, "filterTo(StringBuilder(), predicate).toString()");
                    double totalPrice;
                    // An empty or unparsable result, such as "1.2.3" from two kept dots, ends the
                    // click before any navigation. The coupon screen therefore opens only with a
                    // parsed amount.
                    try {
                        totalPrice = Double.parseDouble(sb);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    bundle.putDouble("total_price", totalPrice);
                    applyCouponFragment.setArguments(bundle);
                    cartFragment.navigateTo(applyCouponFragment);
                    return;
                  default:
                    // Any mode other than 0 clears the applied coupons and resets the total first.
                    // These changes happen even if defaultData later turns out to be unset.
                    Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                    cartFragment.getCartViewModel().getAppliedCoupons().clear();
                    cartFragment.getCartViewModel().getTotal().setValue(Float.valueOf(0.0f));

                    // The discount label is "-" plus the currency symbol plus "0". It goes through
                    // HTML parsing, so entity-encoded symbols show as characters.
                    StringBuilder sb2 = new StringBuilder("-");
                    DefaultData cartDefaultData = cartFragment.defaultData;
                    Spanned fromHtml;
                    if (cartDefaultData != null) {
                        fromHtml = Html.fromHtml(sb2.append(cartDefaultData.getCurrency_symbol()).append('0').toString(), 63);
                    } else {
                        // An unset defaultData throws here, after the coupons and total were
                        // cleared but before the label or the displayed total changes.
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    cartFragment.getBinding().tvCouponDiscountAmount.setText(fromHtml);
                    // Runs after the coupon list has been emptied and the total reset to zero.
                    cartFragment.updateTotal();
        }
    }
}
