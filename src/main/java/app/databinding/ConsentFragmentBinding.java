package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.consentview.AMSConsentView;

import androidx.viewbinding.ViewBinding;

public final class ConsentFragmentBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSConsentView consentView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout rlBackgroundOpacity;

  public ConsentFragmentBinding(@NonNull FrameLayout rootView, @NonNull AMSConsentView consentView,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout rlBackgroundOpacity) {
    this.rootView = rootView;
    this.consentView = consentView;
    this.ivBackground = ivBackground;
    this.rlBackgroundOpacity = rlBackgroundOpacity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
