package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.myapp.AMSMyAppsView;

public final class FragmentMyAppsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSMyAppsView amsMyApp;

  public FragmentMyAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AMSMyAppsView amsMyApp) {
    this.rootView = rootView;
    this.amsMyApp = amsMyApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
