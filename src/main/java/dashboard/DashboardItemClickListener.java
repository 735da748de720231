/*
 * Opens a destination for a tapped dashboard item, chosen by mode. Mode 0 opens the first product
 * in the item's value list. Mode 1 opens a blog list, mode 2 a product list limited to on-sale
 * items, and any other mode a post-categories screen. Every mode except 0 passes the item's label,
 * converted from HTML to plain text, as "postTitle". Every destination is opened through the
 * fragment's navigateTo. Mode 2 reads the fragment's defaultData and throws if it is unset.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem;
import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.defaultData.ApiAmsWcGetProductAttributesAndTerms;
import app.belrenia.android.network.models.defaultData.ApiAmsWcGetSearchProducts;
import app.belrenia.android.network.models.defaultData.ApiVersionInfo;
import app.belrenia.android.network.models.defaultData.DefaultData;
import app.repository.AppPrefs;

import ads.ShopHelper;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardItemClickListener implements View.OnClickListener {

    public final int mode;
    public final DashboardFragment  fragment;
    public final DashboardDataItem dashboardItem;

    public DashboardItemClickListener(
            DashboardFragment fragment,
            DashboardDataItem dashboardData,
            int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
        this.dashboardItem=dashboardData;
    }

    @Override
    public final void onClick(View view) {
       int i1 = DashboardFragment.DEFAULT_INDEX;
        DashboardFragment dashboardFragment = this.fragment;
        DashboardDataItem dashboardDataItem = this.dashboardItem;

        int mode=this.mode;
        switch (mode){
            case 0:
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
               // Assumes the value list has at least one element and that the first element is a
               // Value; otherwise this line throws.
               dashboardFragment.openProduct((Value) dashboardDataItem.getValue().get(0), "");
               return;
              case 1:
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                BlogListFragment3 blogFragment = new BlogListFragment3();
                Bundle bundle3 = new Bundle();
                String label = dashboardDataItem.getLabel();
                // A null label becomes empty text, so the HTML conversion always receives a
                // string.
                if (label == null) {
                   label = "";
                 }
                bundle3.putString("postTitle", Html.fromHtml(label, 0).toString());
                // "is_sticky" is set for the blog list and the sale-product list, but not for post
                // categories.
                bundle3.putBoolean("is_sticky", true);
                blogFragment.setArguments(bundle3);
                dashboardFragment.navigateTo(blogFragment);
                return;
          case 2:

                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                ProductListFragment productListFragment = new ProductListFragment();
                String message = ShopHelper.INSTANCE.getPendingMessage();
                // Creates the shared AppPrefs instance if none exists yet.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                AppPrefs appPrefs = AppPrefs.instance;
                Intrinsics.checkNotNull(appPrefs);
                Context requireContext = dashboardFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The saved settings decide the default sort. The pair's first element is sent as
                // "order_by" and the second as "order".
                Pair<String, String> defaultSortOrder = ShopHelper.INSTANCE.getDefaultSortOrder(AppPrefs.Companion.getSettingsData(requireContext));
               String orderby = (String) defaultSortOrder.getFirst();
                String order = (String) defaultSortOrder.getSecond();
                Bundle bundle9 = new Bundle();
                String label2 = dashboardDataItem.getLabel();
                if (label2 == null) {
                label2 = "";
                  }
                bundle9.putString("postTitle", Html.fromHtml(label2, 0).toString());
                StringBuilder sb = new StringBuilder();
                DefaultData defaultData = dashboardFragment.defaultData;
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                ApiVersionInfo versionInfo = defaultData.getApi_version_info();
                ApiAmsWcGetSearchProducts apiAmsWcGetSearchProducts = versionInfo != null ? versionInfo.getApi_ams_wc_get_search_products() : null;
                // The search-products endpoint gets "?on_sale=1" appended. If the version info or
                // the endpoint entry is null, StringBuilder appends the text "null", giving
                // "null?on_sale=1".
                bundle9.putString("product_url", sb.append(apiAmsWcGetSearchProducts != null ? apiAmsWcGetSearchProducts.getApiUrl() : null).append("?on_sale=1").toString());
                bundle9.putString("order", order);
                bundle9.putString("order_by", orderby);
                StringBuilder sb2 = new StringBuilder();
                DefaultData defaultData2 = dashboardFragment.defaultData;
                if (defaultData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                ApiVersionInfo api_version_info = defaultData2.getApi_version_info();
                ApiAmsWcGetProductAttributesAndTerms apiAmsWcGetProductAttributesAndTerms = api_version_info != null ? api_version_info.getApi_ams_wc_get_product_attributes_and_terms() : null;
                // The attribute-and-terms endpoint is built the same way, with the same
                // "?on_sale=1" suffix and the same result for a missing entry.
                bundle9.putString("filter_url", sb2.append(apiAmsWcGetProductAttributesAndTerms != null ? apiAmsWcGetProductAttributesAndTerms.getApiUrl() : null).append("?on_sale=1").toString());
                // The list title is the fixed text "Sale Products", while the item's label travels
                // separately as "postTitle".
                bundle9.putString("productListTitle", "Sale Products");
                bundle9.putBoolean("is_sticky", true);
                productListFragment.setArguments(bundle9);
                dashboardFragment.navigateTo(productListFragment);
                return;
             default:
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                // Any mode other than 0, 1 or 2 lands here. Unlike modes 1 and 2, it adds no
                // "is_sticky" flag.
                PostCategoriesFragment postCategoriesFragment = new PostCategoriesFragment();
                Bundle bundle = new Bundle();
                String label5 = dashboardDataItem.getLabel();
                if (label5 == null) {
                    label5 = "";
                }
                bundle.putString("postTitle", Html.fromHtml(label5, 0).toString());
                postCategoriesFragment.setArguments(bundle);
                dashboardFragment.navigateTo(postCategoriesFragment);

        }
    }
}
