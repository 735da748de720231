/*
 * Wraps a ConstraintLayout root together with its AMSCustomPageListView and ProgressBar. bind
 * looks up both children by id from an inflated root, and getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.belrenia.android.R;

import com.appmysite.baselibrary.custompages.AMSCustomPageListView;

import androidx.viewbinding.ViewBinding;

public final class CustomPageListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSCustomPageListView pageList;

  @NonNull
  public final ProgressBar progressBar;

  public CustomPageListBinding(@NonNull ConstraintLayout rootView,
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
  public static CustomPageListBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws. The ids page_list and progress_bar
    // are searched beneath it, and whatever findViewById returns, including null for an absent id,
    // is stored as is.
    return new CustomPageListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.page_list),
        rootView.findViewById(R.id.progress_bar));
  }

}
