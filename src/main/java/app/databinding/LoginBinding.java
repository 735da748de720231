package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.login.AMSLoginView;

import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LoginBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSLoginView amsLoginView;

  @NonNull
  public final ProgressBar progressBar;

  public LoginBinding(@NonNull FrameLayout rootView, @NonNull AMSLoginView amsLoginView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsLoginView = amsLoginView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    AMSLoginView amsLoginView = rootView.findViewById(R.id.ams_login_view);
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    if (amsLoginView == null || progressBar == null) {
      int missingId = amsLoginView == null ? R.id.ams_login_view : R.id.progress_bar;
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(missingId));
    }
    return new LoginBinding((FrameLayout) rootView, amsLoginView, progressBar);
  }
}
