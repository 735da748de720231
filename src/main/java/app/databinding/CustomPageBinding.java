/*
 * Keeps the root ConstraintLayout, an AMSCustomPageListView and an ImageView. The caller must
 * locate all three and pass them in, because no bind method exists here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSCustomPageListView;

import androidx.viewbinding.ViewBinding;

public final class CustomPageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimeout;

  @NonNull
  public final AMSCustomPageListView pageList;

  /**
   * The parameter order is pageList then ivTimeout, the reverse of the field order, so callers
   * must follow the signature rather than the field list.
   */
  public CustomPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSCustomPageListView pageList, @NonNull ImageView ivTimeout) {
    this.rootView = rootView;
    this.ivTimeout = ivTimeout;
    this.pageList = pageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
