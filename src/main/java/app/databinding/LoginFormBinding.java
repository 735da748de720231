/*
 * Holds a login form's views under a ConstraintLayout root. These are an AMSTitleBar, an
 * AppCompatButton, and three TextInputEditTexts for email, password and reset password. It also
 * holds a ProgressBar and three TextInputLayouts named tlEmail, tlPassword and tlResetPassword.
 * All views come through the constructor, nothing is looked up here, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final AppCompatButton btLoginSubmit;

  @NonNull
  public final TextInputEditText tietEmail;

  @NonNull
  public final TextInputEditText tietPassword;

  /**
   * Each tiet input has a tl layout with the same suffix. Errors and hints belong on the tl
   * layout, and text is read from the tiet field.
   */
  @NonNull
  public final TextInputEditText tietResetPassword;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextInputLayout tlPassword;

  @NonNull
  public final TextInputLayout tlResetPassword;

  /**
   * Three consecutive TextInputEditText arguments and three consecutive TextInputLayout arguments
   * mean a swapped pair compiles. Keep the order email, password, reset password in both groups.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull AppCompatButton btLoginSubmit, @NonNull TextInputEditText tietEmail,
      @NonNull TextInputEditText tietPassword, @NonNull TextInputEditText tietResetPassword,
      @NonNull ProgressBar progressCircular, @NonNull TextInputLayout tlEmail,
      @NonNull TextInputLayout tlPassword, @NonNull TextInputLayout tlResetPassword) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btLoginSubmit = btLoginSubmit;
    this.tietEmail = tietEmail;
    this.tietPassword = tietPassword;
    this.tietResetPassword = tietResetPassword;
    this.progressCircular = progressCircular;
    this.tlEmail = tlEmail;
    this.tlPassword = tlPassword;
    this.tlResetPassword = tlResetPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
