package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.belrenia.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentCheckoutFieldEditorBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final LinearLayout llBillingFields;

  @NonNull
  public final LinearLayout llShippingSection;

  @NonNull
  public final ImageView ivShipToDifferent;

  @NonNull
  public final LinearLayout llShippingFields;

  @NonNull
  public final ConstraintLayout clCreateAccount;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ConstraintLayout clUpdateAccount;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final AMSButtonView amsButton;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentCheckoutFieldEditorBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull LinearLayout llBillingFields, @NonNull LinearLayout llShippingSection, @NonNull ImageView ivShipToDifferent, @NonNull LinearLayout llShippingFields, @NonNull ConstraintLayout clCreateAccount, @NonNull ImageView imageThree, @NonNull ConstraintLayout clUpdateAccount, @NonNull ImageView imageOne, @NonNull AMSButtonView amsButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.llBillingFields = llBillingFields;
    this.llShippingSection = llShippingSection;
    this.ivShipToDifferent = ivShipToDifferent;
    this.llShippingFields = llShippingFields;
    this.clCreateAccount = clCreateAccount;
    this.imageThree = imageThree;
    this.clUpdateAccount = clUpdateAccount;
    this.imageOne = imageOne;
    this.amsButton = amsButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutFieldEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_field_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutFieldEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_billing_fields;
      LinearLayout llBillingFields = ViewBindings.findChildViewById(rootView, id);
      if (llBillingFields == null) {
        break missingId;
      }

      id = R.id.ll_shipping_section;
      LinearLayout llShippingSection = ViewBindings.findChildViewById(rootView, id);
      if (llShippingSection == null) {
        break missingId;
      }

      id = R.id.iv_ship_to_different;
      ImageView ivShipToDifferent = ViewBindings.findChildViewById(rootView, id);
      if (ivShipToDifferent == null) {
        break missingId;
      }

      id = R.id.ll_shipping_fields;
      LinearLayout llShippingFields = ViewBindings.findChildViewById(rootView, id);
      if (llShippingFields == null) {
        break missingId;
      }

      id = R.id.cl_create_account;
      ConstraintLayout clCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAccount == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.cl_update_account;
      ConstraintLayout clUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateAccount == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.ams_button;
      AMSButtonView amsButton = ViewBindings.findChildViewById(rootView, id);
      if (amsButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentCheckoutFieldEditorBinding((FrameLayout) rootView, amsTitleBar, llBillingFields, llShippingSection, ivShipToDifferent, llShippingFields, clCreateAccount, imageThree, clUpdateAccount, imageOne, amsButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
