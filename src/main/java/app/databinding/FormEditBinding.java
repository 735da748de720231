/*
 * Holds the views of a form inside a FrameLayout root. These are a back AMSButtonView, an
 * AMSTitleBar and a ProgressBar, plus eleven input fields: nine TextInputEditTexts and two
 * AutoCompleteTextViews, for country and state. It also holds nine TextInputLayouts named to match
 * most of those inputs. The caller supplies every view to the constructor, nothing is looked up
 * here, and getRoot returns the FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormEditBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSButtonView btBack;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final TextInputEditText tietAddress;

  /**
   * Apartment and company have no matching til field, so hints or errors for those two inputs
   * cannot be set through a TextInputLayout held by this class.
   */
  @NonNull
  public final TextInputEditText tietApartment;

  @NonNull
  public final TextInputEditText tietCompany;

  /**
   * Country is an AutoCompleteTextView, not a TextInputEditText. Its constructor argument comes
   * near the end, after all the TextInputLayouts, not in this field position.
   */
  @NonNull
  public final AutoCompleteTextView tietCountry;

  @NonNull
  public final TextInputEditText tietEmail;

  @NonNull
  public final TextInputEditText tietFirstName;

  @NonNull
  public final TextInputEditText tietLastName;

  @NonNull
  public final TextInputEditText tietPhone;

  @NonNull
  public final AutoCompleteTextView tietState;

  @NonNull
  public final TextInputEditText tietTown;

  @NonNull
  public final TextInputEditText tietZip;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * The TextInputLayouts are separate objects from the edit texts they pair with by name. Hints
   * and errors go on these, while the entered text lives on the tiet fields.
   */
  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilTown;

  @NonNull
  public final TextInputLayout tilZip;

  /**
   * The parameter order differs from the field order: tietCountry and tietState are the last two
   * arguments. Passing a TextInputEditText in their place fails to compile. However, the long runs
   * of TextInputEditText and TextInputLayout arguments share one type, so a swap among them
   * compiles and binds the wrong view.
   */
  public FormEditBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView btBack,
      @NonNull AMSTitleBar titleBar, @NonNull TextInputEditText tietAddress,
      @NonNull TextInputEditText tietApartment, @NonNull TextInputEditText tietCompany,
      @NonNull TextInputEditText tietEmail,
      @NonNull TextInputEditText tietFirstName, @NonNull TextInputEditText tietLastName,
      @NonNull TextInputEditText tietPhone,
      @NonNull TextInputEditText tietTown, @NonNull TextInputEditText tietZip,
      @NonNull ProgressBar progressCircular, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilState,
      @NonNull TextInputLayout tilTown, @NonNull TextInputLayout tilZip,
      @NonNull AutoCompleteTextView tietCountry, @NonNull AutoCompleteTextView tietState) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.titleBar = titleBar;
    this.tietAddress = tietAddress;
    this.tietApartment = tietApartment;
    this.tietCompany = tietCompany;
    this.tietCountry = tietCountry;
    this.tietEmail = tietEmail;
    this.tietFirstName = tietFirstName;
    this.tietLastName = tietLastName;
    this.tietPhone = tietPhone;
    this.tietState = tietState;
    this.tietTown = tietTown;
    this.tietZip = tietZip;
    this.progressCircular = progressCircular;
    this.tilAddress = tilAddress;
    this.tilCountry = tilCountry;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPhone = tilPhone;
    this.tilState = tilState;
    this.tilTown = tilTown;
    this.tilZip = tilZip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
