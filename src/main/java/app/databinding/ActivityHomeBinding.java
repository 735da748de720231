package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.bottombar.AMSBottomBarView;
import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.appmysite.baselibrary.viewfragment.AMSViewFragment;

import app.belrenia.android.R;

public final class ActivityHomeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootMain;

  @NonNull
  public final AMSViewFragment viewFragment;

  @NonNull
  public final AMSBottomBarView amsBottomBar;

  @NonNull
  public final ImageView ivAllApps;

  @NonNull
  public final RelativeLayout relChatFloat;

  @NonNull
  public final AmsComposeView imgChatFloat;

  public ActivityHomeBinding(@NonNull RelativeLayout rootMain, @NonNull AMSViewFragment viewFragment,
      @NonNull AMSBottomBarView amsBottomBar, @NonNull ImageView ivAllApps,
      @NonNull RelativeLayout relChatFloat, @NonNull AmsComposeView imgChatFloat) {
    this.rootMain = rootMain;
    this.viewFragment = viewFragment;
    this.amsBottomBar = amsBottomBar;
    this.ivAllApps = ivAllApps;
    this.relChatFloat = relChatFloat;
    this.imgChatFloat = imgChatFloat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootMain;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    return new ActivityHomeBinding((RelativeLayout) rootView,
        (AMSViewFragment) rootView.findViewById(R.id.view_fragment),
        (AMSBottomBarView) rootView.findViewById(R.id.ams_bottom_bar),
        (ImageView) rootView.findViewById(R.id.iv_all_apps),
        (RelativeLayout) rootView.findViewById(R.id.rel_chat_float),
        (AmsComposeView) rootView.findViewById(R.id.img_chat_float));
  }
}
