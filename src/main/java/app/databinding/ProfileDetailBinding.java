/*
 * Bundles a RelativeLayout root with an AMSTitleBar and two parallel groups named Irad and
 * Project. Each group has a button, a CardView, an ImageView, a LinearLayout, a RecyclerView and
 * three TextViews. Alongside them are a NestedScrollView, a second RelativeLayout, and the
 * TextViews tvAlias, tvAmpersand, tvTap and tvTitle. The caller passes all twenty-three views to
 * the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ProfileDetailBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AMSTitleBar titleBar;

  @NonNull
  public final AMSButtonView btnIrad;

  /**
   * The project button is named btnProjectBack while its counterpart is btnIrad, so the two groups
   * do not share one naming pattern here. Match buttons by field, not by suffix.
   */
  @NonNull
  public final AMSButtonView btnProjectBack;

  @NonNull
  public final CardView cardIrad;

  @NonNull
  public final CardView cardProject;

  @NonNull
  public final ImageView ivIrad;

  @NonNull
  public final ImageView ivProject;

  @NonNull
  public final LinearLayout llIrad;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * rlChildContent is a RelativeLayout like the root but a separate view; getRoot returns
   * rootView, not this one.
   */
  @NonNull
  public final RelativeLayout rlChildContent;

  @NonNull
  public final RecyclerView rvIrad;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvAmpersand;

  @NonNull
  public final TextView tvIradTab;

  @NonNull
  public final TextView tvProjectTab;

  @NonNull
  public final TextView tvResearchIrad;

  @NonNull
  public final TextView tvResearchProject;

  @NonNull
  public final TextView tvSubtitleIrad;

  @NonNull
  public final TextView tvSubtitleProject;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final TextView tvTitle;

  /**
   * Irad and Project views alternate in the parameter list (btnIrad, btnProjectBack, cardIrad,
   * cardProject and so on). Each pair shares a type, so swapping the two compiles and wires one
   * group's view into the other's field.
   */
  public ProfileDetailBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull AMSButtonView btnIrad, @NonNull AMSButtonView btnProjectBack,
      @NonNull CardView cardIrad, @NonNull CardView cardProject, @NonNull ImageView ivIrad,
      @NonNull ImageView ivProject, @NonNull LinearLayout llIrad, @NonNull LinearLayout llProject,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlChildContent,
      @NonNull RecyclerView rvIrad, @NonNull RecyclerView rvProject, @NonNull TextView tvAlias,
      @NonNull TextView tvAmpersand, @NonNull TextView tvIradTab, @NonNull TextView tvProjectTab,
      @NonNull TextView tvResearchIrad, @NonNull TextView tvResearchProject,
      @NonNull TextView tvSubtitleIrad, @NonNull TextView tvSubtitleProject,
      @NonNull TextView tvTap, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnIrad = btnIrad;
    this.btnProjectBack = btnProjectBack;
    this.cardIrad = cardIrad;
    this.cardProject = cardProject;
    this.ivIrad = ivIrad;
    this.ivProject = ivProject;
    this.llIrad = llIrad;
    this.llProject = llProject;
    this.nestedScrollView = nestedScrollView;
    this.rlChildContent = rlChildContent;
    this.rvIrad = rvIrad;
    this.rvProject = rvProject;
    this.tvAlias = tvAlias;
    this.tvAmpersand = tvAmpersand;
    this.tvIradTab = tvIradTab;
    this.tvProjectTab = tvProjectTab;
    this.tvResearchIrad = tvResearchIrad;
    this.tvResearchProject = tvResearchProject;
    this.tvSubtitleIrad = tvSubtitleIrad;
    this.tvSubtitleProject = tvSubtitleProject;
    this.tvTap = tvTap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
