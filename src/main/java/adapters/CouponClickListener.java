/*
 * Click listener that serves five screens through one switch on mode, with each branch reading the
 * same two Object fields as different types. Mode 0 cancels a coupon by its code, and mode 1
 * passes an image index and list to a callback. Mode 2 moves a product gallery pager and its
 * selected image, mode 3 sends a category entry to onSubItemSelected, and any other mode sends a
 * page-menu entry to onSubItemClick. The constructor used must match the mode, because a
 * mismatched pair fails with ClassCastException on click.
 */
package adapters;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.belrenia.android.network.models.cart.CouponsAppliedProduct;

import dashboard.ProductGalleryFragment;

import databinding.FragmentGalleryBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.pages.CategoryAdapter;
import app.pages.PageListValue;
import app.pages.PageMenuAdapter;
import app.pages.PageMenuCallback;

import java.util.ArrayList;
import java.util.List;

public final class CouponClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Index passed on: the coupon row, the image index or the menu row, depending on mode.
     */
    public final int position;
    /**
     * Holds a CouponsAdapter, a callback, a gallery fragment or a PageListValue, depending on
     * mode.
     */
    public final Object owner;
    /**
     * Holds a CouponProperties, an image list or an adapter, depending on mode.
     */
    public final Object extra;

    /**
     * Menu constructor. Mode 3 expects a CategoryAdapter here, and higher modes expect a
     * PageMenuAdapter.
     */
    public CouponClickListener(int i, PageListValue pageListValue, RecyclerView.Adapter adapter, int i2) {
        this.mode = i2;
        this.position = i;
        this.owner = pageListValue;
        this.extra = adapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        Object obj = this.extra;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                CouponsAdapter couponsAdapter = (CouponsAdapter) obj2;
                CouponsAppliedProduct.CouponProperties couponProperties = (CouponsAppliedProduct.CouponProperties) obj;
                Intrinsics.checkNotNullParameter(couponsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(couponProperties, "$item");
                // The position is boxed as an Integer because the callback is a generic Function2.
                couponsAdapter.getOnCancel().invoke(couponProperties.getCode(), Integer.valueOf(i2));
                return;
            case 1:
                Function2 onImageClicked = (Function2) obj2;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(onImageClicked, "$onImageClicked");
                Intrinsics.checkNotNullParameter(arrayList, "$list");
                onImageClicked.invoke(Integer.valueOf(i2), arrayList);
                return;
            case 2:
                ProductGalleryFragment productGalleryFragment = (ProductGalleryFragment) obj2;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(productGalleryFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                int i4 = ProductGalleryFragment.defaultIndex;
                ((FragmentGalleryBinding) productGalleryFragment.getBinding()).viewPager.setCurrentItem(i2);
                productGalleryFragment.updateSelectedImage(i2, (ArrayList) list);
                return;
            case 3:
                PageListValue pageListValue = (PageListValue) obj2;
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj;
                Intrinsics.checkNotNullParameter(pageListValue, "$item");
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                // Mode 3 calls onSubItemSelected, while the default branch and
                // CartQuantityListener call onSubItemClick.
                try {
                    StringBuilder sb = new StringBuilder("Inside  CLicked");
                    sb.append(i2);
                    sb.append("----");
                    sb.append(pageListValue);
                    sb.append("-----");
                    String str = pageListValue.getName();
                    sb.append(str);
                    String message = sb.toString();
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.i("Base Library", message);
                    PageMenuCallback pageMenuCallback = categoryAdapter.getListener();
                    if (pageMenuCallback != null) {
                        pageMenuCallback.onSubItemSelected(pageListValue);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                PageListValue pageListValue2 = (PageListValue) obj2;
                PageMenuAdapter pageMenuAdapter = (PageMenuAdapter) obj;
                Intrinsics.checkNotNullParameter(pageListValue2, "$item");
                Intrinsics.checkNotNullParameter(pageMenuAdapter, "this$0");
                try {
                    StringBuilder sb2 = new StringBuilder("Inside  CLicked");
                    sb2.append(i2);
                    sb2.append("----");
                    sb2.append(pageListValue2);
                    sb2.append("-----");
                    String str2 = pageListValue2.getName();
                    sb2.append(str2);
                    String message2 = sb2.toString();
                    Intrinsics.checkNotNullParameter(message2, "message");
                    Log.i("Base Library", message2);
                    PageMenuCallback pageMenuCallback2 = pageMenuAdapter.getListener();
                    if (pageMenuCallback2 != null) {
                        pageMenuCallback2.onSubItemClick(pageListValue2);
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Generic constructor for modes 1 and 2. Owner is the callback or the fragment, and extra is
     * the list.
     */
    public CouponClickListener(Object obj, int i, List list, int i2) {
        this.mode = i2;
        this.owner = obj;
        this.position = i;
        this.extra = list;
    }

    /**
     * Coupon constructor, which always sets mode 0.
     */
    public CouponClickListener(CouponsAdapter couponsAdapter, CouponsAppliedProduct.CouponProperties couponProperties, int i) {
        this.mode = 0;
        this.owner = couponsAdapter;
        this.extra = couponProperties;
        this.position = i;
    }
}
