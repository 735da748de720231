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

import menuitems.MenuItemModel;

import mj.l_2;
import mj.p_2;

import app.theme.k_2;

import app.repository.AppPrefs;

import app.sidemenu.SideMenuItemListener;
import app.sidemenu.SubMenuAdapter;

/**
 * Shared click handler. mode decides how owner and item are cast: 0 to 6, and any other value is
 * the side-menu branch. Callers must pass matching types or the cast throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public ItemClickListener(Object obj, int i, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Fallback name for case 0 when the blog has no name.
        String str = "";
        Object obj = this.item;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                p_2 onBlogSelected = (p_2) obj2;
                Value value = (Value) obj;
                k_2.g(onBlogSelected, "$onBlogSelected");
                k_2.g(value, "$blog");
                // The callback receives the id as a string and a name that is never null.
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
                k_2.g(searchListAdapter, "this$0");
                k_2.g(str2, "$item");
                searchListAdapter.onItemSelected.invoke(str2);
                return;
            case 2:
                l_2 function1 = (l_2) obj2;
                PostsDataItem postsDataItem = (PostsDataItem) obj;
                int i3 = PostsAdapter.PostViewHolder.defaultViewType;
                k_2.g(function1, "$onPostSelected");
                function1.invoke(postsDataItem);
                return;
            case 3:
                FilterAdapter filterAdapter = (FilterAdapter) obj2;
                FilterResponse filterResponse = (FilterResponse) obj;
                k_2.g(filterAdapter, "this$0");
                k_2.g(filterResponse, "$item");
                filterAdapter.onFilterClicked.invoke(filterResponse);
                return;
            case 4:
                CartProductItem cartProductItem = (CartProductItem) obj2;
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                k_2.g(cartProductItem, "$product");
                k_2.g(dashboardFragment, "this$0");
                // Cart products without an original product are ignored silently.
                if (cartProductItem.getOriginalProduct() != null) {
                    Value originalProduct = cartProductItem.getOriginalProduct();
                    k_2.d(originalProduct);
                    String attributes = cartProductItem.getAttributes();
                    int i4 = DashboardFragment.DEFAULT_INDEX;
                    dashboardFragment.openProduct(originalProduct, attributes);
                    return;
                }
                return;
            case 5:
                DashboardFragment dashboardFragment2 = (DashboardFragment) obj2;
                Value value2 = (Value) obj;
                k_2.g(dashboardFragment2, "this$0");
                k_2.g(value2, "$product");
                int i5 = DashboardFragment.DEFAULT_INDEX;
                dashboardFragment2.openProduct(value2, "");
                return;
            case 6:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) obj2;
                Value value3 = (Value) obj;
                k_2.g(productDetailsFragment, "this$0");
                k_2.g(value3, "$item");
                // AppPrefs.instance is created here on first use if it has not been set yet.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                AppPrefs appPrefs = AppPrefs.instance;
                k_2.d(appPrefs);
                Context requireContext = productDetailsFragment.requireContext();
                k_2.f(requireContext, "requireContext()");
                // Records the product as recently viewed before opening a new details screen for
                // it.
                appPrefs.addRecentlyViewed(requireContext, value3, "");
                ProductDetailsFragment productDetailsFragment2 = new ProductDetailsFragment();
                Bundle bundle = new Bundle();
                // The new screen gets only the product id, under "product_id".
                bundle.putInt("product_id", value3.getId());
                productDetailsFragment2.setArguments(bundle);
                productDetailsFragment.navigateTo(productDetailsFragment2);
                return;
            default:
                SubMenuAdapter subMenuAdapter = (SubMenuAdapter) obj2;
                MenuItemModel menuItemModel = (MenuItemModel) obj;
                k_2.g(subMenuAdapter, "this$0");
                k_2.g(menuItemModel, "$item");
                // Exceptions thrown by the listener are printed and dropped. A null listener makes
                // the click do nothing.
                try {
                    SideMenuItemListener sideMenuItemListener = subMenuAdapter.listener;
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
