package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.custompost.AMSRelatedPostsView;
import com.appmysite.baselibrary.customview.AMSCustomView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class DetailsBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final AMSCustomView contentList;

  @NonNull
  public final ImageView ivTimeout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AMSRelatedPostsView relatedBlogsView;

  public DetailsBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull AMSCustomView contentList, @NonNull ImageView ivTimeout, @NonNull ProgressBar progressBar, @NonNull AMSRelatedPostsView relatedBlogsView) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.contentList = contentList;
    this.ivTimeout = ivTimeout;
    this.progressBar = progressBar;
    this.relatedBlogsView = relatedBlogsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    return new DetailsBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.ams_title_bar),
        rootView.findViewById(R.id.content_list),
        rootView.findViewById(R.id.iv_timeout),
        rootView.findViewById(R.id.progress_bar),
        rootView.findViewById(R.id.related_blogs_view));
  }
}
