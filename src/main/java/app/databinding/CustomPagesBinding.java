/*
 * Inflates the custom_pages layout and captures its ConstraintLayout root, AMSCustomPageListView
 * and ProgressBar. inflate creates the view tree, optionally adds it to a parent, then hands the
 * root to bind. bind looks up the two children by id and calls the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.belrenia.android.R;

import com.appmysite.baselibrary.custompages.AMSCustomPageListView;

import androidx.viewbinding.ViewBinding;

public final class CustomPagesBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSCustomPageListView pageList;

  @NonNull
  public final ProgressBar progressBar;

  public CustomPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSCustomPageListView pageList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pageList = pageList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but it returns the
    // inflated root itself, which bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.custom_pages, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPagesBinding bind(@NonNull View rootView) {
    return new CustomPagesBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.page_list),
        rootView.findViewById(R.id.progress_bar));
  }

}
