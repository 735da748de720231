package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.appmysite.baselibrary.button.AMSButtonView;

public final class BottomCartViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMSButtonView btnContinue;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView tvMessage;

  public BottomCartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSButtonView btnContinue, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout bottomView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clImage = clImage;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.bottomView = bottomView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
