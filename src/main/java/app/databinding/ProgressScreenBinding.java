/*
 * Holds a FrameLayout root with an AMSButtonView and an AMSTitleBar. It also has three numbered
 * RelativeLayouts, three numbered ImageViews, two LinearLayouts, a ProgressBar and two TextViews.
 * All views are passed to the constructor in field order, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressScreenBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSButtonView btn;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final RelativeLayout rlBoxDetail1;

  @NonNull
  public final RelativeLayout rlBoxDetail2;

  @NonNull
  public final RelativeLayout rlBoxDetail3;

  /**
   * Although prefixed tv, tvBoxDetail1 to tvBoxDetail3 are ImageViews, so setText is not available
   * on them. Their numbering runs parallel to rlBoxDetail1 to rlBoxDetail3.
   */
  @NonNull
  public final ImageView tvBoxDetail1;

  @NonNull
  public final ImageView tvBoxDetail2;

  @NonNull
  public final ImageView tvBoxDetail3;

  @NonNull
  public final LinearLayout ttllDetail;

  @NonNull
  public final LinearLayout ttllDiet;

  @NonNull
  public final ProgressBar userProgressBar;

  @NonNull
  public final TextView tvDiet;

  @NonNull
  public final TextView tvUserSteps;

  /**
   * The triples of RelativeLayouts and ImageViews are positional. Keep the 1, 2, 3 order, or the
   * numbered fields bind crosswise while still compiling.
   */
  public ProgressScreenBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView btn,
      @NonNull AMSTitleBar titleBar, @NonNull RelativeLayout rlBoxDetail1,
      @NonNull RelativeLayout rlBoxDetail2, @NonNull RelativeLayout rlBoxDetail3,
      @NonNull ImageView tvBoxDetail1, @NonNull ImageView tvBoxDetail2,
      @NonNull ImageView tvBoxDetail3, @NonNull LinearLayout ttllDetail,
      @NonNull LinearLayout ttllDiet, @NonNull ProgressBar userProgressBar,
      @NonNull TextView tvDiet, @NonNull TextView tvUserSteps) {
    this.rootView = rootView;
    this.btn = btn;
    this.titleBar = titleBar;
    this.rlBoxDetail1 = rlBoxDetail1;
    this.rlBoxDetail2 = rlBoxDetail2;
    this.rlBoxDetail3 = rlBoxDetail3;
    this.tvBoxDetail1 = tvBoxDetail1;
    this.tvBoxDetail2 = tvBoxDetail2;
    this.tvBoxDetail3 = tvBoxDetail3;
    this.ttllDetail = ttllDetail;
    this.ttllDiet = ttllDiet;
    this.userProgressBar = userProgressBar;
    this.tvDiet = tvDiet;
    this.tvUserSteps = tvUserSteps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
