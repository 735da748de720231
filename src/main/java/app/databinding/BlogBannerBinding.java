package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class BlogBannerBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBlog;

  @NonNull
  public final TextView tvBlogTitle;

  @NonNull
  public final TextView tvBlogDate;

  public BlogBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivBlog, @NonNull TextView tvBlogTitle, @NonNull TextView tvBlogDate) {
    this.rootView = rootView;
    this.container = container;
    this.ivBlog = ivBlog;
    this.tvBlogTitle = tvBlogTitle;
    this.tvBlogDate = tvBlogDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_blog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogBannerBinding bind(@NonNull View rootView) {
    return new BlogBannerBinding((LinearLayout) rootView, (LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.iv_blog), (TextView) rootView.findViewById(R.id.tv_blog_title), (TextView) rootView.findViewById(R.id.tv_blog_date));
  }
}
