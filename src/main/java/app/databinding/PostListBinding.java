/*
 * Captures a screen whose FrameLayout root holds two ad LinearLayouts, an AMSTitleBar, four
 * ImageViews, a ProgressBar, a RecyclerView of posts and a SwipeRefreshLayout. inflate builds the
 * post_list layout and passes its root to bind. bind looks up all ten children by id and calls the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.belrenia.android.R;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class PostListBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adViewBottom;

  @NonNull
  public final AMSTitleBar amsPostTitleBar;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivNoBlog;

  @NonNull
  public final ImageView ivTimeout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The four ImageViews come in a row (ivGrid, ivList, ivNoBlog, ivTimeout), so swapping two of
   * them compiles unnoticed.
   */
  public PostListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adView,
      @NonNull LinearLayout adViewBottom, @NonNull AMSTitleBar amsPostTitleBar,
      @NonNull ImageView ivGrid, @NonNull ImageView ivList,
      @NonNull ImageView ivNoBlog, @NonNull ImageView ivTimeout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPosts,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.amsPostTitleBar = amsPostTitleBar;
    this.ivGrid = ivGrid;
    this.ivList = ivList;
    this.ivNoBlog = ivNoBlog;
    this.ivTimeout = ivTimeout;
    this.progressBar = progressBar;
    this.rvPosts = rvPosts;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent, and bind must
    // receive that root. parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.post_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout. Ids map one to one onto constructor arguments in order, for
    // example ad_view to adView and swipe_refresh to swipeRefresh. Any id missing from the layout
    // stores null in its field.
    return new PostListBinding((FrameLayout) rootView, rootView.findViewById(R.id.ad_view),
        rootView.findViewById(R.id.ad_view_bottom), rootView.findViewById(R.id.ams_post_title_bar),
        rootView.findViewById(R.id.iv_grid), rootView.findViewById(R.id.iv_list),
        rootView.findViewById(R.id.iv_no_blog), rootView.findViewById(R.id.iv_timeout),
        rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.rv_posts),
        rootView.findViewById(R.id.swipe_refresh));
  }

}
