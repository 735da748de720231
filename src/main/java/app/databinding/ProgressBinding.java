package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.settings.AMSSettingView;

import app.belrenia.android.R;

public final class ProgressBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutDeleteAccountBinding bottomSheet;

  @NonNull
  public final ImageView imgEmptySettings;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AMSSettingView settingView;

  public ProgressBinding(@NonNull FrameLayout rootView, @NonNull LayoutDeleteAccountBinding bottomSheet, @NonNull ImageView imgEmptySettings, @NonNull ProgressBar progressBar, @NonNull AMSSettingView settingView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imgEmptySettings = imgEmptySettings;
    this.progressBar = progressBar;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    return new ProgressBinding((FrameLayout) rootView,
        LayoutDeleteAccountBinding.bind(rootView.findViewById(R.id.bottom_sheet)),
        rootView.findViewById(R.id.img_empty_settings),
        rootView.findViewById(R.id.progress_bar),
        rootView.findViewById(R.id.setting_view));
  }
}
