package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class FragmentDashboardBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvNoData;

  public FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout llContainer,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.swipeRefresh = swipeRefresh;
    this.llContainer = llContainer;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    return new FragmentDashboardBinding((LinearLayout) rootView,
        (AMSTitleBar) rootView.findViewById(R.id.title_bar),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh),
        (LinearLayout) rootView.findViewById(R.id.ll_container),
        (TextView) rootView.findViewById(R.id.tv_no_data));
  }
}
