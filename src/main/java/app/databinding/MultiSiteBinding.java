package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.mergeapp.AMSMergeAppView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class MultiSiteBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSMergeAppView amsMergeApp;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final TextView tvHeading;

  public MultiSiteBinding(@NonNull FrameLayout rootView, @NonNull AMSMergeAppView amsMergeApp, @NonNull AMSTitleBar titleBar, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.amsMergeApp = amsMergeApp;
    this.titleBar = titleBar;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
