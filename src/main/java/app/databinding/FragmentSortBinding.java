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
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.belrenia.android.R;

public final class FragmentSortBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final ImageView imgArrowDate;

  @NonNull
  public final ImageView imgArrowMenuOrder;

  @NonNull
  public final ImageView imgArrowPopularity;

  @NonNull
  public final ImageView imgArrowPrice;

  @NonNull
  public final ImageView imgArrowPriceDesc;

  @NonNull
  public final ImageView imgArrowRating;

  @NonNull
  public final TextView tvSortDate;

  @NonNull
  public final TextView tvSortMenuOrder;

  @NonNull
  public final TextView tvSortPopularity;

  @NonNull
  public final TextView tvSortPrice;

  @NonNull
  public final TextView tvSortPriceDesc;

  @NonNull
  public final TextView tvSortRating;

  public FragmentSortBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar,
      @NonNull ImageView imgArrowDate, @NonNull ImageView imgArrowMenuOrder,
      @NonNull ImageView imgArrowPopularity, @NonNull ImageView imgArrowPrice,
      @NonNull ImageView imgArrowPriceDesc, @NonNull ImageView imgArrowRating,
      @NonNull TextView tvSortDate, @NonNull TextView tvSortMenuOrder,
      @NonNull TextView tvSortPopularity, @NonNull TextView tvSortPrice,
      @NonNull TextView tvSortPriceDesc, @NonNull TextView tvSortRating) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.imgArrowDate = imgArrowDate;
    this.imgArrowMenuOrder = imgArrowMenuOrder;
    this.imgArrowPopularity = imgArrowPopularity;
    this.imgArrowPrice = imgArrowPrice;
    this.imgArrowPriceDesc = imgArrowPriceDesc;
    this.imgArrowRating = imgArrowRating;
    this.tvSortDate = tvSortDate;
    this.tvSortMenuOrder = tvSortMenuOrder;
    this.tvSortPopularity = tvSortPopularity;
    this.tvSortPrice = tvSortPrice;
    this.tvSortPriceDesc = tvSortPriceDesc;
    this.tvSortRating = tvSortRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortBinding bind(@NonNull View rootView) {
    return new FragmentSortBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ams_title_bar),
        rootView.findViewById(R.id.img_arrow_date),
        rootView.findViewById(R.id.img_arrow_menu_order),
        rootView.findViewById(R.id.img_arrow_popularity),
        rootView.findViewById(R.id.img_arrow_price),
        rootView.findViewById(R.id.img_arrow_price_desc),
        rootView.findViewById(R.id.img_arrow_rating),
        rootView.findViewById(R.id.tv_sort_date),
        rootView.findViewById(R.id.tv_sort_menu_order),
        rootView.findViewById(R.id.tv_sort_popularity),
        rootView.findViewById(R.id.tv_sort_price),
        rootView.findViewById(R.id.tv_sort_price_desc),
        rootView.findViewById(R.id.tv_sort_rating));
  }
}
