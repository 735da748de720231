/*
 * Click listener with two unrelated behaviors chosen by the constructor: mode 0 raises a cart
 * row's quantity by one, and mode 1 expands or collapses a side menu entry. The shared fields are
 * typed Object and cast back inside onClick according to mode, so each constructor fixes which
 * types the fields hold. In mode 0 the new quantity is stored through AppPrefs first, and the row
 * text, price and quantity callback are updated only when that store succeeds. In mode 1 the
 * adapter's flat-style flag decides between toggling the item's sub-list and invoking the
 * adapter's long-click callback.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.cart.CartProductItem;

import model.SideMenuItem;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.repository.AppPrefs;

import app.sidemenu.SideMenuAdapter2;
import app.sidemenu.SideMenuItemListener;

public final class CartIncrementListener implements View.OnClickListener {
    /**
     * Set to 0 by the cart constructor and 1 by the side-menu constructor. Any value other than 0
     * takes the side-menu branch.
     */
    public final int mode;
    /**
     * Holds the CartProductItem in mode 0 but the SideMenuAdapter2 in mode 1.
     */
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    /**
     * Holds the CartAdapter in mode 0 but the SideMenuItem in mode 1.
     */
    public final Object owner;
    public final int position;

    public CartIncrementListener(CartProductItem cartProductItem, CartAdapter.CartViewHolder cartViewHolder, CartAdapter cartAdapter, int i) {
        this.mode = 0;
        this.item = cartProductItem;
        this.holder = cartViewHolder;
        this.owner = cartAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        Object obj = this.owner;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Object obj2 = this.item;
        // Starts as 1, meaning the sub-list is shown, and is cleared when the sub-list is not
        // visible. Only the side-menu branch uses it.
        int i3 = 1;
        switch (i) {
            case 0:
                CartProductItem cartProductItem = (CartProductItem) obj2;
                CartAdapter.CartViewHolder cartViewHolder = (CartAdapter.CartViewHolder) viewHolder;
                CartAdapter cartAdapter = (CartAdapter) obj;
                Intrinsics.checkNotNullParameter(cartProductItem, "$item");
                Intrinsics.checkNotNullParameter(cartViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Value originalProduct = cartProductItem.getOriginalProduct();
                TextView textView = cartViewHolder.productQuantity;
                Function4 quantityCallback = cartAdapter.quantityListener;
                Context context = cartAdapter.context;
                // Unlike the decrement listener there is no upper bound here. Sold-individually
                // products are never incremented, and all other products always try to add one.
                if (originalProduct != null) {
                    Value originalProduct2 = cartProductItem.getOriginalProduct();
                    Intrinsics.checkNotNull(originalProduct2);
                    if (!originalProduct2.getSold_individually()) {
                        // Text "2" becomes 3. Non-numeric text throws NumberFormatException.
                        int parseInt = Integer.parseInt(textView.getText().toString()) + 1;
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = new AppPrefs();
                        }
                        AppPrefs appPrefs = AppPrefs.instance;
                        Intrinsics.checkNotNull(appPrefs);
                        // Only a successful store leads to the view update, reprice and callback.
                        if (AppPrefs.updateCartQuantity(i2, context, String.valueOf(parseInt))) {
                            textView.setText(String.valueOf(parseInt));
                            cartAdapter.bindPrice(cartProductItem, cartViewHolder, Float.parseFloat(textView.getText().toString()));
                            quantityCallback.invoke(cartProductItem, false, i2, parseInt);
                        }
                    }
                    return;
                }
                // Items without an original product skip the sold-individually check.
                int parseInt2 = Integer.parseInt(textView.getText().toString()) + 1;
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                AppPrefs appPrefs2 = AppPrefs.instance;
                Intrinsics.checkNotNull(appPrefs2);
                if (AppPrefs.updateCartQuantity(i2, context, String.valueOf(parseInt2))) {
                    textView.setText(String.valueOf(parseInt2));
                    cartAdapter.bindPrice(cartProductItem, cartViewHolder, Float.parseFloat(textView.getText().toString()));
                    quantityCallback.invoke(cartProductItem, false, i2, parseInt2);
                    return;
                }
                return;
            default:
                SideMenuAdapter2 sideMenuAdapter2 = (SideMenuAdapter2) obj2;
                SideMenuAdapter2.MenuViewHolder menuViewHolder = (SideMenuAdapter2.MenuViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(sideMenuAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(menuViewHolder, "$holder");
                View view2 = menuViewHolder.getSubRecycler();
                SideMenuItem menuItemModel = (SideMenuItem) obj;
                Intrinsics.checkNotNullParameter(menuItemModel, "$item");
                // When flat style is off, the tap goes to the long-click callback at the end
                // instead of toggling the sub-list.
                if (sideMenuAdapter2.getFlatStyle()) {
                    try {
                        try {
                            // 0 is View.VISIBLE, so i3 stays 1 only when the sub-list is currently
                            // shown.
                            if (view2.getVisibility() != 0) {
                                i3 = 0;
                            }
                            ImageView imageView = menuViewHolder.getUpArrow();
                            ImageView imageView2 = menuViewHolder.getDownArrow();
                            // A visible sub-list is collapsed (8 is View.GONE) and the down arrow
                            // is shown in place of the up arrow.
                            if (i3 != 0) {
                                Log.i("Base Library", "Inside  CLicked 1 ");
                                imageView2.setVisibility(0);
                                imageView.setVisibility(8);
                                view2.setVisibility(8);
                            } else {
                                // A hidden sub-list is filled through setupSubMenu before it is
                                // made visible, and the up arrow replaces the down arrow.
                                Log.i("Base Library", "Inside  CLicked 2");
                                imageView2.setVisibility(8);
                                imageView.setVisibility(0);
                                sideMenuAdapter2.setupSubMenu(menuViewHolder, i2);
                                view2.setVisibility(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If a listener is set, it receives onItemExpanded after both an expand
                        // and a collapse.
                        SideMenuItemListener sideMenuItemListener = sideMenuAdapter2.getListener();
                        if (sideMenuItemListener != null) {
                            sideMenuItemListener.onItemExpanded(menuItemModel);
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                sideMenuAdapter2.getOnItemLongClicked().invoke(menuItemModel);
                return;
        }
    }

    /**
     * Side-menu constructor. Its argument order is adapter, holder, position, then the menu item,
     * which is stored in owner.
     */
    public CartIncrementListener(SideMenuAdapter2 sideMenuAdapter2, SideMenuAdapter2.MenuViewHolder menuViewHolder, int i, SideMenuItem menuItemModel) {
        this.mode = 1;
        this.item = sideMenuAdapter2;
        this.holder = menuViewHolder;
        this.position = i;
        this.owner = menuItemModel;
    }
}
