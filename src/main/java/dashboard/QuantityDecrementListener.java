/*
 * Handles the minus button on the product details screen by lowering the quantity in the text view
 * by one. When the quantity reaches zero, it hides the quantity and the plus and minus buttons and
 * shows add-to-cart again. The new quantity always goes to the fragment's updateCart, including -1
 * when the label showed 0.
 */
package dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.belrenia.android.network.models.asyncDashboard.Value;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final TextView quantityView;
    public final ImageView plusButton;
    public final ImageView minusButton;
    public final ImageView addToCartButton;
    public final Value item;
    public final ProductDetailsFragment fragment;

    public QuantityDecrementListener(
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            TextView textView,
            Value value,
            ProductDetailsFragment productDetailsFragment
    ) {
        this.quantityView = textView;
        this.plusButton = imageView;
        this.minusButton = imageView2;
        this.addToCartButton = imageView3;
        this.fragment = productDetailsFragment;
        this.item = value;
    }

    @Override
    public final void onClick(View view) {
        final ProductDetailsFragment productDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
        final Value value = this.item;
        Intrinsics.checkNotNullParameter(value, "$item");
        final TextView textView = this.quantityView;
        // The label must hold an integer, or NumberFormatException is thrown before any view or
        // cart change. Example: "1" yields 0.
        int parseInt = Integer.parseInt(textView.getText().toString()) - 1;
        // Above zero, only the label changes and the buttons stay as they are.
        if (parseInt > 0) {
            textView.setText(String.valueOf(parseInt));
        } else if (parseInt == 0) {
            textView.setVisibility(View.GONE);
            ImageView imageView = this.plusButton;
            final View view2 = imageView;
            Intrinsics.checkNotNullExpressionValue(view2, "ivPlus");
            view2.setVisibility(View.GONE);
            ImageView imageView2 = this.minusButton;
            final View view3 = imageView2;
            Intrinsics.checkNotNullExpressionValue(view3, "ivMinus");
            view3.setVisibility(View.GONE);
            ImageView imageView3 = this.addToCartButton;
            final View view4 = imageView3;
            Intrinsics.checkNotNullExpressionValue(view4, "ivAddToCart");
            view4.setVisibility(View.VISIBLE);
        }
        // Runs for every outcome. The list adapter's minus handler, by contrast, reports nothing
        // below zero.
        productDetailsFragment.updateCart(value, parseInt);
    }
}
