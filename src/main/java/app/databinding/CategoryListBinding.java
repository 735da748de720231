package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView;

import t4.a_2;

public final class CategoryListBinding implements a_2 {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSCustomCategoryListView customCategories;

  public CategoryListBinding(@NonNull FrameLayout rootView,
      @NonNull AMSCustomCategoryListView customCategories) {
    this.rootView = rootView;
    this.customCategories = customCategories;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
