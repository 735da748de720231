/*
 * Holds typed references to a FrameLayout root and the AMSCustomCategoryListView inside it, so
 * callers reach the list without repeated lookups. bind builds an instance from a view that has
 * already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView;

import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class CategoryListBinding implements ViewBinding {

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

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. The list is found by
    // the id custom_categories and stored as returned, so an absent id leaves the field null.
    return new CategoryListBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.custom_categories));
  }
}
