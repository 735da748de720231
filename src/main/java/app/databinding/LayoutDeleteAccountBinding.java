package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.button.AMSButtonView;

import app.belrenia.android.R;

public final class LayoutDeleteAccountBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSButtonView btnContinue;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout languageRoot;

  @NonNull
  public final LinearLayout layoutDialogMain;

  public LayoutDeleteAccountBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView btnContinue, @NonNull EditText etPassword, @NonNull ImageView ivClose, @NonNull FrameLayout languageRoot, @NonNull LinearLayout layoutDialogMain) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.languageRoot = languageRoot;
    this.layoutDialogMain = layoutDialogMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteAccountBinding bind(@NonNull View rootView) {
    return new LayoutDeleteAccountBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.btn_continue),
        rootView.findViewById(R.id.et_password),
        rootView.findViewById(R.id.iv_close),
        (FrameLayout) rootView,
        rootView.findViewById(R.id.layout_dialog_main));
  }
}
