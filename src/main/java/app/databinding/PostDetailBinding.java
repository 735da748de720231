/*
 * Holds every view of a detail screen under a FrameLayout root. These include a title bar, image
 * icons, price and title texts, and an EditText for quantity. There are also three WebViews, two
 * RatingBars, three RecyclerViews, an AMSPostListView, and a ViewPager2 with a TabLayout. The rest
 * are a NestedScrollView, many LinearLayout containers, plain View fields and a nested
 * BottomCartViewBinding. Nothing is looked up here: the caller passes all forty-five views and the
 * sub-binding to the constructor, which stores them in parameter order. getRoot returns the
 * FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.custompost.AMSPostListView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import bindings.BottomCartViewBinding;

public final class PostDetailBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  /**
   * bottomView is another binding object, not a View. Its views are reached through its own fields
   * and its getRoot.
   */
  @NonNull
  public final BottomCartViewBinding bottomView;

  @NonNull
  public final AMSButtonView btnAddCart;

  /**
   * Despite the cl prefix, clSeeAllReviews and clSku are LinearLayouts, so only LinearLayout and
   * View methods apply to them.
   */
  @NonNull
  public final LinearLayout clSeeAllReviews;

  @NonNull
  public final LinearLayout clSku;

  @NonNull
  public final ImageView ivAddQuantity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivSubtractQuantity;

  @NonNull
  public final LinearLayout llAdBottom;

  @NonNull
  public final LinearLayout llAdTop;

  @NonNull
  public final LinearLayout llAdditionalInfo;

  @NonNull
  public final LinearLayout llAdditionalInfoContainer;

  @NonNull
  public final LinearLayout llCartCount;

  @NonNull
  public final LinearLayout llRelatedProducts;

  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout llWriteReview;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * productsView is an AMSPostListView, distinct from the three RecyclerViews below. Filling one
   * does not affect the others.
   */
  @NonNull
  public final AMSPostListView productsView;

  @NonNull
  public final RatingBar rbProduct;

  /**
   * rbProduct and rbProductRating are two separate RatingBars, so setting a rating on one does not
   * update the other.
   */
  @NonNull
  public final RatingBar rbProductRating;

  @NonNull
  public final RecyclerView rvRelatedProducts;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final RecyclerView rvVariations;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  /**
   * tvProductQuantity is an EditText despite the tv prefix, so its text is editable. tvQuantity is
   * a separate, plain TextView.
   */
  @NonNull
  public final EditText tvProductQuantity;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvSkuValue;

  @NonNull
  public final TextView tvTotalRating;

  /**
   * viewAdditionalInfo, viewLongDescription, viewRelatedProducts, viewReviews and
   * viewVariableDescription are typed only as View. Only View methods such as setVisibility apply
   * to them unless the caller casts.
   */
  @NonNull
  public final View viewAdditionalInfo;

  @NonNull
  public final View viewLongDescription;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewRelatedProducts;

  @NonNull
  public final View viewReviews;

  @NonNull
  public final View viewVariableDescription;

  /**
   * The three descriptions live in WebViews, so their content goes in through WebView loading
   * calls, not setText.
   */
  @NonNull
  public final WebView webLongDescription;

  @NonNull
  public final WebView webShortDescription;

  @NonNull
  public final WebView webVariableDescription;

  /**
   * There are forty-six positional parameters with long runs of one type: nine LinearLayouts from
   * llAdBottom to llWriteReview, and seven TextViews from tvProductTitle to tvTotalRating. A
   * swapped pair in such a run compiles and binds the wrong view. Passing a plain TextView where
   * tvProductQuantity expects an EditText does not compile.
   */
  public PostDetailBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar,
      @NonNull BottomCartViewBinding bottomView, @NonNull AMSButtonView btnAddCart,
      @NonNull LinearLayout clSeeAllReviews, @NonNull LinearLayout clSku,
      @NonNull ImageView ivAddQuantity, @NonNull ImageView ivBack,
      @NonNull ImageView ivCart, @NonNull ImageView ivSubtractQuantity,
      @NonNull LinearLayout llAdBottom, @NonNull LinearLayout llAdTop,
      @NonNull LinearLayout llAdditionalInfo, @NonNull LinearLayout llAdditionalInfoContainer,
      @NonNull LinearLayout llCartCount, @NonNull LinearLayout llRelatedProducts,
      @NonNull LinearLayout llReviews, @NonNull LinearLayout llRewards,
      @NonNull LinearLayout llWriteReview, @NonNull NestedScrollView nestedScrollView,
      @NonNull AMSPostListView productsView, @NonNull RatingBar rbProduct,
      @NonNull RatingBar rbProductRating, @NonNull RecyclerView rvRelatedProducts,
      @NonNull RecyclerView rvReviews, @NonNull RecyclerView rvVariations,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice,
      @NonNull EditText tvProductQuantity, @NonNull TextView tvProductTitle, @NonNull TextView tvQuantity,
      @NonNull TextView tvReviewCount, @NonNull TextView tvReviews,
      @NonNull TextView tvRewards, @NonNull TextView tvSkuValue,
      @NonNull TextView tvTotalRating, @NonNull View viewAdditionalInfo, @NonNull View viewLongDescription,
      @NonNull ViewPager2 viewPager, @NonNull View viewRelatedProducts, @NonNull View viewReviews,
      @NonNull View viewVariableDescription, @NonNull WebView webLongDescription,
      @NonNull WebView webShortDescription, @NonNull WebView webVariableDescription) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.bottomView = bottomView;
    this.btnAddCart = btnAddCart;
    this.clSeeAllReviews = clSeeAllReviews;
    this.clSku = clSku;
    this.ivAddQuantity = ivAddQuantity;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivSubtractQuantity = ivSubtractQuantity;
    this.llAdBottom = llAdBottom;
    this.llAdTop = llAdTop;
    this.llAdditionalInfo = llAdditionalInfo;
    this.llAdditionalInfoContainer = llAdditionalInfoContainer;
    this.llCartCount = llCartCount;
    this.llRelatedProducts = llRelatedProducts;
    this.llReviews = llReviews;
    this.llRewards = llRewards;
    this.llWriteReview = llWriteReview;
    this.nestedScrollView = nestedScrollView;
    this.productsView = productsView;
    this.rbProduct = rbProduct;
    this.rbProductRating = rbProductRating;
    this.rvRelatedProducts = rvRelatedProducts;
    this.rvReviews = rvReviews;
    this.rvVariations = rvVariations;
    this.tabLayout = tabLayout;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvProductTitle = tvProductTitle;
    this.tvQuantity = tvQuantity;
    this.tvReviewCount = tvReviewCount;
    this.tvReviews = tvReviews;
    this.tvRewards = tvRewards;
    this.tvSkuValue = tvSkuValue;
    this.tvTotalRating = tvTotalRating;
    this.viewAdditionalInfo = viewAdditionalInfo;
    this.viewLongDescription = viewLongDescription;
    this.viewPager = viewPager;
    this.viewRelatedProducts = viewRelatedProducts;
    this.viewReviews = viewReviews;
    this.viewVariableDescription = viewVariableDescription;
    this.webLongDescription = webLongDescription;
    this.webShortDescription = webShortDescription;
    this.webVariableDescription = webVariableDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout held since construction, not bottomView's root.
    return rootView;
  }

}
