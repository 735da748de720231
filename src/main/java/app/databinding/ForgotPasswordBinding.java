package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView;

import androidx.viewbinding.ViewBinding;

public final class ForgotPasswordBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AMSForgotPasswordView amsForgotPassword;

  @NonNull
  public final ProgressBar progressBar;

  public ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AMSForgotPasswordView amsForgotPassword, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsForgotPassword = amsForgotPassword;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
