package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.button.AMSButtonView;

public final class TransactionBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSButtonView btnAction;

  @NonNull
  public final ImageView transactionStatusIcon;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView labelText;

  public TransactionBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView btnAction, @NonNull ImageView transactionStatusIcon, @NonNull TextView homeText, @NonNull TextView messageText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.transactionStatusIcon = transactionStatusIcon;
    this.homeText = homeText;
    this.messageText = messageText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
