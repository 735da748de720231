/*
 * Confirm-button handler of a remove-item dialog. It removes the cart entry at the stored position
 * from preferences and from the fragment's in-memory list. It then refreshes the badge, the cart
 * and the subtotal and sets the shared error flag to true. Any exception during these steps only
 * triggers a cart reload. At the end, an empty or null product list hides the cart content and
 * shows the empty-cart view.
 */
package dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.repository.AppPrefs;
import app.viewmodel2.ProductDetailViewModel;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveCartItemListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;
    public final int position;

    public RemoveCartItemListener(CartFragment cartFragment, int i) {
        this.fragment = cartFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final int i2=this.position;
        final int defaultindex=CartFragment.DEFAULT_INDEX;
        final CartFragment cartFragment=this.fragment;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        try {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = new AppPrefs();
            }
            AppPrefs appPrefs = AppPrefs.instance;
            Intrinsics.checkNotNull(appPrefs);
            Context requireContext = cartFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Preferences are updated before the in-memory list so both drop the same index. If
            // the list removal then throws, for example on an out-of-range position, the
            // preference removal has already happened and the catch reloads the cart.
            appPrefs.removeFromCart(i2, requireContext);
            cartFragment.getCartProducts().remove(i2);
            cartFragment.updateCartBadge();
            cartFragment.loadCart();
            cartFragment.updateSubtotal();
            // Set only when every earlier step in the block succeeded.
            cartFragment.getSharedViewModel().getError().setValue(Boolean.TRUE);
            if (cartFragment.getCartProducts().isEmpty()) {
                cartFragment.getBinding().rvCartProducts.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
            cartFragment.loadCart();
        }
        // Runs whether or not the removal threw, so the empty-cart view also appears after a
        // failed removal that left the list empty.
        Collection cartItems = cartFragment.getCartProducts();
        if (cartItems == null || cartItems.isEmpty()) {
            cartFragment.getBinding().nestedScrollView.setVisibility(View.GONE);
            cartFragment.getBinding().rlEmptyCart.setVisibility(View.VISIBLE);
        }
    }
}
