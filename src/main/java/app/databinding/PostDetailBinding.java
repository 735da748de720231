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

public final class PostDetailBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar aMSTitleBar;

  @NonNull
  public final PreferenceStore includedToolbar;

  @NonNull
  public final AMSButtonView aMSButtonViewAction;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ImageView topMultipleImage1;

  @NonNull
  public final ImageView topMultipleImage2;

  @NonNull
  public final ImageView topMultipleImage3;

  @NonNull
  public final LinearLayout txtDate;

  @NonNull
  public final LinearLayout txtLabel;

  @NonNull
  public final LinearLayout txtLabelBox1;

  @NonNull
  public final LinearLayout txtLabelBox2;

  @NonNull
  public final LinearLayout txtLabelBox3;

  @NonNull
  public final LinearLayout txtLabelBox4;

  @NonNull
  public final LinearLayout txtLabelBox5;

  @NonNull
  public final LinearLayout txtLabelBox6;

  @NonNull
  public final LinearLayout txtLabelBox7;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AMSPostListView amsPostListView;

  @NonNull
  public final RatingBar ratingBarAverage;

  @NonNull
  public final RatingBar ratingBarSplitAverage;

  @NonNull
  public final RecyclerView rclShopifyAddToCart;

  @NonNull
  public final RecyclerView rvRelatedPost;

  @NonNull
  public final RecyclerView rvShopifyTabLayouts;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final EditText tvPostComment;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCustom;

  @NonNull
  public final TextView txtCustomContent;

  @NonNull
  public final TextView txtCustomTitle;

  @NonNull
  public final TextView txtFeaturedContent;

  @NonNull
  public final TextView txtFeaturedTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View vwBelowTab;

  @NonNull
  public final View vwRelatedTop;

  @NonNull
  public final View vwRelatedTopLabel;

  @NonNull
  public final WebView webViewPostDetail;

  @NonNull
  public final WebView webViewShopifyAddToCart;

  @NonNull
  public final WebView webViewShopifyTabLayout;

  public PostDetailBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar aMSTitleBar,
      @NonNull PreferenceStore includedToolbar, @NonNull AMSButtonView aMSButtonViewAction,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull ImageView topImageView, @NonNull ImageView topMultipleImage1,
      @NonNull ImageView topMultipleImage2, @NonNull ImageView topMultipleImage3,
      @NonNull LinearLayout txtDate, @NonNull LinearLayout txtLabel,
      @NonNull LinearLayout txtLabelBox1, @NonNull LinearLayout txtLabelBox2,
      @NonNull LinearLayout txtLabelBox3, @NonNull LinearLayout txtLabelBox4,
      @NonNull LinearLayout txtLabelBox5, @NonNull LinearLayout txtLabelBox6,
      @NonNull LinearLayout txtLabelBox7, @NonNull NestedScrollView nestedScrollView,
      @NonNull AMSPostListView amsPostListView, @NonNull RatingBar ratingBarAverage,
      @NonNull RatingBar ratingBarSplitAverage, @NonNull RecyclerView rclShopifyAddToCart,
      @NonNull RecyclerView rvRelatedPost, @NonNull RecyclerView rvShopifyTabLayouts,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull EditText tvPostComment, @NonNull TextView tvPostTitle, @NonNull TextView txtAuthor,
      @NonNull TextView txtCustom, @NonNull TextView txtCustomContent,
      @NonNull TextView txtCustomTitle, @NonNull TextView txtFeaturedContent,
      @NonNull TextView txtFeaturedTitle, @NonNull View view1, @NonNull View view2,
      @NonNull ViewPager2 viewPager2, @NonNull View vwBelowTab, @NonNull View vwRelatedTop,
      @NonNull View vwRelatedTopLabel, @NonNull WebView webViewPostDetail,
      @NonNull WebView webViewShopifyAddToCart, @NonNull WebView webViewShopifyTabLayout) {
    this.rootView = rootView;
    this.aMSTitleBar = aMSTitleBar;
    this.includedToolbar = includedToolbar;
    this.aMSButtonViewAction = aMSButtonViewAction;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.topImageView = topImageView;
    this.topMultipleImage1 = topMultipleImage1;
    this.topMultipleImage2 = topMultipleImage2;
    this.topMultipleImage3 = topMultipleImage3;
    this.txtDate = txtDate;
    this.txtLabel = txtLabel;
    this.txtLabelBox1 = txtLabelBox1;
    this.txtLabelBox2 = txtLabelBox2;
    this.txtLabelBox3 = txtLabelBox3;
    this.txtLabelBox4 = txtLabelBox4;
    this.txtLabelBox5 = txtLabelBox5;
    this.txtLabelBox6 = txtLabelBox6;
    this.txtLabelBox7 = txtLabelBox7;
    this.nestedScrollView = nestedScrollView;
    this.amsPostListView = amsPostListView;
    this.ratingBarAverage = ratingBarAverage;
    this.ratingBarSplitAverage = ratingBarSplitAverage;
    this.rclShopifyAddToCart = rclShopifyAddToCart;
    this.rvRelatedPost = rvRelatedPost;
    this.rvShopifyTabLayouts = rvShopifyTabLayouts;
    this.tabLayout = tabLayout;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvPostComment = tvPostComment;
    this.tvPostTitle = tvPostTitle;
    this.txtAuthor = txtAuthor;
    this.txtCustom = txtCustom;
    this.txtCustomContent = txtCustomContent;
    this.txtCustomTitle = txtCustomTitle;
    this.txtFeaturedContent = txtFeaturedContent;
    this.txtFeaturedTitle = txtFeaturedTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager2 = viewPager2;
    this.vwBelowTab = vwBelowTab;
    this.vwRelatedTop = vwRelatedTop;
    this.vwRelatedTopLabel = vwRelatedTopLabel;
    this.webViewPostDetail = webViewPostDetail;
    this.webViewShopifyAddToCart = webViewShopifyAddToCart;
    this.webViewShopifyTabLayout = webViewShopifyTabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
