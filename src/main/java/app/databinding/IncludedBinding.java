package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class IncludedBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AmsComposeView acvCategoryBg;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCategory1;

  @NonNull
  public final TextView tvCategory2;

  public IncludedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout, @NonNull MaterialCardView cvImage, @NonNull AmsComposeView acvCategoryBg, @NonNull ImageView ivProduct, @NonNull TextView tvCategory1, @NonNull TextView tvCategory2) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.cvImage = cvImage;
    this.acvCategoryBg = acvCategoryBg;
    this.ivProduct = ivProduct;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_product_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedBinding bind(@NonNull View rootView) {
    return new IncludedBinding((FrameLayout) rootView, (FrameLayout) rootView, (MaterialCardView) rootView.findViewById(R.id.cv_image), (AmsComposeView) rootView.findViewById(R.id.acv_category_bg), (ImageView) rootView.findViewById(R.id.iv_product), (TextView) rootView.findViewById(R.id.tv_category1), (TextView) rootView.findViewById(R.id.tv_category2));
  }
}
