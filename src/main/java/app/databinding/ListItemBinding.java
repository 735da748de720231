package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlActionBox;

  @NonNull
  public final RelativeLayout rlChildContent;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlActionBox,
      @NonNull RelativeLayout rlChildContent, @NonNull TextView tvAlias, @NonNull TextView tvFooter,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivIcon = ivIcon;
    this.rlActionBox = rlActionBox;
    this.rlChildContent = rlChildContent;
    this.tvAlias = tvAlias;
    this.tvFooter = tvFooter;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
