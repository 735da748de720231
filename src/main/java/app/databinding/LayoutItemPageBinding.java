package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LayoutItemPageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final TextView tvPageName;

  public LayoutItemPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPageContainer,
      @NonNull TextView tvPageName) {
    this.rootView = rootView;
    this.llPageContainer = llPageContainer;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPageBinding bind(@NonNull View rootView) {
    LinearLayout llPageContainer = (LinearLayout) rootView;
    return new LayoutItemPageBinding(llPageContainer, llPageContainer,
        rootView.findViewById(R.id.tv_page_name));
  }
}
