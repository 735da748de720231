package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.belrenia.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentCartBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout llAdTop;

  @NonNull
  public final RecyclerView rvCartProducts;

  @NonNull
  public final CardView cvApplyCoupon;

  @NonNull
  public final CardView cvRedeemRewards;

  @NonNull
  public final TextView tvRewardPoints;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvCartTaxHead;

  @NonNull
  public final TextView tvCartTaxAmount;

  @NonNull
  public final TextView tvCouponHeading;

  @NonNull
  public final TextView tvCouponDiscountAmount;

  @NonNull
  public final ImageView ivCouponDiscount;

  @NonNull
  public final TextView tvRewardsHeading;

  @NonNull
  public final TextView tvRewardsAmount;

  @NonNull
  public final ImageView ivRewardsCancel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final AMSButtonView btnCheckout;

  @NonNull
  public final LinearLayout llAdBottom;

  @NonNull
  public final RelativeLayout rlEmptyCart;

  @NonNull
  public final AMSButtonView btnShopNow;

  @NonNull
  public final TextView tvRecentProducts;

  @NonNull
  public final RecyclerView rvRecentProducts;

  public FragmentCartBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout llAdTop, @NonNull RecyclerView rvCartProducts, @NonNull CardView cvApplyCoupon, @NonNull CardView cvRedeemRewards, @NonNull TextView tvRewardPoints, @NonNull TextView tvSubtotalAmount, @NonNull TextView tvCartTaxHead, @NonNull TextView tvCartTaxAmount, @NonNull TextView tvCouponHeading, @NonNull TextView tvCouponDiscountAmount, @NonNull ImageView ivCouponDiscount, @NonNull TextView tvRewardsHeading, @NonNull TextView tvRewardsAmount, @NonNull ImageView ivRewardsCancel, @NonNull TextView tvTotalAmount, @NonNull AMSButtonView btnCheckout, @NonNull LinearLayout llAdBottom, @NonNull RelativeLayout rlEmptyCart, @NonNull AMSButtonView btnShopNow, @NonNull TextView tvRecentProducts, @NonNull RecyclerView rvRecentProducts) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.nestedScrollView = nestedScrollView;
    this.llAdTop = llAdTop;
    this.rvCartProducts = rvCartProducts;
    this.cvApplyCoupon = cvApplyCoupon;
    this.cvRedeemRewards = cvRedeemRewards;
    this.tvRewardPoints = tvRewardPoints;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvCartTaxHead = tvCartTaxHead;
    this.tvCartTaxAmount = tvCartTaxAmount;
    this.tvCouponHeading = tvCouponHeading;
    this.tvCouponDiscountAmount = tvCouponDiscountAmount;
    this.ivCouponDiscount = ivCouponDiscount;
    this.tvRewardsHeading = tvRewardsHeading;
    this.tvRewardsAmount = tvRewardsAmount;
    this.ivRewardsCancel = ivRewardsCancel;
    this.tvTotalAmount = tvTotalAmount;
    this.btnCheckout = btnCheckout;
    this.llAdBottom = llAdBottom;
    this.rlEmptyCart = rlEmptyCart;
    this.btnShopNow = btnShopNow;
    this.tvRecentProducts = tvRecentProducts;
    this.rvRecentProducts = rvRecentProducts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ll_ad_top;
      LinearLayout llAdTop = ViewBindings.findChildViewById(rootView, id);
      if (llAdTop == null) {
        break missingId;
      }

      id = R.id.rv_cart_products;
      RecyclerView rvCartProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvCartProducts == null) {
        break missingId;
      }

      id = R.id.cv_apply_coupon;
      CardView cvApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cvApplyCoupon == null) {
        break missingId;
      }

      id = R.id.cv_redeem_rewards;
      CardView cvRedeemRewards = ViewBindings.findChildViewById(rootView, id);
      if (cvRedeemRewards == null) {
        break missingId;
      }

      id = R.id.tv_reward_points;
      TextView tvRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPoints == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_amount;
      TextView tvSubtotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_cart_tax_head;
      TextView tvCartTaxHead = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTaxHead == null) {
        break missingId;
      }

      id = R.id.tv_cart_tax_amount;
      TextView tvCartTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_heading;
      TextView tvCouponHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHeading == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount_amount;
      TextView tvCouponDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscountAmount == null) {
        break missingId;
      }

      id = R.id.iv_coupon_discount;
      ImageView ivCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rewards_heading;
      TextView tvRewardsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsHeading == null) {
        break missingId;
      }

      id = R.id.tv_rewards_amount;
      TextView tvRewardsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAmount == null) {
        break missingId;
      }

      id = R.id.iv_rewards_cancel;
      ImageView ivRewardsCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardsCancel == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      AMSButtonView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.ll_ad_bottom;
      LinearLayout llAdBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAdBottom == null) {
        break missingId;
      }

      id = R.id.rl_empty_cart;
      RelativeLayout rlEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyCart == null) {
        break missingId;
      }

      id = R.id.btn_shop_now;
      AMSButtonView btnShopNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShopNow == null) {
        break missingId;
      }

      id = R.id.tv_recent_products;
      TextView tvRecentProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentProducts == null) {
        break missingId;
      }

      id = R.id.rv_recent_products;
      RecyclerView rvRecentProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentProducts == null) {
        break missingId;
      }

      return new FragmentCartBinding((FrameLayout) rootView, amsTitleBar, nestedScrollView, llAdTop, rvCartProducts, cvApplyCoupon, cvRedeemRewards, tvRewardPoints, tvSubtotalAmount, tvCartTaxHead, tvCartTaxAmount, tvCouponHeading, tvCouponDiscountAmount, ivCouponDiscount, tvRewardsHeading, tvRewardsAmount, ivRewardsCancel, tvTotalAmount, btnCheckout, llAdBottom, rlEmptyCart, btnShopNow, tvRecentProducts, rvRecentProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
