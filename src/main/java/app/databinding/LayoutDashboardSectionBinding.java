package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LayoutDashboardSectionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final FrameLayout flSectionContent;

  public LayoutDashboardSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSeeAll, @NonNull RecyclerView rvSection,
      @NonNull FrameLayout flSectionContent) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSeeAll = tvSeeAll;
    this.rvSection = rvSection;
    this.flSectionContent = flSectionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dashboard_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardSectionBinding bind(@NonNull View rootView) {
    return new LayoutDashboardSectionBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_section_title),
        (TextView) rootView.findViewById(R.id.tv_see_all),
        (RecyclerView) rootView.findViewById(R.id.rv_section),
        (FrameLayout) rootView.findViewById(R.id.fl_section_content));
  }
}
