package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.belrenia.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class AddressBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final ImageView ivEditBilling;

  @NonNull
  public final TextView tvBillingName;

  @NonNull
  public final TextView tvBillingCompany;

  @NonNull
  public final TextView tvBillingEmail;

  @NonNull
  public final TextView tvBillingPhone;

  @NonNull
  public final TextView tvBillingAddress;

  @NonNull
  public final ImageView ivEditShipping;

  @NonNull
  public final TextView tvShippingName;

  @NonNull
  public final TextView tvShippingCompany;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final ConstraintLayout clCreateAccount;

  @NonNull
  public final ImageView ivCreateAccount;

  @NonNull
  public final ConstraintLayout clUpdateAccount;

  @NonNull
  public final ImageView ivUpdateAccount;

  @NonNull
  public final ConstraintLayout clButtonAction;

  @NonNull
  public final AMSButtonView amsButton;

  @NonNull
  public final ProgressBar progressBar;

  public AddressBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull ImageView ivEditBilling, @NonNull TextView tvBillingName, @NonNull TextView tvBillingCompany, @NonNull TextView tvBillingEmail, @NonNull TextView tvBillingPhone, @NonNull TextView tvBillingAddress, @NonNull ImageView ivEditShipping, @NonNull TextView tvShippingName, @NonNull TextView tvShippingCompany, @NonNull TextView tvShippingAddress, @NonNull ConstraintLayout clCreateAccount, @NonNull ImageView ivCreateAccount, @NonNull ConstraintLayout clUpdateAccount, @NonNull ImageView ivUpdateAccount, @NonNull ConstraintLayout clButtonAction, @NonNull AMSButtonView amsButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.ivEditBilling = ivEditBilling;
    this.tvBillingName = tvBillingName;
    this.tvBillingCompany = tvBillingCompany;
    this.tvBillingEmail = tvBillingEmail;
    this.tvBillingPhone = tvBillingPhone;
    this.tvBillingAddress = tvBillingAddress;
    this.ivEditShipping = ivEditShipping;
    this.tvShippingName = tvShippingName;
    this.tvShippingCompany = tvShippingCompany;
    this.tvShippingAddress = tvShippingAddress;
    this.clCreateAccount = clCreateAccount;
    this.ivCreateAccount = ivCreateAccount;
    this.clUpdateAccount = clUpdateAccount;
    this.ivUpdateAccount = ivUpdateAccount;
    this.clButtonAction = clButtonAction;
    this.amsButton = amsButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_edit_billing;
      ImageView ivEditBilling = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBilling == null) {
        break missingId;
      }

      id = R.id.tv_billing_name;
      TextView tvBillingName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingName == null) {
        break missingId;
      }

      id = R.id.tv_billing_company;
      TextView tvBillingCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCompany == null) {
        break missingId;
      }

      id = R.id.tv_billing_email;
      TextView tvBillingEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingEmail == null) {
        break missingId;
      }

      id = R.id.tv_billing_phone;
      TextView tvBillingPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPhone == null) {
        break missingId;
      }

      id = R.id.tv_billing_address;
      TextView tvBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddress == null) {
        break missingId;
      }

      id = R.id.iv_edit_shipping;
      ImageView ivEditShipping = ViewBindings.findChildViewById(rootView, id);
      if (ivEditShipping == null) {
        break missingId;
      }

      id = R.id.tv_shipping_name;
      TextView tvShippingName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingName == null) {
        break missingId;
      }

      id = R.id.tv_shipping_company;
      TextView tvShippingCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCompany == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      TextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.cl_create_account;
      ConstraintLayout clCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAccount == null) {
        break missingId;
      }

      id = R.id.iv_create_account;
      ImageView ivCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAccount == null) {
        break missingId;
      }

      id = R.id.cl_update_account;
      ConstraintLayout clUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateAccount == null) {
        break missingId;
      }

      id = R.id.iv_update_account;
      ImageView ivUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateAccount == null) {
        break missingId;
      }

      id = R.id.cl_button_action;
      ConstraintLayout clButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (clButtonAction == null) {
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

      return new AddressBinding((FrameLayout) rootView, amsTitleBar, ivEditBilling, tvBillingName, tvBillingCompany, tvBillingEmail, tvBillingPhone, tvBillingAddress, ivEditShipping, tvShippingName, tvShippingCompany, tvShippingAddress, clCreateAccount, ivCreateAccount, clUpdateAccount, ivUpdateAccount, clButtonAction, amsButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
