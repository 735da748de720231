package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class FragmentMenuBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final RecyclerView rvMenu;

  public FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    return new FragmentMenuBinding((LinearLayout) rootView,
        (AMSTitleBar) rootView.findViewById(R.id.title_bar),
        (RecyclerView) rootView.findViewById(R.id.rv_menu));
  }
}
