package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LayoutItemRecentBlogsBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AmsComposeView compView;

  @NonNull
  public final ImageView ivRecentBlog;

  @NonNull
  public final TextView tvRecentBlogTitle;

  @NonNull
  public final TextView tvRecentBlogDate;

  public LayoutItemRecentBlogsBinding(@NonNull MaterialCardView rootView, @NonNull AmsComposeView compView, @NonNull ImageView ivRecentBlog, @NonNull TextView tvRecentBlogTitle, @NonNull TextView tvRecentBlogDate) {
    this.rootView = rootView;
    this.compView = compView;
    this.ivRecentBlog = ivRecentBlog;
    this.tvRecentBlogTitle = tvRecentBlogTitle;
    this.tvRecentBlogDate = tvRecentBlogDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRecentBlogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_recent_blogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRecentBlogsBinding bind(@NonNull View rootView) {
    return new LayoutItemRecentBlogsBinding((MaterialCardView) rootView, (AmsComposeView) rootView.findViewById(R.id.comp_view), (ImageView) rootView.findViewById(R.id.iv_recent_blog), (TextView) rootView.findViewById(R.id.tv_recent_blog_title), (TextView) rootView.findViewById(R.id.tv_recent_blog_date));
  }
}
