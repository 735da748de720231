package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSCustomPageListView;

import androidx.viewbinding.ViewBinding;

public final class CustomPageListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSCustomPageListView pageList;

  @NonNull
  public final ProgressBar progressCircular;

  public CustomPageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSCustomPageListView pageList, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.pageList = pageList;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
