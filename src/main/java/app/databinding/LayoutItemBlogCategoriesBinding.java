package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LayoutItemBlogCategoriesBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AmsComposeView acvCategoryBg;

  @NonNull
  public final TextView tvCategory;

  public LayoutItemBlogCategoriesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout, @NonNull MaterialCardView cvImage, @NonNull AmsComposeView acvCategoryBg, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.layout = layout;
    this.cvImage = cvImage;
    this.acvCategoryBg = acvCategoryBg;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBlogCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_blog_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBlogCategoriesBinding bind(@NonNull View rootView) {
    return new LayoutItemBlogCategoriesBinding((FrameLayout) rootView, (FrameLayout) rootView, (MaterialCardView) rootView.findViewById(R.id.cv_image), (AmsComposeView) rootView.findViewById(R.id.acv_category_bg), (TextView) rootView.findViewById(R.id.tv_category));
  }
}
