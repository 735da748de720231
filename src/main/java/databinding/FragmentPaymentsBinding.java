package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.belrenia.android.R;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.webview.AMSWebView;

public final class FragmentPaymentsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final AMSWebView wvPayments;

  @NonNull
  public final LinearLayout llRedirection;

  @NonNull
  public final TextView tvRedirection;

  public FragmentPaymentsBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull AMSWebView wvPayments, @NonNull LinearLayout llRedirection, @NonNull TextView tvRedirection) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.wvPayments = wvPayments;
    this.llRedirection = llRedirection;
    this.tvRedirection = tvRedirection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.wv_payments;
      AMSWebView wvPayments = ViewBindings.findChildViewById(rootView, id);
      if (wvPayments == null) {
        break missingId;
      }

      id = R.id.ll_redirection;
      LinearLayout llRedirection = ViewBindings.findChildViewById(rootView, id);
      if (llRedirection == null) {
        break missingId;
      }

      id = R.id.tv_redirection;
      TextView tvRedirection = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirection == null) {
        break missingId;
      }

      return new FragmentPaymentsBinding((FrameLayout) rootView, amsTitleBar, wvPayments, llRedirection, tvRedirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
