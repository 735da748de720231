/*
 * Click handler shared by two dashboard views, with kind choosing the action. Kind 0 opens the
 * cart, and any other value opens a product category screen. For the category screen, the category
 * endpoint is read from the fragment's default data. It is passed in the arguments bundle together
 * with a fixed title.
 */
package dashboard;

import android.os.Bundle;
import android.view.View;

import app.belrenia.android.network.models.defaultData.ApiAmsWcGetAllCategories;
import app.belrenia.android.network.models.defaultData.ApiVersionInfo;

public final class CategoryClickListener
        implements View.OnClickListener {

    public final int kind;
    public final DashboardFragment fragment;

    public CategoryClickListener(DashboardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 ) {
            int defaultIndex = DashboardFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.navigateTo(new CartFragment());

        }else{
            int defaultIndex = DashboardFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            ProductCategoryFragment fragment1 = new ProductCategoryFragment();
            Bundle bundle = new Bundle();
            // Stays null when the version info or its category entry is missing, since both
            // lookups are guarded.
            String apiUrl = null;
            ApiVersionInfo apiVersionInfo = fragment.defaultData.getApi_version_info();
            if (apiVersionInfo != null) {
                ApiAmsWcGetAllCategories allCategories =
                        apiVersionInfo.getApi_ams_wc_get_all_categories();
                if (allCategories != null) {
                    apiUrl = allCategories.getApiUrl();
                }
            }
            // The value ends with an empty category query parameter. When apiUrl is null, Java
            // string concatenation yields "null?category=" here.
            bundle.putString(
                    "category_url",
                    apiUrl + "?category=");
            bundle.putString("category_title", "Product Categories");
            fragment1.setArguments(bundle);
            fragment.navigateTo(fragment1);
        }
    }
}
