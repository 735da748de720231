/*
 * Routes one click to one of six actions picked by kind, casting host and data to the types that
 * kind expects. Kinds 0 to 4 forward the data item to a callback or screen: a pay action on an
 * orders adapter, a post-selection function, opening a dashboard product, or showing a custom page
 * menu. Any other kind treats host as a snackbar and data as a click listener: it runs the
 * listener, then closes the snackbar. A host or data object of the wrong type for its kind raises
 * ClassCastException at the cast.
 */
package adapters;

import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem;
import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.order.CreateOrderResponse;
import app.belrenia.android.network.models.postsData.PostsDataItem;

import com.appmysite.baselibrary.custompages.AMSCustomPageView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.pages.MenuPageData;
import app.pages.PageActions;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 4 takes the snackbar branch.
     */
    public final int kind;

    public final Object host;

    public MultiClickListener(Object host, int kind, Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    public final Object data;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object host = this.host;
        final Object data = this.data;
        switch (this.kind) {
            case 0:
                OrdersAdapter ordersAdapter = (OrdersAdapter) host;
                CreateOrderResponse orderList = (CreateOrderResponse) data;
                Intrinsics.checkNotNullParameter(ordersAdapter, "this$0");
                // The order goes to the adapter's pay callback together with a fixed false flag.
                ordersAdapter.getOnPayAction().invoke(orderList, Boolean.FALSE);
                return;
            case 1:
                Function1 onPostSelected = (Function1) host;
                PostsDataItem postDataItem = (PostsDataItem) data;
                int viewType = PostsAdapter.PostViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(onPostSelected, "$onPostSelected");
                onPostSelected.invoke(postDataItem);
                return;
            case 2:
                DashboardFragment dashboardFragment = (DashboardFragment) host;
                DashboardDataItem dashboardData = (DashboardDataItem) data;
                int dashboardIndex = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");
                // Opens the element at index 2 of the dashboard item's value list, passing an
                // empty string as the second argument; the list must hold at least three entries.
                dashboardFragment.openProduct((Value) dashboardData.getValue().get(2), "");
                return;
            case 3:
                DashboardFragment productFragment = (DashboardFragment) host;
                Value product = (Value) data;
                int productIndex = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(productFragment, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                productFragment.openProduct(product, "");
                return;
            case 4:
                AMSCustomPageView customPageView = (AMSCustomPageView) host;
                MenuPageData custPage = (MenuPageData) data;
                int pageMode = AMSCustomPageView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(customPageView, "this$0");
                Intrinsics.checkNotNullParameter(custPage, "$custPage");
                PageActions pageActions = customPageView.pageActions;
                // With no page actions set, the click is ignored.
                if (pageActions != null) {
                    pageActions.showPageMenu(custPage);
                    return;
                }
                return;
            default:
                BaseTransientBottomBar snackbar = (Snackbar) host;
                View.OnClickListener listener = (View.OnClickListener) data;
                // getClass() on a null snackbar throws NullPointerException before the wrapped
                // listener runs.
                snackbar.getClass();
                // The wrapped listener receives the same clicked view. The snackbar is dismissed
                // only after the listener returns, so if it throws, dismiss is skipped.
                listener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
