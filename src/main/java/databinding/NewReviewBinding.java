package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.belrenia.android.R;

public final class NewReviewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final AMSButtonView btnSubmit;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final EditText etReview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar rbReview;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  public NewReviewBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar,
      @NonNull AMSButtonView btnSubmit, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etName, @NonNull EditText etReview,
      @NonNull ProgressBar progressBar, @NonNull RatingBar rbReview,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etReview = etReview;
    this.progressBar = progressBar;
    this.rbReview = rbReview;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReviewBinding bind(@NonNull View rootView) {
    return new NewReviewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ams_title_bar),
        rootView.findViewById(R.id.btn_submit),
        rootView.findViewById(R.id.et_email),
        rootView.findViewById(R.id.et_name),
        rootView.findViewById(R.id.et_review),
        rootView.findViewById(R.id.progress_bar),
        rootView.findViewById(R.id.rb_review),
        rootView.findViewById(R.id.til_email),
        rootView.findViewById(R.id.til_name));
  }
}
