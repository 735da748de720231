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

import checks.NullChecks;
import checks.TypeChecks;

import collections.CollectionMutators;
import collections.Collections;

import com.appmysite.baselibrary.consentview.AMSConsentView;
import com.appmysite.baselibrary.custompost.AMSPostListView;
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView;
import com.appmysite.baselibrary.myapp.AMSMyAppsView;
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView;
import com.google.android.material.textfield.TextInputLayout;

import compat.DrawableUtils;

import config.ApiConfig;

import consent.ConsentListener;

import core.AppSingleton;

import coroutines.CoroutineScopes;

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
import app.databinding.InputFormBinding;
import app.databinding.LoginFormBinding;
import databinding.ProfileEditBinding;
import app.databinding.ProgressScreenBinding;
import databinding.ShippingFormBinding;

import delegates.EndIconHandler;
import delegates.PasswordToggleHandler;

import dialogs.CancellableDialog;

import forgotpassword.ForgotPasswordListener;
import forgotpassword.ForgotPasswordTexts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.LogUtils;

import model.SideMenuItem;

import myapps.MyAppsListener;

import postlist.PostListListener;

import app.repository.AppPrefs;

import app.sidemenu.SideMenuAdapter;
import app.sidemenu.SideMenuAdapter2;
import app.sidemenu.SideMenuListener;

import text.StringMatcher;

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

    public final int action;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String obj = "";
        int i2 = 1;
        switch (this.action) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i3 = HomeActivity.INITIAL_POSITION;
                NullChecks.checkParam(homeActivity, "this$0");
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
                homeActivity.setLanguage("en");
                Intent intent = new Intent(homeActivity, AuthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_app_launch", false);
                intent.putExtras(bundle);
                homeActivity.startActivity(intent);
                return;
            case 1:
                FilterDetailAdapter.FilterDetailViewHolder filterDetailViewHolder = (FilterDetailAdapter.FilterDetailViewHolder) this.target;
                NullChecks.checkParam(filterDetailViewHolder, "$holder");
                CompoundButton radioButton = filterDetailViewHolder.radioButton;
                radioButton.setChecked(!radioButton.isChecked());
                return;
            case 2:
                AddressFragment addressFragment = (AddressFragment) this.target;
                int i4 = AddressFragment.DEFAULT_INDEX;
                NullChecks.checkParam(addressFragment, "this$0");
                ShippingDetailsFragment shippingDetailsFragment = new ShippingDetailsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("from_cart_screen", addressFragment.fromCartScreen);
                shippingDetailsFragment.setArguments(bundle2);
                addressFragment.navigateTo(shippingDetailsFragment);
                return;
            case 3:
                CartFragment cartFragment = (CartFragment) this.target;
                int i5 = CartFragment.DEFAULT_INDEX;
                NullChecks.checkParam(cartFragment, "this$0");
                Context requireContext = cartFragment.requireContext();
                NullChecks.checkValue(requireContext, "requireContext()");
                if (requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                    cartFragment.navigateTo(new RedeemRewardsFragment());
                    return;
                }
                return;
            case 4:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.target;
                int i6 = ChangePasswordFragment.DEFAULT_CODE;
                NullChecks.checkParam(changePasswordFragment, "this$0");
                ((LoginFormBinding) changePasswordFragment.getBinding()).confirmLayout.setError("");
                ((LoginFormBinding) changePasswordFragment.getBinding()).passwordLayout.setError("");
                ((LoginFormBinding) changePasswordFragment.getBinding()).emailLayout.setError("");
                if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).confirmInput.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).confirmLayout.setError(changePasswordFragment.getString(R.string.enteroldPass));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).passwordInput.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).passwordLayout.setError(changePasswordFragment.getString(R.string.enter_your_password));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).emailInput.getText()).length() == 0) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).emailLayout.setError(changePasswordFragment.getString(R.string.re_enter_password));
                    i2 = 0;
                } else if (!NullChecks.areEqual(String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).passwordInput.getText()), String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).emailInput.getText()))) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).emailLayout.setError(changePasswordFragment.getString(R.string.did_not_match));
                    i2 = 0;
                } else if (String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).passwordInput.getText()).length() < 8) {
                    ((LoginFormBinding) changePasswordFragment.getBinding()).passwordLayout.setError(changePasswordFragment.requireContext().getString(R.string.invalid_password_length, 8));
                    i2 = 0;
                }
                if (i2 != 0) {
                    LoginData loginData = changePasswordFragment.loginData;
                    if (loginData != null) {
                        View view2 = ((LoginFormBinding) changePasswordFragment.getBinding()).progressBar;
                        NullChecks.checkValue(view2, "binding.progressBar");
                        view2.setVisibility(0);
                        ProfileViewModel profileViewModel = (ProfileViewModel) changePasswordFragment.getViewModel();
                        DefaultData defaultData = changePasswordFragment.defaultData;
                        if (defaultData != null) {
                            ApiVersionInfo api_version_info = defaultData.getApi_version_info();
                            ApiAmsWcPostUserProfileChangePassword api_ams_wc_post_user_profile_change_password = api_version_info != null ? api_version_info.getApi_ams_wc_post_user_profile_change_password() : null;
                            String apiUrl = api_ams_wc_post_user_profile_change_password != null ? api_ams_wc_post_user_profile_change_password.getApiUrl() : null;
                            NullChecks.checkNotNull(apiUrl);
                            String str2 = loginData.getToken_type() + ' ' + loginData.getAccess_token();
                            HashMap<String, String> arrayMap = new HashMap<>();
                            arrayMap.put("old_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).confirmInput.getText()));
                            arrayMap.put("new_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).passwordInput.getText()));
                            arrayMap.put("confirm_password", String.valueOf(((LoginFormBinding) changePasswordFragment.getBinding()).emailInput.getText()));
                            AppSingleton appSingleton = AppSingleton.INSTANCE;
                            NullChecks.checkParam(str2, "token");
                            ApiConstants.launch(CoroutineScopes.viewModelScope(profileViewModel), null, 0, new ChangePasswordJob(profileViewModel, apiUrl, str2, arrayMap, null), 3);
                            return;
                        }
                        NullChecks.throwUninitialized("defaultData");
                        throw null;
                    }
                    return;
                }
                return;
            case 5:
                CheckoutFieldEditorFragment checkoutFieldEditorFragment = (CheckoutFieldEditorFragment) this.target;
                int i7 = CheckoutFieldEditorFragment.NO_POSITION;
                NullChecks.checkParam(checkoutFieldEditorFragment, "this$0");
                ImageView imageView = ((ProgressScreenBinding) checkoutFieldEditorFragment.getBinding()).imageOne;
                Animation loadAnimation = AnimationUtils.loadAnimation(checkoutFieldEditorFragment.requireContext(), R.anim.view_tap);
                imageView.startAnimation(loadAnimation);
                if (checkoutFieldEditorFragment.isCreateAccountChecked) {
                    checkoutFieldEditorFragment.isCreateAccountChecked = false;
                    ImageView imageView2 = ((ProgressScreenBinding) checkoutFieldEditorFragment.getBinding()).imageOne;
                    Context requireContext2 = checkoutFieldEditorFragment.requireContext();
                    Object lock = DrawableUtils.lock;
                    imageView2.setImageDrawable(DrawableUtils.DrawableLoader.load(requireContext2, R.drawable.unchecked));
                    return;
                }
                checkoutFieldEditorFragment.isCreateAccountChecked = true;
                ImageView imageView3 = ((ProgressScreenBinding) checkoutFieldEditorFragment.getBinding()).imageOne;
                Context requireContext3 = checkoutFieldEditorFragment.requireContext();
                Object lock2 = DrawableUtils.lock;
                imageView3.setImageDrawable(DrawableUtils.DrawableLoader.load(requireContext3, R.drawable.ic_tick));
                return;
            case 6:
                AlertDialog alertDialog = (AlertDialog) this.target;
                int i8 = CheckoutFieldEditorFragment.NO_POSITION;
                alertDialog.dismiss();
                return;
            case 7:
                BlogListFragment blogListFragment = (BlogListFragment) this.target;
                int i9 = BlogListFragment.DEFAULT_INDEX;
                NullChecks.checkParam(blogListFragment, "this$0");
                blogListFragment.viewType = "list";
                Context requireContext4 = blogListFragment.requireContext();
                NullChecks.checkValue(requireContext4, "requireContext()");
                String str3 = blogListFragment.viewType;
                NullChecks.checkParam(str3, "value");
                SharedPreferences sharedPreferences = requireContext4.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("blogViewType", str3);
                edit.apply();
                blogListFragment.setupRecyclerView();
                return;
            case 8:
                BlogListFragment2 blogListFragment2 = (BlogListFragment2) this.target;
                int i10 = BlogListFragment2.NO_FLAGS;
                NullChecks.checkParam(blogListFragment2, "this$0");
                blogListFragment2.viewType = "list";
                Context requireContext5 = blogListFragment2.requireContext();
                NullChecks.checkValue(requireContext5, "requireContext()");
                String str4 = blogListFragment2.viewType;
                NullChecks.checkParam(str4, "value");
                SharedPreferences sharedPreferences2 = requireContext5.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putString("blogViewType", str4);
                edit2.apply();
                blogListFragment2.setupView();
                return;
            case 9:
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.target;
                int i11 = ProfileEditFragment.DEFAULT_MODE;
                NullChecks.checkParam(profileEditFragment, "this$0");
                ((ProfileEditBinding) profileEditFragment.getBinding()).firstNameLayout.setError("");
                ((ProfileEditBinding) profileEditFragment.getBinding()).lastNameLayout.setError("");
                CharSequence text = ((ProfileEditBinding) profileEditFragment.getBinding()).firstNameInput.getText();
                if (text == null || text.length() == 0) {
                    ((ProfileEditBinding) profileEditFragment.getBinding()).firstNameLayout.setError(profileEditFragment.getString(R.string.first_name));
                    i2 = 0;
                } else {
                    CharSequence text2 = ((ProfileEditBinding) profileEditFragment.getBinding()).lastNameInput.getText();
                    if (text2 == null || text2.length() == 0) {
                        ((ProfileEditBinding) profileEditFragment.getBinding()).lastNameLayout.setError(profileEditFragment.getString(R.string.last_name));
                        i2 = 0;
                    }
                }
                if (i2 != 0) {
                    View view3 = ((ProfileEditBinding) profileEditFragment.getBinding()).progressBar;
                    NullChecks.checkValue(view3, "binding.progressBar");
                    view3.setVisibility(0);
                    LoginData loginData2 = profileEditFragment.loginData;
                    if (loginData2 != null) {
                        ProfileViewModel profileViewModel2 = (ProfileViewModel) profileEditFragment.getViewModel();
                        DefaultData defaultData2 = profileEditFragment.defaultData;
                        if (defaultData2 != null) {
                            ApiVersionInfo api_version_info2 = defaultData2.getApi_version_info();
                            ApiAmsWcGetUserProfile api_ams_wc_get_user_profile = api_version_info2 != null ? api_version_info2.getApi_ams_wc_get_user_profile() : null;
                            String apiUrl2 = api_ams_wc_get_user_profile != null ? api_ams_wc_get_user_profile.getApiUrl() : null;
                            NullChecks.checkNotNull(apiUrl2);
                            String str6 = loginData2.getToken_type() + ' ' + loginData2.getAccess_token();
                            HashMap<String, Object> arrayMap2 = new HashMap<>();
                            arrayMap2.put("first_name", String.valueOf(((ProfileEditBinding) profileEditFragment.getBinding()).firstNameInput.getText()));
                            arrayMap2.put("last_name", String.valueOf(((ProfileEditBinding) profileEditFragment.getBinding()).lastNameInput.getText()));
                            AppSingleton appSingleton2 = AppSingleton.INSTANCE;
                            NullChecks.checkParam(str6, "token");
                            ApiConstants.launch(CoroutineScopes.viewModelScope(profileViewModel2), null, 0, new ProfileEditContinuation(profileViewModel2, apiUrl2, str6, arrayMap2, null), 3);
                            return;
                        }
                        NullChecks.throwUninitialized("defaultData");
                        throw null;
                    }
                    return;
                }
                return;
            case 10:
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) this.target;
                int i12 = GettingStartedFragment.NO_ACTION;
                NullChecks.checkParam(gettingStartedFragment, "this$0");
                String str7 = ApiConstants.ADS_KEY_ONE;
                String str8 = ApiConstants.ADS_KEY_TWO;
                String str9 = ShopHelper.pendingMessage;
                Context requireContext6 = gettingStartedFragment.requireContext();
                NullChecks.checkValue(requireContext6, "requireContext()");
                String string = gettingStartedFragment.getString(R.string.app_name);
                NullChecks.checkValue(string, "getString(R.string.app_name)");
                ShopHelper.saveCredentials(requireContext6, str7, str8, string);
                View view4 = ((DefaultDataBinding) gettingStartedFragment.getBinding()).progressBar;
                NullChecks.checkValue(view4, "binding.progressBar");
                view4.setVisibility(0);
                Context requireContext7 = gettingStartedFragment.requireContext();
                NullChecks.checkValue(requireContext7, "requireContext()");
                if (!ShopHelper.isNetworkAvailable(requireContext7)) {
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = new AppPrefs();
                    }
                    AppPrefs appPrefs = AppPrefs.instance;
                    NullChecks.checkNotNull(appPrefs);
                    Context requireContext8 = gettingStartedFragment.requireContext();
                    NullChecks.checkValue(requireContext8, "requireContext()");
                    gettingStartedFragment.navigateToHome(AppPrefs.Companion.getDefaultData(requireContext8));
                    return;
                }
                AppConfigViewModel appConfigViewModel = (AppConfigViewModel) gettingStartedFragment.getViewModel();
                String concat = ApiConfig.INSTANCE.getBaseUrl().concat("/api/default");
                NullChecks.checkParam(concat, "url");
                ApiConstants.launch(CoroutineScopes.viewModelScope(appConfigViewModel), null, 0, new SplashDefaultDataV2Coroutine(appConfigViewModel, concat, null), 3);
                ((AppConfigViewModel) gettingStartedFragment.getViewModel()).primaryDefaultData.observe(gettingStartedFragment.getViewLifecycleOwner(), new DefaultDataObserver(gettingStartedFragment));
                return;
            case 11:
                BlogListFragment3 blogListFragment3 = (BlogListFragment3) this.target;
                int i13 = BlogListFragment3.DEFAULT_VALUE;
                NullChecks.checkParam(blogListFragment3, "this$0");
                blogListFragment3.viewStyle = "list";
                Context requireContext9 = blogListFragment3.requireContext();
                NullChecks.checkValue(requireContext9, "requireContext()");
                String str10 = blogListFragment3.viewStyle;
                NullChecks.checkParam(str10, "value");
                SharedPreferences sharedPreferences3 = requireContext9.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putString("blogViewType", str10);
                edit3.apply();
                blogListFragment3.setupViews();
                return;
            case 12:
                RedeemRewardsFragment redeemRewardsFragment = (RedeemRewardsFragment) this.target;
                int i14 = RedeemRewardsFragment.INITIAL_VALUE;
                NullChecks.checkParam(redeemRewardsFragment, "this$0");
                View view5 = ((InputFormBinding) redeemRewardsFragment.getBinding()).progressBar;
                NullChecks.checkValue(view5, "binding.progressBar");
                view5.setVisibility(0);
                String valueOf = String.valueOf(((InputFormBinding) redeemRewardsFragment.getBinding()).inputField.getText());
                if (TextUtils.isDigitsOnly(valueOf)) {
                    if (valueOf.length() != 0) {
                        i2 = 0;
                    }
                    if (i2 == 0) {
                        try {
                            if (Integer.parseInt(valueOf) > redeemRewardsFragment.availablePoints) {
                                String str11 = redeemRewardsFragment.getResources().getString(R.string.cantEnter) + ' ' + redeemRewardsFragment.availablePoints;
                                RewardsData rewardsData = redeemRewardsFragment.rewardsData;
                                String wc_points_rewards_cart_max_discount = rewardsData != null ? rewardsData.getWc_points_rewards_cart_max_discount() : null;
                                if (wc_points_rewards_cart_max_discount != null) {
                                    float parseFloat = Float.parseFloat(wc_points_rewards_cart_max_discount);
                                    Locale locale = Locale.ENGLISH;
                                    Object[] objArr = {Float.valueOf(parseFloat)};
                                    String format = String.format(locale, "%.2f", Arrays.copyOf(objArr, objArr.length));
                                    NullChecks.checkValue(format, "format(locale, this, *args)");
                                    RewardsData rewardsData2 = redeemRewardsFragment.rewardsData;
                                    String amountToPointsText = RedeemRewardsFragment.amountToPointsText(Float.parseFloat(format), rewardsData2 != null ? rewardsData2.getWc_points_rewards_redeem_points_ratio() : null);
                                    str11 = redeemRewardsFragment.getResources().getString(R.string.cantEnter) + ' ' + amountToPointsText;
                                }
                                redeemRewardsFragment.showCouponError(str11);
                                return;
                            } else if (NullChecks.areEqual(valueOf, "0")) {
                                redeemRewardsFragment.showCouponError("Please enter your reward points");
                                return;
                            } else if (Double.parseDouble(valueOf) < redeemRewardsFragment.minimumRedeemPoints) {
                                redeemRewardsFragment.showCouponError("You haven't met the minimum points to redeem");
                                return;
                            } else {
                                redeemRewardsFragment.fetchEffectiveDiscount();
                                ((InputFormBinding) redeemRewardsFragment.getBinding()).inputField.setEnabled(false);
                                return;
                            }
                        } catch (NumberFormatException unused) {
                            redeemRewardsFragment.showCouponError("Please enter a smaller number");
                            return;
                        }
                    } else {
                        redeemRewardsFragment.showCouponError("Please enter your reward points");
                        return;
                    }
                } else {
                    redeemRewardsFragment.showCouponError("Please enter digits");
                    return;
                }
            case 13:
                ShippingDetailsFragment shippingDetailsFragment2 = (ShippingDetailsFragment) this.target;
                int i15 = ShippingDetailsFragment.ZERO_INDEX;
                NullChecks.checkParam(shippingDetailsFragment2, "this$0");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).firstNameLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).lastNameLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).countryLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).addressLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).cityLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).stateLayout.setError("");
                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).zipLayout.setError("");
                View formParent = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).formParent;
                NullChecks.checkValue(formParent, "binding.clShippingFormParent");
                // The address form is only validated while it is shown.
                if (formParent.getVisibility() == 0) {
                    CharSequence text3 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).firstNameInput.getText();
                    if (text3 == null || text3.length() == 0) {
                        ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).firstNameLayout.setError(shippingDetailsFragment2.getString(R.string.first_name));
                        i2 = 0;
                    } else {
                        CharSequence text4 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).lastNameInput.getText();
                        if (text4 == null || text4.length() == 0) {
                            ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).lastNameLayout.setError(shippingDetailsFragment2.getString(R.string.last_name));
                            i2 = 0;
                        } else {
                            CharSequence text5 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).countryInput.getText();
                            if (text5 == null || text5.length() == 0) {
                                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).countryLayout.setError(shippingDetailsFragment2.getString(R.string.shipping_country));
                                i2 = 0;
                            } else {
                                CharSequence text6 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).addressInput.getText();
                                if (text6 == null || text6.length() == 0) {
                                    ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).addressLayout.setError(shippingDetailsFragment2.getString(R.string.enter_shipping_address));
                                    i2 = 0;
                                } else {
                                    CharSequence text7 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).cityInput.getText();
                                    if (text7 == null || text7.length() == 0) {
                                        ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).cityLayout.setError(shippingDetailsFragment2.getString(R.string.shipping_city));
                                        i2 = 0;
                                    } else {
                                        CharSequence text8 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).stateInput.getText();
                                        if (text8 == null || text8.length() == 0) {
                                            ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).stateLayout.setError(shippingDetailsFragment2.getString(R.string.shipping_state));
                                            i2 = 0;
                                        } else {
                                            CharSequence text9 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).zipInput.getText();
                                            if (text9 == null || text9.length() == 0) {
                                                ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).zipLayout.setError(shippingDetailsFragment2.getString(R.string.billing_zipcode));
                                                i2 = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (i2 != 0) {
                    if (shippingDetailsFragment2.shipDiffAddress) {
                        String obj2 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).countryInput.getText().toString();
                        List<CountryDataItem> list = shippingDetailsFragment2.mainCountriesList;
                        if (list != null) {
                            ArrayList arrayList = new ArrayList();
                            for (Object obj3 : list) {
                                if (StringMatcher.containsIgnoreCase(((CountryDataItem) obj3).getName(), obj2, true)) {
                                    arrayList.add(obj3);
                                }
                            }
                            String obj4 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).stateInput.getText().toString();
                            if (!arrayList.isEmpty()) {
                                CountryDataItem countryDataItem = (CountryDataItem) Collections.firstItem(arrayList);
                                String code = countryDataItem.getCode();
                                List<State> states = countryDataItem.getStates();
                                ArrayList arrayList2 = new ArrayList();
                                for (Object obj5 : states) {
                                    if (StringMatcher.containsIgnoreCase(((State) obj5).getName(), obj4, true)) {
                                        arrayList2.add(obj5);
                                    }
                                }
                                if (!arrayList2.isEmpty()) {
                                    obj4 = ((State) Collections.firstItem(arrayList2)).getCode();
                                }
                                obj2 = code;
                            }
                            shippingDetailsFragment2.shipping = new Shipping(String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).addressInput.getText()), String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).address2Input.getText()), String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).cityInput.getText()), String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).companyInput.getText()), obj2, String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).firstNameInput.getText()), String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).lastNameInput.getText()), String.valueOf(((ShippingFormBinding) shippingDetailsFragment2.getBinding()).zipInput.getText()), obj4);
                        } else {
                            NullChecks.throwUninitialized("mainCountriesList");
                            throw null;
                        }
                    } else {
                        LoginData loginData3 = shippingDetailsFragment2.loginData;
                        if (loginData3 == null || shippingDetailsFragment2.fromCartScreen) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            AppPrefs appPrefs2 = AppPrefs.instance;
                            NullChecks.checkNotNull(appPrefs2);
                            Context requireContext10 = shippingDetailsFragment2.requireContext();
                            NullChecks.checkValue(requireContext10, "requireContext()");
                            Billing localBillingData = AppPrefs.Companion.getLocalBillingData(requireContext10);
                            if (localBillingData != null) {
                                shippingDetailsFragment2.shipping = new Shipping(localBillingData.getAddress_1(), localBillingData.getAddress_2(), localBillingData.getCity(), localBillingData.getCompany(), localBillingData.getCountry(), localBillingData.getFirst_name(), localBillingData.getLast_name(), localBillingData.getPostcode(), localBillingData.getState());
                            }
                        } else {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            AppPrefs appPrefs3 = AppPrefs.instance;
                            NullChecks.checkNotNull(appPrefs3);
                            Context requireContext11 = shippingDetailsFragment2.requireContext();
                            NullChecks.checkValue(requireContext11, "requireContext()");
                            UserProfileData userProfileData = AppPrefs.Companion.getUserProfileData(requireContext11);
                            if (userProfileData != null) {
                                Billing billing = userProfileData.getBilling();
                                if (billing != null) {
                                    shippingDetailsFragment2.shipping = new Shipping(billing.getAddress_1(), billing.getAddress_2(), billing.getCity(), billing.getCompany(), billing.getCountry(), billing.getFirst_name(), billing.getLast_name(), billing.getPostcode(), billing.getState());
                                }
                            }
                        }
                    }
                    if (shippingDetailsFragment2.shipping != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("shipping details are --------------- ");
                        Shipping shipping = shippingDetailsFragment2.shipping;
                        if (shipping != null) {
                            sb.append(shipping);
                            String sb2 = sb.toString();
                            NullChecks.checkParam(sb2, "text");
                            LogUtils.log(ShippingDetailsFragment.class.getName(), sb2);
                            if (shippingDetailsFragment2.fromCartScreen) {
                                if (AppPrefs.instance == null) {
                                    AppPrefs.instance = new AppPrefs();
                                }
                                AppPrefs appPrefs4 = AppPrefs.instance;
                                NullChecks.checkNotNull(appPrefs4);
                                Context requireContext12 = shippingDetailsFragment2.requireContext();
                                NullChecks.checkValue(requireContext12, "requireContext()");
                                Shipping shipping2 = shippingDetailsFragment2.shipping;
                                if (shipping2 != null) {
                                    AppPrefs.saveLocalShippingData(requireContext12, shipping2);
                                    AddressFragment addressFragment2 = new AddressFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putBoolean("from_cart_screen", shippingDetailsFragment2.fromCartScreen);
                                    addressFragment2.setArguments(bundle3);
                                    shippingDetailsFragment2.navigateTo(addressFragment2);
                                    return;
                                }
                                NullChecks.throwUninitialized("shippingDetails");
                                throw null;
                            }
                            LoginData loginData4 = shippingDetailsFragment2.loginData;
                            if (loginData4 != null) {
                                View view6 = ((ShippingFormBinding) shippingDetailsFragment2.getBinding()).progressBar;
                                NullChecks.checkValue(view6, "binding.progressBar");
                                view6.setVisibility(0);
                                ShippingViewModel shippingViewModel = (ShippingViewModel) shippingDetailsFragment2.getViewModel();
                                DefaultData defaultData3 = shippingDetailsFragment2.defaultData;
                                if (defaultData3 != null) {
                                    ApiVersionInfo api_version_info3 = defaultData3.getApi_version_info();
                                    ApiAmsWcGetUserProfile api_ams_wc_get_user_profile2 = api_version_info3 != null ? api_version_info3.getApi_ams_wc_get_user_profile() : null;
                                    String apiUrl3 = api_ams_wc_get_user_profile2 != null ? api_ams_wc_get_user_profile2.getApiUrl() : null;
                                    NullChecks.checkNotNull(apiUrl3);
                                    String str13 = loginData4.getToken_type() + ' ' + loginData4.getAccess_token();
                                    HashMap<String, Object> arrayMap3 = new HashMap<>();
                                    Shipping shipping3 = shippingDetailsFragment2.shipping;
                                    if (shipping3 != null) {
                                        arrayMap3.put("shipping", shipping3);
                                        AppSingleton appSingleton3 = AppSingleton.INSTANCE;
                                        NullChecks.checkParam(str13, "token");
                                        ApiConstants.launch(CoroutineScopes.viewModelScope(shippingViewModel), null, 0, new UpdateShippingDetailsContinuation(shippingViewModel, apiUrl3, str13, arrayMap3, null), 3);
                                        return;
                                    }
                                    NullChecks.throwUninitialized("shippingDetails");
                                    throw null;
                                }
                                NullChecks.throwUninitialized("defaultData");
                                throw null;
                            }
                            return;
                        }
                        NullChecks.throwUninitialized("shippingDetails");
                        throw null;
                    }
                    String string2 = shippingDetailsFragment2.getString(R.string.some_error_occured);
                    NullChecks.checkValue(string2, "getString(R.string.some_error_occured)");
                    ViewUtils.showMessage(shippingDetailsFragment2, string2);
                    return;
                }
                return;
            case 14:
                AMSConsentView aMSConsentView = (AMSConsentView) this.target;
                int i16 = AMSConsentView.DEFAULT_MODE;
                NullChecks.checkParam(aMSConsentView, "this$0");
                ConsentListener consentListener = aMSConsentView.consentListener;
                if (consentListener != null) {
                    consentListener.onConsentAccepted();
                    return;
                }
                return;
            case 15:
                AMSPostListView aMSPostListView = (AMSPostListView) this.target;
                int i17 = AMSPostListView.DEFAULT_MODE;
                NullChecks.checkParam(aMSPostListView, "this$0");
                PostListListener postListListener = aMSPostListView.postListListener;
                if (postListListener != null) {
                    postListListener.onActionClick();
                }
                aMSPostListView.prepareRetry();
                return;
            case 16:
                AMSForgotPasswordView aMSForgotPasswordView = (AMSForgotPasswordView) this.target;
                int i18 = AMSForgotPasswordView.DEFAULT_MODE;
                NullChecks.checkParam(aMSForgotPasswordView, "this$0");
                TextInputLayout textInputLayout = aMSForgotPasswordView.tilEmail;
                if (textInputLayout == null) {
                    NullChecks.throwUninitialized("tilEmail");
                    throw null;
                }
                textInputLayout.setError("");
                AppCompatEditText emailField = aMSForgotPasswordView.etEmail;
                if (emailField == null) {
                    NullChecks.throwUninitialized("etEmail");
                    throw null;
                } else if (String.valueOf(emailField.getText()).length() != 0) {
                    AppCompatEditText emailField2 = aMSForgotPasswordView.etEmail;
                    if (emailField2 == null) {
                        NullChecks.throwUninitialized("etEmail");
                        throw null;
                    }
                    String valueOf2 = String.valueOf(emailField2.getText());
                    if (!Patterns.EMAIL_ADDRESS.matcher(valueOf2).matches()) {
                        TextInputLayout textInputLayout2 = aMSForgotPasswordView.tilEmail;
                        if (textInputLayout2 != null) {
                            ForgotPasswordTexts forgotPasswordTexts = aMSForgotPasswordView.forgotPasswordTexts;
                            textInputLayout2.setError(forgotPasswordTexts != null ? forgotPasswordTexts.invalidEmailMessage : null);
                            return;
                        }
                        NullChecks.throwUninitialized("tilEmail");
                        throw null;
                    }
                    ForgotPasswordListener forgotPasswordListener = aMSForgotPasswordView.forgotPasswordListener;
                    if (forgotPasswordListener != null) {
                        AppCompatEditText emailField3 = aMSForgotPasswordView.etEmail;
                        if (emailField3 != null) {
                            forgotPasswordListener.sendResetLink(String.valueOf(emailField3.getText()));
                        } else {
                            NullChecks.throwUninitialized("etEmail");
                            throw null;
                        }
                    }
                    return;
                } else {
                    TextInputLayout textInputLayout3 = aMSForgotPasswordView.tilEmail;
                    if (textInputLayout3 != null) {
                        ForgotPasswordTexts forgotPasswordTexts2 = aMSForgotPasswordView.forgotPasswordTexts;
                        textInputLayout3.setError(forgotPasswordTexts2 != null ? forgotPasswordTexts2.emptyEmailMessage : null);
                        return;
                    }
                    NullChecks.throwUninitialized("tilEmail");
                    throw null;
                }
            case 17:
                AMSMyAppsView aMSMyAppsView = (AMSMyAppsView) this.target;
                int i19 = AMSMyAppsView.DEFAULT_MODE;
                NullChecks.checkParam(aMSMyAppsView, "this$0");
                MyAppsListener myAppsListener = aMSMyAppsView.myAppsListener;
                if (myAppsListener != null) {
                    myAppsListener.openWebsite();
                    return;
                }
                return;
            case 18:
                AMSNewSliderMenu aMSNewSliderMenu = (AMSNewSliderMenu) this.target;
                int i20 = AMSNewSliderMenu.DEFAULT_MODE;
                NullChecks.checkParam(aMSNewSliderMenu, "this$0");
                SideMenuListener sliderMenuListener = aMSNewSliderMenu.sliderMenuListener;
                if (sliderMenuListener != null) {
                    sliderMenuListener.onMenuClick();
                    return;
                }
                return;
            case 19:
                AMSSubSideMenuView aMSSubSideMenuView = (AMSSubSideMenuView) this.target;
                int i21 = AMSSubSideMenuView.DEFAULT_MODE;
                NullChecks.checkParam(aMSSubSideMenuView, "this$0");
                ArrayList<SideMenuItem> arrayList3 = aMSSubSideMenuView.menuStack;
                if (!arrayList3.isEmpty() && arrayList3.size() != 1) {
                    CollectionMutators.sortList(arrayList3);
                    SideMenuItem last = Collections.lastItem(arrayList3);
                    String title = last.title;
                    aMSSubSideMenuView.setTitleName(title != null ? title : obj);
                    List<SideMenuItem> list2 = last.children;
                    TypeChecks.asMutableList(list2);
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    SideMenuAdapter2 sideMenuAdapter2 = aMSSubSideMenuView.F;
                    if (sideMenuAdapter2 != null) {
                        sideMenuAdapter2.items = list2;
                        sideMenuAdapter2.notifyDataSetChanged();
                    } else {
                        SideMenuAdapter sideMenuAdapter = aMSSubSideMenuView.sideMenuAdapter;
                        if (sideMenuAdapter != null) {
                            sideMenuAdapter.items = list2;
                            sideMenuAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                } else {
                    if (arrayList3.size() == 1) {
                        CollectionMutators.sortList(arrayList3);
                    }
                    SideMenuListener sideMenuListener = aMSSubSideMenuView.sideMenuListener;
                    if (sideMenuListener != null) {
                        sideMenuListener.onSubMenuClose();
                        return;
                    }
                    return;
                }
            case 20:
                CancellableDialog cancellableDialog = (CancellableDialog) this.target;
                int i22 = CancellableDialog.DEFAULT_STATE;
                NullChecks.checkParam(cancellableDialog, "this$0");
                cancellableDialog.cancel();
                return;
            case 22:
                ((EndIconHandler) this.target).onEndIconClick();
                return;
            default:
                PasswordToggleHandler passwordToggleHandler = (PasswordToggleHandler) this.target;
                TextView editText = passwordToggleHandler.editText;
                if (editText != null) {
                    int selectionEnd = editText.getSelectionEnd();
                    TextView editText2 = passwordToggleHandler.editText;
                    if (editText2 == null || !(editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHandler.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleHandler.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHandler.editText.setSelection(selectionEnd);
                    }
                    passwordToggleHandler.refreshState();
                    return;
                }
                return;
        }
    }
}
