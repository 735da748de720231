/*
 * Click listener covering eight actions through a switch on the mode given to its single
 * constructor, with owner and item cast to different types per mode. Its branches pass a blog's id
 * and name, a search string, a post or a filter to callbacks. Others open a product from the
 * dashboard with or without cart attributes, or record a product as recently viewed and open its
 * details. The default branch notifies a side-menu listener. Because the casts depend on mode, the
 * pair of objects passed to the constructor must match it.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.cart.CartProductItem;
import app.belrenia.android.network.models.filterSort.FilterResponse;
import app.belrenia.android.network.models.postsData.PostsDataItem;

import dashboard.DashboardFragment;
import dashboard.ProductDetailsFragment;

import model.SideMenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AppPrefs;

import app.sidemenu.SideMenuItemListener;
import app.sidemenu.SubMenuAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    /**
     * The argument order is owner, mode, item.
     */
    public ItemClickListener(Object obj, int i, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Fallback used when a blog has no name, so the callback never receives a null name.
        String str = "";
        Object obj = this.item;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                Function2 onBlogSelected = (Function2) obj2;
                Value value = (Value) obj;
                Intrinsics.checkNotNullParameter(onBlogSelected, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                // The id is turned into text; for example, 42 becomes "42".
                String valueOf = String.valueOf(value.getId());
                String name = value.getName();
                if (name != null) {
                    str = name;
                }
                onBlogSelected.invoke(valueOf, str);
                return;
            case 1:
                SearchListAdapter searchListAdapter = (SearchListAdapter) obj2;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(searchListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$item");
                searchListAdapter.getOnItemSelected().invoke(str2);
                return;
            case 2:
                Function1 function1 = (Function1) obj2;
                PostsDataItem postsDataItem = (PostsDataItem) obj;
                int i3 = PostsAdapter.PostViewHolder.defaultViewType;
                // Only the callback is null-checked here, so a null post is passed through
                // unchanged.
                Intrinsics.checkNotNullParameter(function1, "$onPostSelected");
                function1.invoke(postsDataItem);
                return;
            case 3:
                FilterAdapter filterAdapter = (FilterAdapter) obj2;
                FilterResponse filterResponse = (FilterResponse) obj;
                Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
                Intrinsics.checkNotNullParameter(filterResponse, "$item");
                filterAdapter.getOnFilterClicked().invoke(filterResponse);
                return;
            case 4:
                CartProductItem cartProductItem = (CartProductItem) obj2;
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                Intrinsics.checkNotNullParameter(cartProductItem, "$product");
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // A cart product with no original product does nothing on click.
                if (cartProductItem.getOriginalProduct() != null) {
                    Value originalProduct = cartProductItem.getOriginalProduct();
                    Intrinsics.checkNotNull(originalProduct);
                    // Unlike mode 5, which passes an empty string, this branch passes the cart
                    // item's attributes to openProduct.
                    String attributes = cartProductItem.getAttributes();
                    int i4 = DashboardFragment.DEFAULT_INDEX;
                    dashboardFragment.openProduct(originalProduct, attributes);
                    return;
                }
                return;
            case 5:
                DashboardFragment dashboardFragment2 = (DashboardFragment) obj2;
                Value value2 = (Value) obj;
                Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
                Intrinsics.checkNotNullParameter(value2, "$product");
                int i5 = DashboardFragment.DEFAULT_INDEX;
                dashboardFragment2.openProduct(value2, "");
                return;
            case 6:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) obj2;
                Value value3 = (Value) obj;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(value3, "$item");
                // Creates the shared AppPrefs instance lazily before the view is recorded.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                AppPrefs appPrefs = AppPrefs.instance;
                Intrinsics.checkNotNull(appPrefs);
                Context requireContext = productDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The product is stored as recently viewed, with empty attributes, before
                // navigation.
                appPrefs.addRecentlyViewed(requireContext, value3, "");
                // A new details fragment is built with only the product id in its arguments, under
                // the key product_id.
                ProductDetailsFragment productDetailsFragment2 = new ProductDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("product_id", value3.getId());
                productDetailsFragment2.setArguments(bundle);
                productDetailsFragment.navigateTo(productDetailsFragment2);
                return;
            default:
                SubMenuAdapter subMenuAdapter = (SubMenuAdapter) obj2;
                SideMenuItem menuItemModel = (SideMenuItem) obj;
                Intrinsics.checkNotNullParameter(subMenuAdapter, "this$0");
                Intrinsics.checkNotNullParameter(menuItemModel, "$item");
                // Listener errors are printed and swallowed.
                try {
                    SideMenuItemListener sideMenuItemListener = subMenuAdapter.getListener();
                    // With no listener set, the tap is ignored.
                    if (sideMenuItemListener != null) {
                        sideMenuItemListener.onItemSelected(menuItemModel);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
