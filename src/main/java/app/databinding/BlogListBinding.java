package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class BlogListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AMSTitleBar titleBarPosts;

  public BlogListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPosts,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AMSTitleBar titleBarPosts) {
    this.rootView = rootView;
    this.rvPosts = rvPosts;
    this.swipeRefresh = swipeRefresh;
    this.titleBarPosts = titleBarPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogListBinding bind(@NonNull View rootView) {
    return new BlogListBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.rv_posts),
        rootView.findViewById(R.id.swipe_refresh),
        rootView.findViewById(R.id.title_bar_posts));
  }
}
