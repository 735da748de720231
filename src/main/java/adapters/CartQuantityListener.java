/*
 * Click listener shared by two screens and chosen by constructor. Mode 0 reports a cart item to
 * the cart adapter's quantity callback with true and quantity 0. Mode 1 logs a category entry and
 * forwards it to the category adapter's page-menu callback. The fields are typed Object and cast
 * in onClick according to mode.
 */
package adapters;

import android.util.Log;
import android.view.View;

import app.belrenia.android.network.models.cart.CartProductItem;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.pages.CategoryAdapter;
import app.pages.PageListValue;
import app.pages.PageMenuCallback;

public final class CartQuantityListener implements View.OnClickListener {
    /**
     * Set to 0 by the cart constructor and 1 by the category constructor.
     */
    public final int mode;
    public final int position;
    public final Object owner;
    public final Object item;

    public CartQuantityListener(int i, PageListValue pageListValue, CategoryAdapter categoryAdapter) {
        this.mode = 1;
        this.position = i;
        this.owner = pageListValue;
        this.item = categoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        Object obj = this.item;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                CartAdapter cartAdapter = (CartAdapter) obj2;
                CartProductItem cartProductItem = (CartProductItem) obj;
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cartProductItem, "$item");
                // This is the same callback the quantity steppers use, but with true and 0 in
                // place of false and the new count.
                cartAdapter.quantityListener.invoke(cartProductItem, true, i2, 0);
                return;
            default:
                PageListValue pageListValue = (PageListValue) obj2;
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj;
                Intrinsics.checkNotNullParameter(pageListValue, "$item");
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                // Any exception while logging or calling back is printed and swallowed.
                try {
                    StringBuilder sb = new StringBuilder("Inside  CLicked");
                    sb.append(i2);
                    sb.append("----");
                    sb.append(pageListValue);
                    sb.append("-----");
                    // The name is appended as is, so a null name shows as "null" in the log line.
                    String str = pageListValue.getName();
                    sb.append(str);
                    String message = sb.toString();
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.i("Base Library", message);
                    PageMenuCallback pageMenuCallback = categoryAdapter.getListener();
                    // With no callback set, the click is only logged.
                    if (pageMenuCallback != null) {
                        pageMenuCallback.onSubItemClick(pageListValue);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Cart constructor. The adapter goes to owner and the item goes to item, the reverse slot
     * order of the category constructor.
     */
    public CartQuantityListener(CartAdapter cartAdapter, CartProductItem cartProductItem, int i) {
        this.mode = 0;
        this.owner = cartAdapter;
        this.item = cartProductItem;
        this.position = i;
    }
}
