package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.webview.AMSWebView;

public final class CustomWebBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final AMSWebView customWebview;

  @NonNull
  public final FrameLayout container;

  public CustomWebBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull AMSWebView customWebview, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.customWebview = customWebview;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
