package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.belrenia.android.R;

public final class FragmentProfileBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final AmsComposeView amsComposeView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clOrders;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clRewards;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View vwAddress;

  @NonNull
  public final View vwLogin;

  @NonNull
  public final View vwLogout;

  @NonNull
  public final View vwOrders;

  @NonNull
  public final View vwPassword;

  @NonNull
  public final View vwProfile;

  @NonNull
  public final View vwRewards;

  @NonNull
  public final View vwSettings;

  public FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AMSTitleBar amsTitleBar,
      @NonNull AmsComposeView amsComposeView,
      @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clChat,
      @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clOrders,
      @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clProfile,
      @NonNull ConstraintLayout clRewards,
      @NonNull ConstraintLayout clSettings,
      @NonNull ImageView ivChat,
      @NonNull TextView tvChat,
      @NonNull TextView tvEmail,
      @NonNull TextView tvRewards,
      @NonNull TextView tvUsername,
      @NonNull TextView tvVersionName,
      @NonNull View vwAddress,
      @NonNull View vwLogin,
      @NonNull View vwLogout,
      @NonNull View vwOrders,
      @NonNull View vwPassword,
      @NonNull View vwProfile,
      @NonNull View vwRewards,
      @NonNull View vwSettings) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.amsComposeView = amsComposeView;
    this.clAddress = clAddress;
    this.clChat = clChat;
    this.clLogin = clLogin;
    this.clLogout = clLogout;
    this.clOrders = clOrders;
    this.clPassword = clPassword;
    this.clProfile = clProfile;
    this.clRewards = clRewards;
    this.clSettings = clSettings;
    this.ivChat = ivChat;
    this.tvChat = tvChat;
    this.tvEmail = tvEmail;
    this.tvRewards = tvRewards;
    this.tvUsername = tvUsername;
    this.tvVersionName = tvVersionName;
    this.vwAddress = vwAddress;
    this.vwLogin = vwLogin;
    this.vwLogout = vwLogout;
    this.vwOrders = vwOrders;
    this.vwPassword = vwPassword;
    this.vwProfile = vwProfile;
    this.vwRewards = vwRewards;
    this.vwSettings = vwSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = rootView.findViewById(id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.ams_compose_view;
      AmsComposeView amsComposeView = rootView.findViewById(id);
      if (amsComposeView == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_chat;
      ConstraintLayout clChat = rootView.findViewById(id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = rootView.findViewById(id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.cl_orders;
      ConstraintLayout clOrders = rootView.findViewById(id);
      if (clOrders == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = rootView.findViewById(id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = rootView.findViewById(id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cl_rewards;
      ConstraintLayout clRewards = rootView.findViewById(id);
      if (clRewards == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = rootView.findViewById(id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      TextView tvRewards = rootView.findViewById(id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.vw_address;
      View vwAddress = rootView.findViewById(id);
      if (vwAddress == null) {
        break missingId;
      }

      id = R.id.vw_login;
      View vwLogin = rootView.findViewById(id);
      if (vwLogin == null) {
        break missingId;
      }

      id = R.id.vw_logout;
      View vwLogout = rootView.findViewById(id);
      if (vwLogout == null) {
        break missingId;
      }

      id = R.id.vw_orders;
      View vwOrders = rootView.findViewById(id);
      if (vwOrders == null) {
        break missingId;
      }

      id = R.id.vw_password;
      View vwPassword = rootView.findViewById(id);
      if (vwPassword == null) {
        break missingId;
      }

      id = R.id.vw_profile;
      View vwProfile = rootView.findViewById(id);
      if (vwProfile == null) {
        break missingId;
      }

      id = R.id.vw_rewards;
      View vwRewards = rootView.findViewById(id);
      if (vwRewards == null) {
        break missingId;
      }

      id = R.id.vw_settings;
      View vwSettings = rootView.findViewById(id);
      if (vwSettings == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, amsTitleBar, amsComposeView, clAddress, clChat, clLogin, clLogout, clOrders, clPassword, clProfile, clRewards, clSettings, ivChat, tvChat, tvEmail, tvRewards, tvUsername, tvVersionName, vwAddress, vwLogin, vwLogout, vwOrders, vwPassword, vwProfile, vwRewards, vwSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
