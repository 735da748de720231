/*
 * Collects a RelativeLayout root with an AMSTitleBar, an AMSButtonView, a TextInputEditText named
 * customerId, an ImageView, a ProgressBar and three TextViews. The caller looks up and passes each
 * one, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AMSTitleBar aMSTitleBar;

  @NonNull
  public final AMSButtonView btn;

  /**
   * customerId is the editable input itself, while tvCustomerId is a separate TextView.
   */
  @NonNull
  public final TextInputEditText customerId;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final ProgressBar userProgressBar;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three trailing TextView arguments share a type, so their order (tvCustomerId, tvStep,
   * tvTitle) is the only thing tying each one to its field.
   */
  public InputFormBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar aMSTitleBar,
      @NonNull AMSButtonView btn, @NonNull TextInputEditText customerId,
      @NonNull ImageView qrCodeView, @NonNull ProgressBar userProgressBar,
      @NonNull TextView tvCustomerId, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aMSTitleBar = aMSTitleBar;
    this.btn = btn;
    this.customerId = customerId;
    this.qrCodeView = qrCodeView;
    this.userProgressBar = userProgressBar;
    this.tvCustomerId = tvCustomerId;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
