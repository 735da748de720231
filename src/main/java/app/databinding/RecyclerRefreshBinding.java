/*
 * Gathers a FrameLayout root with two LinearLayouts (llLeft, llRight) and an AMSTitleBar. It also
 * holds four ImageViews (topImageView and topMultipleImage1 to 3), a ProgressBar, a RecyclerView
 * and a SwipeRefreshLayout. The caller supplies every view to the constructor, which stores them
 * in parameter order, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ImageView topMultipleImage1;

  @NonNull
  public final ImageView topMultipleImage2;

  @NonNull
  public final ImageView topMultipleImage3;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvPostList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The four ImageViews come in a row and are positional, as are llLeft and llRight. Passing any
   * of them out of order compiles but binds the wrong view.
   */
  public RecyclerRefreshBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull AMSTitleBar titleBar,
      @NonNull ImageView topImageView, @NonNull ImageView topMultipleImage1,
      @NonNull ImageView topMultipleImage2, @NonNull ImageView topMultipleImage3,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvPostList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.titleBar = titleBar;
    this.topImageView = topImageView;
    this.topMultipleImage1 = topMultipleImage1;
    this.topMultipleImage2 = topMultipleImage2;
    this.topMultipleImage3 = topMultipleImage3;
    this.progress = progress;
    this.rvPostList = rvPostList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
