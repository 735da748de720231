package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class PopularBlogBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvGridPost;

  @NonNull
  public final ImageView ivGridPost;

  @NonNull
  public final TextView tvGridPostDescription;

  @NonNull
  public final TextView tvGridDate;

  public PopularBlogBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvGridPost, @NonNull ImageView ivGridPost, @NonNull TextView tvGridPostDescription, @NonNull TextView tvGridDate) {
    this.rootView = rootView;
    this.cvGridPost = cvGridPost;
    this.ivGridPost = ivGridPost;
    this.tvGridPostDescription = tvGridPostDescription;
    this.tvGridDate = tvGridDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_popular_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularBlogBinding bind(@NonNull View rootView) {
    return new PopularBlogBinding((MaterialCardView) rootView, (MaterialCardView) rootView, (ImageView) rootView.findViewById(R.id.iv_grid_post), (TextView) rootView.findViewById(R.id.tv_grid_post_description), (TextView) rootView.findViewById(R.id.tv_grid_date));
  }
}
