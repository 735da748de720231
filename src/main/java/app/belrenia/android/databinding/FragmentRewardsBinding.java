package app.belrenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.belrenia.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentRewardsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final TextView tvRewardPoints;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final AMSButtonView btnRedeemRewards;

  @NonNull
  public final ImageView ivCouponStatus;

  @NonNull
  public final TextView tvCouponStatus;

  @NonNull
  public final TextView tvMinimumPoints;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentRewardsBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull TextView tvRewardPoints, @NonNull EditText etCoupon, @NonNull AMSButtonView btnRedeemRewards, @NonNull ImageView ivCouponStatus, @NonNull TextView tvCouponStatus, @NonNull TextView tvMinimumPoints, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.tvRewardPoints = tvRewardPoints;
    this.etCoupon = etCoupon;
    this.btnRedeemRewards = btnRedeemRewards;
    this.ivCouponStatus = ivCouponStatus;
    this.tvCouponStatus = tvCouponStatus;
    this.tvMinimumPoints = tvMinimumPoints;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_reward_points;
      TextView tvRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPoints == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.btn_redeem_rewards;
      AMSButtonView btnRedeemRewards = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemRewards == null) {
        break missingId;
      }

      id = R.id.iv_coupon_status;
      ImageView ivCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupon_status;
      TextView tvCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponStatus == null) {
        break missingId;
      }

      id = R.id.tv_minimum_points;
      TextView tvMinimumPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumPoints == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentRewardsBinding((FrameLayout) rootView, amsTitleBar, tvRewardPoints, etCoupon, btnRedeemRewards, ivCouponStatus, tvCouponStatus, tvMinimumPoints, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
