package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.databinding.PageItemBinding;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class CheckoutFieldsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSButtonView button;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final PageItemBinding pageItem;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar progressBar;

  public CheckoutFieldsBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView button, @NonNull AMSTitleBar titleBar, @NonNull PageItemBinding pageItem, @NonNull LinearLayout llContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.titleBar = titleBar;
    this.pageItem = pageItem;
    this.llContainer = llContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
