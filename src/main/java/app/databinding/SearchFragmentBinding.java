package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class SearchFragmentBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AMSTitleBar titleBarPosts;

  public SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSearch,
      @NonNull AMSTitleBar titleBarPosts) {
    this.rootView = rootView;
    this.rvSearch = rvSearch;
    this.titleBarPosts = titleBarPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    return new SearchFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.rv_search),
        rootView.findViewById(R.id.title_bar_posts));
  }
}
