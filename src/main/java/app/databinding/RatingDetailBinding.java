/*
 * Binds the view tree inflated from the fragment_reviews layout. Its FrameLayout root holds an
 * AMSTitleBar, a LinearLayout, six ProgressBars, a RatingBar, a RecyclerView and seven TextViews.
 * inflate creates the tree and passes its root to bind. bind maps each layout id onto a field
 * whose name often differs from the id, then calls the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class RatingDetailBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar aMSTitleBar;

  @NonNull
  public final LinearLayout surveyLayout;

  /**
   * bind fills progres1 to progres5 from the ids progress_poor, progress_below_average,
   * progress_average, progress_good and progress_excellent, in that order.
   */
  @NonNull
  public final ProgressBar progres1;

  @NonNull
  public final ProgressBar progres2;

  @NonNull
  public final ProgressBar progres3;

  @NonNull
  public final ProgressBar progres4;

  @NonNull
  public final ProgressBar progres5;

  /**
   * progresRating comes from the id progress_bar.
   */
  @NonNull
  public final ProgressBar progresRating;

  @NonNull
  public final RatingBar simpleRatingBar;

  /**
   * rvRelatedPost is filled from the id rv_reviews, and surveyLayout from ll_write_review. Search
   * the layout by these ids, not by the field names.
   */
  @NonNull
  public final RecyclerView rvRelatedPost;

  /**
   * tv1 to tv5 take tv_poor_count through tv_excellent_count in that order; tv6 is tv_total_rating
   * and tv7 is tv_reviews.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  public RatingDetailBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar aMSTitleBar,
      @NonNull LinearLayout surveyLayout, @NonNull ProgressBar progres1,
      @NonNull ProgressBar progres2, @NonNull ProgressBar progres3,
      @NonNull ProgressBar progres4, @NonNull ProgressBar progres5,
      @NonNull ProgressBar progresRating, @NonNull RatingBar simpleRatingBar,
      @NonNull RecyclerView rvRelatedPost, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7) {
    this.rootView = rootView;
    this.aMSTitleBar = aMSTitleBar;
    this.surveyLayout = surveyLayout;
    this.progres1 = progres1;
    this.progres2 = progres2;
    this.progres3 = progres3;
    this.progres4 = progres4;
    this.progres5 = progres5;
    this.progresRating = progresRating;
    this.simpleRatingBar = simpleRatingBar;
    this.rvRelatedPost = rvRelatedPost;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself for bind; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDetailBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws. Each of the seventeen ids below is
    // searched under it, and an absent id leaves its field null. Their order must match the
    // constructor parameters one for one.
    return new RatingDetailBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.ams_title_bar),
        rootView.findViewById(R.id.ll_write_review),
        rootView.findViewById(R.id.progress_poor),
        rootView.findViewById(R.id.progress_below_average),
        rootView.findViewById(R.id.progress_average),
        rootView.findViewById(R.id.progress_good),
        rootView.findViewById(R.id.progress_excellent),
        rootView.findViewById(R.id.progress_bar),
        rootView.findViewById(R.id.rb_product_rating),
        rootView.findViewById(R.id.rv_reviews),
        rootView.findViewById(R.id.tv_poor_count),
        rootView.findViewById(R.id.tv_below_average_count),
        rootView.findViewById(R.id.tv_average_count),
        rootView.findViewById(R.id.tv_good_count),
        rootView.findViewById(R.id.tv_excellent_count),
        rootView.findViewById(R.id.tv_total_rating),
        rootView.findViewById(R.id.tv_reviews));
  }
}
