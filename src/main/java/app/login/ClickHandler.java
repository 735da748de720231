/*
 * Routes clicks from many screens and views through one View.OnClickListener, where the
 * constructor's action number picks a branch of onClick and target is the object that branch casts
 * to and acts on. The branches cover logout, toggles, field validation before API calls (password
 * change, profile edit, shipping address), reward-point redemption, blog list layout, start-up
 * data loading, listener hand-offs for library views, a sub-menu back stack and a password
 * visibility toggle. Each listener instance stores only action and target, so one click runs
 * exactly one branch. A target whose type does not match its action fails with a
 * ClassCastException at the cast.
 */
package app.login;

import adapters.FilterDetailAdapter;

import ads.ShopHelper;
import ads.ViewModelUtils;
import utils.ViewUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.belrenia.android.R;
import app.belrenia.android.network.models.countries.CountryDataItem;
import app.belrenia.android.network.models.countries.State;
import app.belrenia.android.network.models.defaultData.ApiAmsWcGetUserProfile;
import app.belrenia.android.network.models.defaultData.ApiAmsWcPostUserProfileChangePassword;
import app.belrenia.android.network.models.defaultData.ApiVersionInfo;
import app.belrenia.android.network.models.defaultData.DefaultData;
import app.belrenia.android.network.models.login.LoginData;
import app.belrenia.android.network.models.rewards.RewardsData;
import app.belrenia.android.network.models.userProfile.Billing;
import app.belrenia.android.network.models.userProfile.Shipping;
import app.belrenia.android.network.models.userProfile.UserProfileData;
import app.belrenia.android.ui.activities.AuthActivity;
import app.belrenia.android.ui.activities.HomeActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import com.appmysite.baselibrary.consentview.AMSConsentView;
import com.appmysite.baselibrary.custompost.AMSPostListView;
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView;
import com.appmysite.baselibrary.myapp.AMSMyAppsView;
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;

import config.ApiConfig;

import consent.ConsentListener;


import androidx.lifecycle.ViewModelKt;

import dashboard.AddressFragment;
import dashboard.BlogListFragment;
import dashboard.BlogListFragment2;
import dashboard.BlogListFragment3;
import dashboard.CartFragment;
import dashboard.ChangePasswordFragment;
import dashboard.CheckoutFieldEditorFragment;
import dashboard.DefaultDataObserver;
import dashboard.GettingStartedFragment;
import dashboard.ProfileEditFragment;
import dashboard.RedeemRewardsFragment;
import dashboard.ShippingDetailsFragment;

import app.databinding.DefaultDataBinding;
import app.databinding.LoginFormBinding;
import databinding.EditProfileBinding;


import android.app.Dialog;

import forgotpassword.ForgotPasswordListener;
import forgotpassword.ForgotPasswordTexts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;


import model.SideMenuItem;

import myapps.MyAppsListener;

import postlist.PostListListener;

import app.repository.AppPrefs;

import app.sidemenu.SideMenuAdapter;
import app.sidemenu.SideMenuAdapter2;
import app.sidemenu.SideMenuListener;


import app.util.ApiConstants;

import app.viewmodel2.AppConfigViewModel;
import app.viewmodel2.ChangePasswordJob;
import app.viewmodel2.ProfileEditContinuation;
import app.viewmodel2.ProfileViewModel;
import app.viewmodel2.ShippingViewModel;
import app.viewmodel2.SplashDefaultDataV2Coroutine;
import app.viewmodel2.UpdateShippingDetailsContinuation;

/**
 * Shared click listener; {@code action} selects which screen or view handles the click on {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 20 and 22 each have their own case, and any other value
     * (21 included) falls into the EditText password toggle.
     */
    public final int action;
    /**
     * Object the chosen branch casts and works on, such as an activity, fragment, view holder,
     * dialog, library view, wrapped listener or EditText; its runtime type must match what that
     * action's case expects.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatched action and target only shows up as a
     * cast failure on the first click.
     */
    public ClickHandler(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Runs a single case per click and returns from inside it; the view argument is used only by
     * action 22, which passes it on to the wrapped listener.
     */
    @Override
    public final void onClick(View view) {
        // Empty fallback used only by action 19 when a parent menu item has no title.
        String obj = "";
        // Shared flag: the validation cases (4, 9, 13) start from 1 meaning valid and set 0 on the
        // first failed check, while action 12 reuses it with the opposite meaning, where 0 means
        // the typed points are non-empty.
        int i2 = 1;
        switch (this.action) {
            case 0:
                // Logout: clears stored session data, resets the language and opens the auth
                // screen.
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i3 = HomeActivity.INITIAL_POSITION;
                // Throws a NullPointerException at once if target is null, before any stored data
                // is touched.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // ViewModelUtils.remove is called once for each of ten keys, covering the login
                // flag and data, the profile, the cart, recently viewed products, language
                // settings and dashboard data.
                ViewModelUtils.remove(homeActivity, "isLoggedIn");
                ViewModelUtils.remove(homeActivity, "login_data");
                ViewModelUtils.remove(homeActivity, "user_profile_data");
                ViewModelUtils.remove(homeActivity, "cart_products");
                ViewModelUtils.remove(homeActivity, "recently_viewed_products");
                ViewModelUtils.remove(homeActivity, "local");
                ViewModelUtils.remove(homeActivity, "language");
                ViewModelUtils.remove(homeActivity, "selected_language_code");
                ViewModelUtils.remove(homeActivity, "selected_language_name");
                ViewModelUtils.remove(homeActivity, "dashboard_data");
                // Language goes back to "en" after the language keys are removed, so the auth
                // screen opens in English whatever was chosen before.
                homeActivity.setLanguage("en");
                Intent intent = new Intent(homeActivity, AuthActivity.class);
                Bundle bundle = new Bundle();
                // Passes from_app_launch as false so AuthActivity can tell a logout apart from a
                // cold start.
                bundle.putBoolean("from_app_launch", false);
                intent.putExtras(bundle);
                homeActivity.startActivity(intent);
                return;
            case 1:
                // Lets a tap on a whole filter row act like a tap on its radio button.
                FilterDetailAdapter.FilterDetailViewHolder filterDetailViewHolder = (FilterDetailAdapter.FilterDetailViewHolder) this.target;
                Intrinsics.checkNotNullParameter(filterDetailViewHolder, "$holder");
                CompoundButton radioButton = filterDetailViewHolder.getRadioButton();
                // Flips the current state instead of setting true, so a second tap on a checked
                // row unchecks it.
                radioButton.setChecked(!radioButton.isChecked());
                return;
            case 2:
                // Opens the shipping form and passes the cart-origin flag through, which action 13
                // later uses to decide whether to save locally or call the API.
                AddressFragment addressFragment = (AddressFragment) this.target;
                int i4 = AddressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                ShippingDetailsFragment shippingDetailsFragment = new ShippingDetailsFragment();
                Bundle bundle2 = new Bundle();
                // Copies addressFragment.fromCartScreen so the round trip back to AddressFragment
                // from action 13 keeps the same origin.
                bundle2.putBoolean("from_cart_screen", addressFragment.fromCartScreen);
                shippingDetailsFragment.setArguments(bundle2);
                addressFragment.navigateTo(shippingDetailsFragment);
                return;
            case 3:
                // Opens the reward redemption screen only for a logged-in user.
                CartFragment cartFragment = (CartFragment) this.target;
                int i5 = CartFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Context requireContext = cartFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Reads isLoggedIn from the private CMS_SHARED_PREFERENCES file, defaulting to
                // false, so a missing key counts as logged out and the tap does nothing.
                if (requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                    cartFragment.navigateTo(new RedeemRewardsFragment());
                    return;
                }
                return;
            case 4:
                // Change-password submit: validates the three fields, then launches the
                // change-password request.
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.target;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                ((LoginFormBinding) changePasswordFragment.getBinding()).tlResetPassword.setError("");
                ((LoginFormBinding) changePasswordFragment.getBinding()).tlPassword.setError("");
                ((LoginFormBinding) changePasswordFragment.getBinding()).tlEmail.setError("");
                // The checks form an else-if chain, so only the first failing rule gets an error:
                // old password empty, new password empty, confirmation empty, new and confirmation
                // different, new shorter than 8 characters. The errors are cleared beforehand so
                // older messages do not stay on screen.
                if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietResetPassword.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).tlResetPassword.setError(changePasswordFragment.getString(R.string.enteroldPass));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietPassword.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).tlPassword.setError(changePasswordFragment.getString(R.string.enter_your_password));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietEmail.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).tlEmail.setError(changePasswordFragment.getString(R.string.re_enter_password));
                    i2 = 0;
                } else if (!Intrinsics.areEqual(String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietPassword.getText()), String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietEmail.getText()))) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).tlEmail.setError(changePasswordFragment.getString(R.string.did_not_match));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietPassword.getText()).length() < 8) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).tlPassword.setError(changePasswordFragment.requireContext().getString(R.string.invalid_password_length, 8));
                    i2 = 0;
                }
                // Nonzero means every rule above passed.
                if (i2 != 0) {
                    LoginData loginData = changePasswordFragment.loginData;
                    // Without loginData there is no token, so a valid form just returns without a
                    // request or spinner.
                    if (loginData != null) {
                        View view2 = ((LoginFormBinding) changePasswordFragment.getBinding()).progressCircular;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.progressBar");
                        // Visibility 0 is View.VISIBLE, so the spinner shows while the request is
                        // under way.
                        view2.setVisibility(0);
                        ProfileViewModel profileViewModel = (ProfileViewModel) changePasswordFragment.getViewModel();
                        DefaultData defaultData = changePasswordFragment.defaultData;
                        if (defaultData != null) {
                            ApiVersionInfo api_version_info = defaultData.getApi_version_info();
                            // Walks defaultData, api_version_info and the change-password entry
                            // null-safely, so any missing link leaves apiUrl null.
                            ApiAmsWcPostUserProfileChangePassword api_ams_wc_post_user_profile_change_password = api_version_info != null ? api_version_info.getApi_ams_wc_post_user_profile_change_password() : null;
                            String apiUrl = api_ams_wc_post_user_profile_change_password != null ? api_ams_wc_post_user_profile_change_password.getApiUrl() : null;
                            // A null URL throws a NullPointerException here instead of sending a
                            // request to nowhere.
                            Intrinsics.checkNotNull(apiUrl);
                            // Authorization value is the token type, one space, then the access
                            // token; type "Bearer" and token "abc" give "Bearer abc".
                            String str2 = loginData.getToken_type() + ' ' + loginData.getAccess_token();
                            // Form body: tietResetPassword is sent as old_password, tietPassword
                            // as new_password and tietEmail as confirm_password.
                            HashMap<String, String> arrayMap = new HashMap<>();
                            arrayMap.put("old_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietResetPassword.getText()));
                            arrayMap.put("new_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietPassword.getText()));
                            arrayMap.put("confirm_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).tietEmail.getText()));
                            Intrinsics.checkNotNullParameter(str2, "token");
                            // ChangePasswordJob runs in the ProfileViewModel scope, so it is
                            // cancelled along with that view model and not with this listener.
                            ApiConstants.launch(ViewModelKt.getViewModelScope(profileViewModel), null, 0, new ChangePasswordJob(profileViewModel, apiUrl, str2, arrayMap), 3);
                            return;
                        }
                        // Reached only when defaultData was never set; throws
                        // UninitializedPropertyAccessException naming the property.
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    return;
                }
                return;
            case 5:
                // Tap on the create-account checkbox image: toggles isCreateAccountChecked and
                // swaps the icon to match.
                CheckoutFieldEditorFragment checkoutFieldEditorFragment = (CheckoutFieldEditorFragment) this.target;
                int i7 = CheckoutFieldEditorFragment.NO_POSITION;
                Intrinsics.checkNotNullParameter(checkoutFieldEditorFragment, "this$0");
                ImageView imageView = checkoutFieldEditorFragment.getBinding().imageOne;
                // The tap animation runs on every click, before the state is checked, so both
                // directions animate.
                Animation loadAnimation = AnimationUtils.loadAnimation(checkoutFieldEditorFragment.requireContext(), R.anim.view_tap);
                imageView.startAnimation(loadAnimation);
                // The field is the source of truth; the drawable is redrawn from it (unchecked
                // versus ic_tick) after each flip.
                if (checkoutFieldEditorFragment.isCreateAccountChecked) {
                    checkoutFieldEditorFragment.isCreateAccountChecked = false;
                    ImageView imageView2 = checkoutFieldEditorFragment.getBinding().imageOne;
                    Context requireContext2 = checkoutFieldEditorFragment.requireContext();
                    imageView2.setImageDrawable(ContextCompat.getDrawable(requireContext2, R.drawable.unchecked));
                    return;
                }
                checkoutFieldEditorFragment.isCreateAccountChecked = true;
                ImageView imageView3 = checkoutFieldEditorFragment.getBinding().imageOne;
                Context requireContext3 = checkoutFieldEditorFragment.requireContext();
                imageView3.setImageDrawable(ContextCompat.getDrawable(requireContext3, R.drawable.ic_tick));
                return;
            case 6:
                // Close button for a dialog: dismiss removes it without firing any cancel
                // listener.
                AlertDialog alertDialog = (AlertDialog) this.target;
                int i8 = CheckoutFieldEditorFragment.NO_POSITION;
                alertDialog.dismiss();
                return;
            case 7:
                // Switches the first blog list to list layout and saves that choice.
                BlogListFragment blogListFragment = (BlogListFragment) this.target;
                Intrinsics.checkNotNullParameter(blogListFragment, "this$0");
                // The field is set before it is read back below, so the stored value is always
                // "list".
                blogListFragment.viewType = "list";
                Context requireContext4 = blogListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                String str3 = blogListFragment.viewType;
                Intrinsics.checkNotNullParameter(str3, "value");
                // Mode 0 is Context.MODE_PRIVATE; the three blog list fragments share this file
                // and the blogViewType key, so the last choice overwrites the others.
                SharedPreferences sharedPreferences = requireContext4.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("blogViewType", str3);
                // apply writes to disk asynchronously, so the rebuild below does not wait on
                // storage.
                edit.apply();
                // Rebuilds the list right away from the updated viewType.
                blogListFragment.setupRecyclerView();
                return;
            case 8:
                // Same list-layout switch for the second blog list, ending in setupView instead of
                // setupRecyclerView.
                BlogListFragment2 blogListFragment2 = (BlogListFragment2) this.target;
                Intrinsics.checkNotNullParameter(blogListFragment2, "this$0");
                blogListFragment2.viewType = "list";
                Context requireContext5 = blogListFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                String str4 = blogListFragment2.viewType;
                Intrinsics.checkNotNullParameter(str4, "value");
                SharedPreferences sharedPreferences2 = requireContext5.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putString("blogViewType", str4);
                edit2.apply();
                blogListFragment2.setupView();
                return;
            case 9:
                // Profile edit submit: requires first and last name, then sends both to the
                // profile endpoint.
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.target;
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");
                ((EditProfileBinding) profileEditFragment.getBinding()).tilFirstName.setError("");
                ((EditProfileBinding) profileEditFragment.getBinding()).tilLastName.setError("");
                CharSequence text = ((EditProfileBinding) profileEditFragment.getBinding()).etFirstName.getText();
                // A null or empty first name fails first, and the last name is only checked after
                // that, so at most one field shows an error per tap.
                if (text == null || text.length() == 0) {
                    ((EditProfileBinding) profileEditFragment.getBinding()).tilFirstName.setError(profileEditFragment.getString(R.string.first_name));
                    i2 = 0;
                } else {
                    CharSequence text2 = ((EditProfileBinding) profileEditFragment.getBinding()).etLastName.getText();
                    if (text2 == null || text2.length() == 0) {
                        ((EditProfileBinding) profileEditFragment.getBinding()).tilLastName.setError(profileEditFragment.getString(R.string.last_name));
                        i2 = 0;
                    }
                }
                if (i2 != 0) {
                    View view3 = ((EditProfileBinding) profileEditFragment.getBinding()).progressBar;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.progressBar");
                    view3.setVisibility(0);
                    // With no loginData the request is skipped; the tap still passed validation
                    // but sends nothing.
                    LoginData loginData2 = profileEditFragment.loginData;
                    if (loginData2 != null) {
                        ProfileViewModel profileViewModel2 = (ProfileViewModel) profileEditFragment.getViewModel();
                        DefaultData defaultData2 = profileEditFragment.defaultData;
                        if (defaultData2 != null) {
                            ApiVersionInfo api_version_info2 = defaultData2.getApi_version_info();
                            // The endpoint comes from the api_ams_wc_get_user_profile entry of the
                            // downloaded default data, walked null-safely as in action 4.
                            ApiAmsWcGetUserProfile api_ams_wc_get_user_profile = api_version_info2 != null ? api_version_info2.getApi_ams_wc_get_user_profile() : null;
                            String apiUrl2 = api_ams_wc_get_user_profile != null ? api_ams_wc_get_user_profile.getApiUrl() : null;
                            Intrinsics.checkNotNull(apiUrl2);
                            String str6 = loginData2.getToken_type() + ' ' + loginData2.getAccess_token();
                            HashMap<String, Object> arrayMap2 = new HashMap<>();
                            arrayMap2.put("first_name", String.valueOf(((EditProfileBinding) profileEditFragment.getBinding()).etFirstName.getText()));
                            arrayMap2.put("last_name", String.valueOf(((EditProfileBinding) profileEditFragment.getBinding()).etLastName.getText()));
                            Intrinsics.checkNotNullParameter(str6, "token");
                            // ProfileEditContinuation receives the URL, the "type token" header
                            // and a map holding first_name and last_name.
                            ApiConstants.launch(ViewModelKt.getViewModelScope(profileViewModel2), null, 0, new ProfileEditContinuation(profileViewModel2, apiUrl2, str6, arrayMap2), 3);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    return;
                }
                return;
            case 10:
                // Start button: stores credentials, then loads default app data from the network
                // or, when offline, from local storage.
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) this.target;
                int i12 = GettingStartedFragment.NO_ACTION;
                Intrinsics.checkNotNullParameter(gettingStartedFragment, "this$0");
                // Both values come from ApiConstants and are passed to saveCredentials along with
                // the app_name string.
                String str7 = ApiConstants.ADS_KEY_ONE;
                String str8 = ApiConstants.ADS_KEY_TWO;
                String str9 = ShopHelper.INSTANCE.getPendingMessage();
                Context requireContext6 = gettingStartedFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                String string = gettingStartedFragment.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
                // Runs before the network check, so credentials are saved on both the online and
                // offline paths.
                ShopHelper.INSTANCE.saveCredentials(requireContext6, str7, str8, string);
                View view4 = ((DefaultDataBinding) gettingStartedFragment.getBinding()).progressBar;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.progressBar");
                view4.setVisibility(0);
                Context requireContext7 = gettingStartedFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext7, "requireContext()");
                // When offline, no request is made; cached default data is read and the fragment
                // goes straight to home.
                if (!ShopHelper.INSTANCE.isNetworkAvailable(requireContext7)) {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = new AppPrefs();
                    }
                    AppPrefs appPrefs = AppPrefs.instance;
                    Intrinsics.checkNotNull(appPrefs);
                    Context requireContext8 = gettingStartedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext8, "requireContext()");
                    // The cached DefaultData is read through AppPrefs.Companion after the shared
                    // instance is created if needed.
                    gettingStartedFragment.navigateToHome(AppPrefs.Companion.getDefaultData(requireContext8));
                    return;
                }
                AppConfigViewModel appConfigViewModel = (AppConfigViewModel) gettingStartedFragment.getViewModel();
                String concat = ApiConfig.INSTANCE.getBaseUrl().concat("/api/default");
                Intrinsics.checkNotNullParameter(concat, "url");
                // The fetch is launched first, and the observer on getPrimaryDefaultData is
                // attached with the view lifecycle owner on the next line, so DefaultDataObserver
                // handles the result and stops when the fragment's view is destroyed.
                ApiConstants.launch(ViewModelKt.getViewModelScope(appConfigViewModel), null, 0, new SplashDefaultDataV2Coroutine(appConfigViewModel, concat), 3);
                ((AppConfigViewModel) gettingStartedFragment.getViewModel()).getPrimaryDefaultData().observe(gettingStartedFragment.getViewLifecycleOwner(), new DefaultDataObserver(gettingStartedFragment));
                return;
            case 11:
                // List layout switch for the third blog list; it uses viewStyle but stores it
                // under the same blogViewType key.
                BlogListFragment3 blogListFragment3 = (BlogListFragment3) this.target;
                Intrinsics.checkNotNullParameter(blogListFragment3, "this$0");
                blogListFragment3.viewStyle = "list";
                Context requireContext9 = blogListFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext9, "requireContext()");
                String str10 = blogListFragment3.viewStyle;
                Intrinsics.checkNotNullParameter(str10, "value");
                SharedPreferences sharedPreferences3 = requireContext9.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putString("blogViewType", str10);
                edit3.apply();
                blogListFragment3.setupView();
                return;
            case 12:
                // Redeem button: checks the typed point count against the balance and minimum,
                // then asks for the effective discount.
                RedeemRewardsFragment redeemRewardsFragment = (RedeemRewardsFragment) this.target;
                int i14 = RedeemRewardsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(redeemRewardsFragment, "this$0");
                View view5 = redeemRewardsFragment.getBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(view5, "binding.progressBar");
                view5.setVisibility(0);
                // Text is read as a string; String.valueOf turns a null Editable into "null",
                // which then fails the digits check.
                String valueOf = String.valueOf(redeemRewardsFragment.getBinding().etCoupon.getText());
                // TextUtils.isDigitsOnly accepts the empty string, so empty input gets through
                // here and is caught by the length check next.
                if (TextUtils.isDigitsOnly(valueOf)) {
                    // Flag inversion: i2 becomes 0 only for non-empty digit input, so i2 == 0
                    // below means "has digits".
                    if (valueOf.length() != 0) {
                        i2 = 0;
                    }
                    // Non-empty digit strings enter the numeric checks; the else branch handles
                    // empty input.
                    if (i2 == 0) {
                        try {
                            // Integer.parseInt can overflow; "3000000000" is larger than
                            // 2147483647 and goes to the NumberFormatException handler. An
                            // in-range value above availablePoints, such as 150 against 100,
                            // builds the cantEnter message.
                            if (Integer.parseInt(valueOf) > redeemRewardsFragment.availablePoints) {
                                // Default message is cantEnter followed by the raw balance, e.g.
                                // "... 100".
                                String str11 = redeemRewardsFragment.getResources().getString(R.string.cantEnter) + ' ' + redeemRewardsFragment.availablePoints;
                                RewardsData rewardsData = redeemRewardsFragment.rewardsData;
                                // When the rewards data has a cart max discount, the message shows
                                // that limit converted to points instead of the balance.
                                String wc_points_rewards_cart_max_discount = rewardsData != null ? rewardsData.getWc_points_rewards_cart_max_discount() : null;
                                if (wc_points_rewards_cart_max_discount != null) {
                                    float parseFloat = Float.parseFloat(wc_points_rewards_cart_max_discount);
                                    Locale locale = Locale.ENGLISH;
                                    Object[] objArr = {Float.valueOf(parseFloat)};
                                    // Formats to two decimals with Locale.ENGLISH so the dot
                                    // separator parses back; "5" gives "5.00" and then 5.0.
                                    String format = String.format(locale, "%.2f", Arrays.copyOf(objArr, objArr.length));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
                                    RewardsData rewardsData2 = redeemRewardsFragment.rewardsData;
                                    // The amount and the redeem points ratio (possibly null) go to
                                    // RedeemRewardsFragment.amountToPointsText, whose text
                                    // replaces the balance in the message.
                                    String amountToPointsText = RedeemRewardsFragment.amountToPointsText(Float.parseFloat(format), rewardsData2 != null ? rewardsData2.getWc_points_rewards_redeem_points_ratio() : null);
                                    str11 = redeemRewardsFragment.getResources().getString(R.string.cantEnter) + ' ' + amountToPointsText;
                                }
                                redeemRewardsFragment.showCouponError(str11);
                                return;
                            } else if (Intrinsics.areEqual(valueOf, "0")) {
                                redeemRewardsFragment.showCouponError("Please enter your reward points");
                                return;
                            } else if (Double.parseDouble(valueOf) < redeemRewardsFragment.minimumRedeemPoints) {
                                redeemRewardsFragment.showCouponError("You haven't met the minimum points to redeem");
                                return;
                            } else {
                                // The coupon field is locked after fetchEffectiveDiscount is
                                // started, so the points cannot change while the discount is
                                // worked out.
                                redeemRewardsFragment.fetchEffectiveDiscount();
                                redeemRewardsFragment.getBinding().etCoupon.setEnabled(false);
                                return;
                            }
                        } catch (NumberFormatException unused) {
                            redeemRewardsFragment.showCouponError("Please enter a smaller number");
                            return;
                        }
                    } else {
                        // Empty input lands here with the same message as "0".
                        redeemRewardsFragment.showCouponError("Please enter your reward points");
                        return;
                    }
                } else {
                    // Any non-digit character, including a minus sign or decimal point, is
                    // rejected before parsing.
                    redeemRewardsFragment.showCouponError("Please enter digits");
                    return;
                }
            case 13:
                // Shipping submit: validates the form, builds a Shipping record from the form or
                // from stored billing data, then saves it locally or sends it to the API.
                ShippingDetailsFragment shippingDetailsFragment2 = (ShippingDetailsFragment) this.target;
                int i15 = ShippingDetailsFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(shippingDetailsFragment2, "this$0");
                // All seven errors are cleared first so only this tap's first failure is shown.
                shippingDetailsFragment2.getBinding().tilFirstName.setError("");
                shippingDetailsFragment2.getBinding().tilLastName.setError("");
                shippingDetailsFragment2.getBinding().tilCountry.setError("");
                shippingDetailsFragment2.getBinding().tilAddressOne.setError("");
                shippingDetailsFragment2.getBinding().tilCity.setError("");
                shippingDetailsFragment2.getBinding().tilState.setError("");
                shippingDetailsFragment2.getBinding().tilPostal.setError("");
                // Visibility 0 is View.VISIBLE; a hidden form (for example when billing data is
                // reused) skips every field check and leaves i2 at 1.
                View formParent = shippingDetailsFragment2.getBinding().clShippingFormParent;
                Intrinsics.checkNotNullExpressionValue(formParent, "binding.clShippingFormParent");
                // The address form is only validated while it is shown.
                if (formParent.getVisibility() == 0) {
                    // Fields are checked in order first name, last name, country, address line
                    // one, city, state, postcode, and only the first empty one gets an error.
                    CharSequence text3 = shippingDetailsFragment2.getBinding().etFirstName.getText();
                    if (text3 == null || text3.length() == 0) {
                        shippingDetailsFragment2.getBinding().tilFirstName.setError(shippingDetailsFragment2.getString(R.string.first_name));
                        i2 = 0;
                    } else {
                        CharSequence text4 = shippingDetailsFragment2.getBinding().etLastName.getText();
                        if (text4 == null || text4.length() == 0) {
                            shippingDetailsFragment2.getBinding().tilLastName.setError(shippingDetailsFragment2.getString(R.string.last_name));
                            i2 = 0;
                        } else {
                            CharSequence text5 = shippingDetailsFragment2.getBinding().tvCountry.getText();
                            if (text5 == null || text5.length() == 0) {
                                shippingDetailsFragment2.getBinding().tilCountry.setError(shippingDetailsFragment2.getString(R.string.shipping_country));
                                i2 = 0;
                            } else {
                                CharSequence text6 = shippingDetailsFragment2.getBinding().etAddressOne.getText();
                                if (text6 == null || text6.length() == 0) {
                                    shippingDetailsFragment2.getBinding().tilAddressOne.setError(shippingDetailsFragment2.getString(R.string.enter_shipping_address));
                                    i2 = 0;
                                } else {
                                    CharSequence text7 = shippingDetailsFragment2.getBinding().etCity.getText();
                                    if (text7 == null || text7.length() == 0) {
                                        shippingDetailsFragment2.getBinding().tilCity.setError(shippingDetailsFragment2.getString(R.string.shipping_city));
                                        i2 = 0;
                                    } else {
                                        CharSequence text8 = shippingDetailsFragment2.getBinding().tvState.getText();
                                        if (text8 == null || text8.length() == 0) {
                                            shippingDetailsFragment2.getBinding().tilState.setError(shippingDetailsFragment2.getString(R.string.shipping_state));
                                            i2 = 0;
                                        } else {
                                            CharSequence text9 = shippingDetailsFragment2.getBinding().etPostal.getText();
                                            if (text9 == null || text9.length() == 0) {
                                                shippingDetailsFragment2.getBinding().tilPostal.setError(shippingDetailsFragment2.getString(R.string.billing_zipcode));
                                                i2 = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Past validation, shipDiffAddress decides whether the record comes from the form
                // or from saved billing data.
                if (i2 != 0) {
                    // Form path: country and state display names are turned into codes before the
                    // record is built.
                    if (shippingDetailsFragment2.shipDiffAddress) {
                        // The country name as shown; it stays as the raw text if no country
                        // matches.
                        String obj2 = shippingDetailsFragment2.getBinding().tvCountry.getText().toString();
                        List<CountryDataItem> list = shippingDetailsFragment2.mainCountriesList;
                        if (list != null) {
                            ArrayList arrayList = new ArrayList();
                            for (Object obj3 : list) {
                                // Case-insensitive substring match, so "guinea" matches several
                                // countries and the first in mainCountriesList order wins.
                                if (StringsKt.contains(((CountryDataItem) obj3).getName(), obj2, true)) {
                                    arrayList.add(obj3);
                                }
                            }
                            String obj4 = shippingDetailsFragment2.getBinding().tvState.getText().toString();
                            // With no country match, obj2 and obj4 stay as typed and the record
                            // stores display names instead of codes.
                            if (!arrayList.isEmpty()) {
                                CountryDataItem countryDataItem = (CountryDataItem) CollectionsKt.first(arrayList);
                                String code = countryDataItem.getCode();
                                List<State> states = countryDataItem.getStates();
                                ArrayList arrayList2 = new ArrayList();
                                for (Object obj5 : states) {
                                    // States of the matched country are searched the same way;
                                    // with no match the state text is kept as typed.
                                    if (StringsKt.contains(((State) obj5).getName(), obj4, true)) {
                                        arrayList2.add(obj5);
                                    }
                                }
                                if (!arrayList2.isEmpty()) {
                                    obj4 = ((State) CollectionsKt.first(arrayList2)).getCode();
                                }
                                // Replaces the country name with its code only after the state
                                // lookup, which needs the matched item.
                                obj2 = code;
                            }
                            // Argument order is address 1, address 2, city, company, country,
                            // first name, last name, postcode, state; optional address 2 and
                            // company come from the form as-is.
                            shippingDetailsFragment2.shippingData = new Shipping(String.valueOf(shippingDetailsFragment2.getBinding().etAddressOne.getText()), String.valueOf(shippingDetailsFragment2.getBinding().etAddressTwo.getText()), String.valueOf(shippingDetailsFragment2.getBinding().etCity.getText()), String.valueOf(shippingDetailsFragment2.getBinding().etCompany.getText()), obj2, String.valueOf(shippingDetailsFragment2.getBinding().etFirstName.getText()), String.valueOf(shippingDetailsFragment2.getBinding().etLastName.getText()), String.valueOf(shippingDetailsFragment2.getBinding().etPostal.getText()), obj4);
                        } else {
                            // mainCountriesList was never set; throws
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("mainCountriesList");
                            throw null;
                        }
                    } else {
                        // Billing path: copies a stored billing address into a shipping record.
                        LoginData loginData3 = shippingDetailsFragment2.loginData;
                        // Guests and cart flows read locally saved billing data, while logged-in
                        // users outside the cart read billing from the stored profile.
                        if (loginData3 == null || shippingDetailsFragment2.fromCartScreen) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            AppPrefs appPrefs2 = AppPrefs.instance;
                            Intrinsics.checkNotNull(appPrefs2);
                            Context requireContext10 = shippingDetailsFragment2.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext10, "requireContext()");
                            // If no local billing data is stored, shippingData is not assigned and
                            // keeps whatever value it had before this tap.
                            Billing localBillingData = AppPrefs.Companion.getLocalBillingData(requireContext10);
                            if (localBillingData != null) {
                                shippingDetailsFragment2.shippingData = new Shipping(localBillingData.getAddress_1(), localBillingData.getAddress_2(), localBillingData.getCity(), localBillingData.getCompany(), localBillingData.getCountry(), localBillingData.getFirst_name(), localBillingData.getLast_name(), localBillingData.getPostcode(), localBillingData.getState());
                            }
                        } else {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            AppPrefs appPrefs3 = AppPrefs.instance;
                            Intrinsics.checkNotNull(appPrefs3);
                            Context requireContext11 = shippingDetailsFragment2.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext11, "requireContext()");
                            // The profile and its billing block are each null-checked; if either
                            // is missing, shippingData is left as it was.
                            UserProfileData userProfileData = AppPrefs.Companion.getUserProfileData(requireContext11);
                            if (userProfileData != null) {
                                Billing billing = userProfileData.getBilling();
                                if (billing != null) {
                                    shippingDetailsFragment2.shippingData = new Shipping(billing.getAddress_1(), billing.getAddress_2(), billing.getCity(), billing.getCompany(), billing.getCountry(), billing.getFirst_name(), billing.getLast_name(), billing.getPostcode(), billing.getState());
                                }
                            }
                        }
                    }
                    // A null record at this point leads to the generic error message at the end of
                    // this case.
                    if (shippingDetailsFragment2.shippingData != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("shipping details are --------------- ");
                        Shipping shipping = shippingDetailsFragment2.shippingData;
                        if (shipping != null) {
                            sb.append(shipping);
                            String sb2 = sb.toString();
                            Intrinsics.checkNotNullParameter(sb2, "text");
                            ViewUtils.log(ShippingDetailsFragment.class.getName(), sb2);
                            // Cart flow stores the record locally and returns to AddressFragment
                            // without any network call.
                            if (shippingDetailsFragment2.fromCartScreen) {
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = new AppPrefs();
                                }
                                AppPrefs appPrefs4 = AppPrefs.instance;
                                Intrinsics.checkNotNull(appPrefs4);
                                Context requireContext12 = shippingDetailsFragment2.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext12, "requireContext()");
                                Shipping shipping2 = shippingDetailsFragment2.shippingData;
                                if (shipping2 != null) {
                                    // Saved before navigating so AddressFragment can read the
                                    // fresh address.
                                    AppPrefs.saveLocalShippingData(requireContext12, shipping2);
                                    AddressFragment addressFragment2 = new AddressFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putBoolean("from_cart_screen", shippingDetailsFragment2.fromCartScreen);
                                    addressFragment2.setArguments(bundle3);
                                    // Passes fromCartScreen back, which closes the round trip
                                    // started by action 2.
                                    shippingDetailsFragment2.navigateTo(addressFragment2);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("shippingDetails");
                                throw null;
                            }
                            // Outside the cart, a logged-in user's record is sent to the server;
                            // without loginData nothing happens.
                            LoginData loginData4 = shippingDetailsFragment2.loginData;
                            if (loginData4 != null) {
                                View view6 = shippingDetailsFragment2.getBinding().progressBar;
                                Intrinsics.checkNotNullExpressionValue(view6, "binding.progressBar");
                                view6.setVisibility(0);
                                ShippingViewModel shippingViewModel = (ShippingViewModel) shippingDetailsFragment2.getViewModel();
                                DefaultData defaultData3 = shippingDetailsFragment2.defaultData;
                                if (defaultData3 != null) {
                                    ApiVersionInfo api_version_info3 = defaultData3.getApi_version_info();
                                    ApiAmsWcGetUserProfile api_ams_wc_get_user_profile2 = api_version_info3 != null ? api_version_info3.getApi_ams_wc_get_user_profile() : null;
                                    String apiUrl3 = api_ams_wc_get_user_profile2 != null ? api_ams_wc_get_user_profile2.getApiUrl() : null;
                                    Intrinsics.checkNotNull(apiUrl3);
                                    // Same "type token" header format as the other requests.
                                    String str13 = loginData4.getToken_type() + ' ' + loginData4.getAccess_token();
                                    HashMap<String, Object> arrayMap3 = new HashMap<>();
                                    Shipping shipping3 = shippingDetailsFragment2.shippingData;
                                    if (shipping3 != null) {
                                        // The whole Shipping object goes under the single key
                                        // "shipping".
                                        arrayMap3.put("shipping", shipping3);
                                        Intrinsics.checkNotNullParameter(str13, "token");
                                        // UpdateShippingDetailsContinuation runs in the
                                        // ShippingViewModel scope with the profile URL, header and
                                        // map.
                                        ApiConstants.launch(ViewModelKt.getViewModelScope(shippingViewModel), null, 0, new UpdateShippingDetailsContinuation(shippingViewModel, apiUrl3, str13, arrayMap3), 3);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("shippingDetails");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                                throw null;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shippingDetails");
                        throw null;
                    }
                    // No record could be built, so the user sees the generic some_error_occured
                    // message.
                    String string2 = shippingDetailsFragment2.getString(R.string.some_error_occured);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.some_error_occured)");
                    ViewUtils.showMessage(shippingDetailsFragment2, string2);
                    return;
                }
                return;
            case 14:
                // Accept button of the consent view; forwards to the consent listener if one is
                // set, else does nothing.
                AMSConsentView aMSConsentView = (AMSConsentView) this.target;
                int i16 = AMSConsentView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSConsentView, "this$0");
                ConsentListener consentListener = aMSConsentView.consentListener;
                if (consentListener != null) {
                    consentListener.onConsentAccepted();
                    return;
                }
                return;
            case 15:
                AMSPostListView aMSPostListView = (AMSPostListView) this.target;
                int i17 = AMSPostListView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSPostListView, "this$0");
                // The listener is optional, but prepareRetry runs either way, so the view resets
                // itself even with no listener.
                PostListListener postListListener = aMSPostListView.postListListener;
                if (postListListener != null) {
                    postListListener.onActionClick();
                }
                aMSPostListView.prepareRetry();
                return;
            case 16:
                AMSForgotPasswordView aMSForgotPasswordView = (AMSForgotPasswordView) this.target;
                int i18 = AMSForgotPasswordView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSForgotPasswordView, "this$0");
                // Both tilEmail and etEmail are checked for initialisation before use; either one
                // missing throws UninitializedPropertyAccessException.
                TextInputLayout textInputLayout = aMSForgotPasswordView.tilEmail;
                if (textInputLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                    throw null;
                }
                textInputLayout.setError("");
                AppCompatEditText emailField = aMSForgotPasswordView.etEmail;
                if (emailField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                    throw null;
                } else if (String.valueOf(emailField.getText()).length() != 0) {
                    AppCompatEditText emailField2 = aMSForgotPasswordView.etEmail;
                    if (emailField2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                        throw null;
                    }
                    String valueOf2 = String.valueOf(emailField2.getText());
                    if (!Patterns.EMAIL_ADDRESS.matcher(valueOf2).matches()) {
                        TextInputLayout textInputLayout2 = aMSForgotPasswordView.tilEmail;
                        if (textInputLayout2 != null) {
                            ForgotPasswordTexts forgotPasswordTexts = aMSForgotPasswordView.forgotPasswordTexts;
                            // If forgotPasswordTexts is null the error is set to null, which
                            // clears it instead of showing a message.
                            textInputLayout2.setError(forgotPasswordTexts != null ? forgotPasswordTexts.invalidEmailMessage : null);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                        throw null;
                    }
                    // A valid email is passed to sendResetLink only when a listener is set;
                    // otherwise the tap ends quietly.
                    ForgotPasswordListener forgotPasswordListener = aMSForgotPasswordView.forgotPasswordListener;
                    if (forgotPasswordListener != null) {
                        AppCompatEditText emailField3 = aMSForgotPasswordView.etEmail;
                        if (emailField3 != null) {
                            forgotPasswordListener.sendResetLink(String.valueOf(emailField3.getText()));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                            throw null;
                        }
                    }
                    return;
                } else {
                    TextInputLayout textInputLayout3 = aMSForgotPasswordView.tilEmail;
                    if (textInputLayout3 != null) {
                        ForgotPasswordTexts forgotPasswordTexts2 = aMSForgotPasswordView.forgotPasswordTexts;
                        // The empty-input branch uses emptyEmailMessage, with the same null
                        // fallback as above.
                        textInputLayout3.setError(forgotPasswordTexts2 != null ? forgotPasswordTexts2.emptyEmailMessage : null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tilEmail");
                    throw null;
                }
            case 17:
                // Forwards the tap to openWebsite on the my-apps listener when one is set.
                AMSMyAppsView aMSMyAppsView = (AMSMyAppsView) this.target;
                int i19 = AMSMyAppsView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSMyAppsView, "this$0");
                MyAppsListener myAppsListener = aMSMyAppsView.myAppsListener;
                if (myAppsListener != null) {
                    myAppsListener.openWebsite();
                    return;
                }
                return;
            case 18:
                // Forwards the tap to onMenuClick on the slider menu listener when one is set.
                AMSNewSliderMenu aMSNewSliderMenu = (AMSNewSliderMenu) this.target;
                int i20 = AMSNewSliderMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSNewSliderMenu, "this$0");
                SideMenuListener sliderMenuListener = aMSNewSliderMenu.sliderMenuListener;
                if (sliderMenuListener != null) {
                    sliderMenuListener.onMenuClick();
                    return;
                }
                return;
            case 19:
                AMSSubSideMenuView aMSSubSideMenuView = (AMSSubSideMenuView) this.target;
                int i21 = AMSSubSideMenuView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aMSSubSideMenuView, "this$0");
                // Back button of the sub-menu: menuStack holds the path of opened items, with the
                // current level last.
                ArrayList<SideMenuItem> arrayList3 = aMSSubSideMenuView.menuStack;
                // With two or more entries it steps back one level; stack [Root, Shop, Shoes]
                // becomes [Root, Shop], and Shop's title and children are shown.
                if (!arrayList3.isEmpty() && arrayList3.size() != 1) {
                    CollectionsKt.removeLast(arrayList3);
                    SideMenuItem last = CollectionsKt.last(arrayList3);
                    String title = last.title;
                    // A missing title shows as an empty string instead of null.
                    aMSSubSideMenuView.setTitleName(title != null ? title : obj);
                    // Null children become an empty list so the adapter always gets a list.
                    List<SideMenuItem> list2 = last.children;
                    kotlin.jvm.internal.TypeIntrinsics.asMutableList(list2);
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    SideMenuAdapter2 sideMenuAdapter2 = null; // the stand-in view holds only its SideMenuAdapter
                    if (sideMenuAdapter2 != null) {
                        sideMenuAdapter2.setItems(list2);
                        sideMenuAdapter2.notifyDataSetChanged();
                    } else {
                        // The adapter's list is replaced outright, and notifyDataSetChanged
                        // redraws every row.
                        SideMenuAdapter sideMenuAdapter = aMSSubSideMenuView.sideMenuAdapter;
                        if (sideMenuAdapter != null) {
                            sideMenuAdapter.items = list2;
                            sideMenuAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                } else {
                    // A single entry is popped so the stack is empty when the sub-menu closes; an
                    // already empty stack is left as is.
                    if (arrayList3.size() == 1) {
                        CollectionsKt.removeLast(arrayList3);
                    }
                    // Both the one-entry and empty cases tell the listener to close the sub-menu,
                    // if one is set.
                    SideMenuListener sideMenuListener = aMSSubSideMenuView.sideMenuListener;
                    if (sideMenuListener != null) {
                        sideMenuListener.onSubMenuClose();
                        return;
                    }
                    return;
                }
            case 20:
                // Dialog.cancel runs any cancel listener set on the dialog and then dismisses it,
                // unlike the plain dismiss in action 6.
                Dialog cancellableDialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(cancellableDialog, "this$0");
                cancellableDialog.cancel();
                return;
            case 22:
                ((View.OnClickListener) this.target).onClick(view);
                return;
            default:
                // Action 21 and any unmatched value arrive here; target must be an EditText or the
                // cast throws, while a null target just returns.
                android.widget.EditText editText = (android.widget.EditText) this.target;
                if (editText != null) {
                    // Caret position is saved before the switch and restored after, so the caret
                    // ends where it was before the toggle.
                    int selectionEnd = editText.getSelectionEnd();
                    android.widget.EditText editText2 = editText;
                    // A masked field is unmasked by removing the transformation; anything else,
                    // including no transformation, gets PasswordTransformationMethod.
                    if (editText2 == null || !(editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that case is
                    // skipped so setSelection is not given a negative index.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    return;
                }
                return;
        }
    }
}
