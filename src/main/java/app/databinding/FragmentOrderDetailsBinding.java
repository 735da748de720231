package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentOrderDetailsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final RelativeLayout rlOrderNote;

  @NonNull
  public final RecyclerView rvProductDetails;

  @NonNull
  public final TextView tvBillingDetailsText;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvOrderIdNumber;

  @NonNull
  public final TextView tvOrderNotesText;

  @NonNull
  public final TextView tvPaymentMethodText;

  @NonNull
  public final TextView tvPaymentStatusText;

  @NonNull
  public final TextView tvShippingAmount;

  @NonNull
  public final TextView tvShippingDetailsText;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTotalAmount;

  public FragmentOrderDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull RelativeLayout rlOrderNote, @NonNull RecyclerView rvProductDetails, @NonNull TextView tvBillingDetailsText, @NonNull TextView tvDateText, @NonNull TextView tvDiscountAmount, @NonNull TextView tvOrderIdNumber, @NonNull TextView tvOrderNotesText, @NonNull TextView tvPaymentMethodText, @NonNull TextView tvPaymentStatusText, @NonNull TextView tvShippingAmount, @NonNull TextView tvShippingDetailsText, @NonNull TextView tvSubtotalAmount, @NonNull TextView tvTaxAmount, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.rlOrderNote = rlOrderNote;
    this.rvProductDetails = rvProductDetails;
    this.tvBillingDetailsText = tvBillingDetailsText;
    this.tvDateText = tvDateText;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvOrderIdNumber = tvOrderIdNumber;
    this.tvOrderNotesText = tvOrderNotesText;
    this.tvPaymentMethodText = tvPaymentMethodText;
    this.tvPaymentStatusText = tvPaymentStatusText;
    this.tvShippingAmount = tvShippingAmount;
    this.tvShippingDetailsText = tvShippingDetailsText;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
