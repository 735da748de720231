/*
 * Handles a tap on a cart row's minus control. It reads the quantity shown in the row's TextView,
 * lowers it by one and stores the new value through AppPrefs. Only if that store returns true does
 * it update the text, reprice the row through CartAdapter.bindPrice and report the change to the
 * adapter's quantityListener. Products marked sold individually are left unchanged, and a
 * displayed quantity of 1 is never decremented, so this listener never takes the count below 1.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.cart.CartProductItem;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.repository.AppPrefs;

public final class CartDecrementListener implements View.OnClickListener {
    public final CartProductItem item;
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter owner;
    /**
     * Row index, used as the cart entry index in AppPrefs.updateCartQuantity and passed on to the
     * quantity callback.
     */
    public final int position;

    public CartDecrementListener(CartProductItem cartProductItem, CartAdapter.CartViewHolder cartViewHolder, CartAdapter cartAdapter, int i) {
        this.item = cartProductItem;
        this.holder = cartViewHolder;
        this.owner = cartAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CartProductItem cartProductItem = this.item;
        Intrinsics.checkNotNullParameter(cartProductItem, "$item");
        CartAdapter.CartViewHolder cartViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(cartViewHolder, "$holder");
        CartAdapter cartAdapter = this.owner;
        Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
        Value originalProduct = cartProductItem.getOriginalProduct();
        int i = this.position;
        TextView textView = cartViewHolder.productQuantity;
        Function4 quantityCallback = cartAdapter.quantityListener;
        Context context = cartAdapter.context;
        // When an original product is present, a sold-individually product skips the decrement
        // entirely. Without one, only the greater-than-1 check further down applies.
        if (originalProduct != null) {
            Value originalProduct2 = cartProductItem.getOriginalProduct();
            Intrinsics.checkNotNull(originalProduct2);
            // The quantity comes from the displayed text, so the text must hold a plain integer or
            // parseInt throws NumberFormatException. For example, text "3" passes the check and
            // becomes 2.
            if (!originalProduct2.getSold_individually() && Integer.parseInt(textView.getText().toString()) > 1) {
                int parseInt = Integer.parseInt(textView.getText().toString()) - 1;
                // Creates the shared AppPrefs instance lazily. The update call below is static, so
                // the instance is only fetched and null-checked.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                AppPrefs appPrefs = AppPrefs.instance;
                Intrinsics.checkNotNull(appPrefs);
                // The view, price and callback change only when the store reports success, which
                // keeps the row in step with the saved cart.
                if (AppPrefs.updateCartQuantity(i, context, String.valueOf(parseInt))) {
                    textView.setText(String.valueOf(parseInt));
                    // The price is recomputed from the text just set, parsed as a float; for
                    // example, "2" becomes 2.0.
                    cartAdapter.bindPrice(cartProductItem, cartViewHolder, Float.parseFloat(textView.getText().toString()));
                    // The boolean is false here, while CartQuantityListener passes true with a
                    // quantity of 0 to the same callback.
                    quantityCallback.invoke(cartProductItem, false, i, parseInt);
                }
            }
            return;
        }
        // This path handles an item without an original product, so only the lower bound of 1 is
        // enforced.
        if (Integer.parseInt(textView.getText().toString()) > 1) {
            int parseInt2 = Integer.parseInt(textView.getText().toString()) - 1;
            if (AppPrefs.instance == null) {
                AppPrefs.instance = new AppPrefs();
            }
            AppPrefs appPrefs2 = AppPrefs.instance;
            Intrinsics.checkNotNull(appPrefs2);
            if (AppPrefs.updateCartQuantity(i, context, String.valueOf(parseInt2))) {
                textView.setText(String.valueOf(parseInt2));
                cartAdapter.bindPrice(cartProductItem, cartViewHolder, Float.parseFloat(textView.getText().toString()));
                quantityCallback.invoke(cartProductItem, false, i, parseInt2);
            }
        }
    }
}
