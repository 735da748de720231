package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class FragmentProductFilterBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RecyclerView filterDetailsRecyclerview;

  @NonNull
  public final RecyclerView filterRecyclerView;

  public FragmentProductFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AMSTitleBar amsTitleBar, @NonNull Button btnApply,
      @NonNull RecyclerView filterDetailsRecyclerview, @NonNull RecyclerView filterRecyclerView) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.btnApply = btnApply;
    this.filterDetailsRecyclerview = filterDetailsRecyclerview;
    this.filterRecyclerView = filterRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_filter, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductFilterBinding bind(@NonNull View rootView) {
    return new FragmentProductFilterBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.ams_title_bar),
        rootView.findViewById(R.id.btn_apply),
        rootView.findViewById(R.id.filter_details_recyclerview),
        rootView.findViewById(R.id.filter_recycler_view));
  }
}
