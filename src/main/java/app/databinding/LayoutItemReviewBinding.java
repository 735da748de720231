package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class LayoutItemReviewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RatingBar rbReviews;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvVerified;

  public LayoutItemReviewBinding(@NonNull LinearLayout rootView, @NonNull RatingBar rbReviews,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvReviewDate,
      @NonNull TextView tvVerified) {
    this.rootView = rootView;
    this.rbReviews = rbReviews;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReviewDate = tvReviewDate;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_review, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReviewBinding bind(@NonNull View rootView) {
    return new LayoutItemReviewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.rb_reviews),
        rootView.findViewById(R.id.tv_description),
        rootView.findViewById(R.id.tv_name),
        rootView.findViewById(R.id.tv_review_date),
        rootView.findViewById(R.id.tv_verified));
  }
}
