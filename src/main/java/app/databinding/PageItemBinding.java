package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PageItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final LinearLayout llTextAreaParent;

  @NonNull
  public final TextView tvLabel;

  public PageItemBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue, @NonNull LinearLayout llTextAreaParent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.llTextAreaParent = llTextAreaParent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
