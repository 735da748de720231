/*
 * Groups the views of one screen into final public fields: a root ConstraintLayout, an
 * AmsComposeView, an AMSTitleBar, nine ConstraintLayouts, one ImageView, five TextViews and eight
 * plain View fields. There is no bind or inflate here, so the caller finds each view itself and
 * passes all twenty-five to the constructor. getRoot hands back the root so it can be attached or
 * set as content.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ComposeHomeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AmsComposeView composeView;

  @NonNull
  public final AMSTitleBar titleBar;

  /**
   * tvTitle through tvTitle8 are typed as ConstraintLayout, not TextView, so TextView methods such
   * as setText are not available on them.
   */
  @NonNull
  public final ConstraintLayout tvTitle;

  @NonNull
  public final ConstraintLayout tvTitle1;

  @NonNull
  public final ConstraintLayout tvTitle2;

  @NonNull
  public final ConstraintLayout tvTitle3;

  @NonNull
  public final ConstraintLayout tvTitle4;

  @NonNull
  public final ConstraintLayout tvTitle5;

  @NonNull
  public final ConstraintLayout tvTitle6;

  @NonNull
  public final ConstraintLayout tvTitle7;

  @NonNull
  public final ConstraintLayout tvTitle8;

  @NonNull
  public final ImageView vwColor;

  @NonNull
  public final TextView vwColorContent;

  @NonNull
  public final TextView vwColorFontSize;

  @NonNull
  public final TextView vwContent;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSubheading;

  /**
   * The eight fields from here down are typed only as View, so any call specific to a widget needs
   * a cast by the caller.
   */
  @NonNull
  public final View vwFontFamily;

  @NonNull
  public final View vwFontSize;

  @NonNull
  public final View vwFontStyle;

  @NonNull
  public final View vwFontWeight;

  @NonNull
  public final View vwTextAlign;

  @NonNull
  public final View vwTextDecoration;

  @NonNull
  public final View vwTextWrap;

  @NonNull
  public final View vwDivider;

  /**
   * Every argument is positional and many share a type, so swapping two ConstraintLayout or
   * TextView arguments compiles but binds the wrong view. The assignments below keep the same
   * order as the parameters.
   */
  public ComposeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmsComposeView composeView, @NonNull AMSTitleBar titleBar,
      @NonNull ConstraintLayout tvTitle, @NonNull ConstraintLayout tvTitle1,
      @NonNull ConstraintLayout tvTitle2, @NonNull ConstraintLayout tvTitle3,
      @NonNull ConstraintLayout tvTitle4, @NonNull ConstraintLayout tvTitle5,
      @NonNull ConstraintLayout tvTitle6, @NonNull ConstraintLayout tvTitle7,
      @NonNull ConstraintLayout tvTitle8, @NonNull ImageView vwColor,
      @NonNull TextView vwColorContent, @NonNull TextView vwColorFontSize,
      @NonNull TextView vwContent, @NonNull TextView tvHeading, @NonNull TextView tvSubheading,
      @NonNull View vwFontFamily, @NonNull View vwFontSize,
      @NonNull View vwFontStyle, @NonNull View vwFontWeight, @NonNull View vwTextAlign,
      @NonNull View vwTextDecoration, @NonNull View vwTextWrap, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.vwColor = vwColor;
    this.vwColorContent = vwColorContent;
    this.vwColorFontSize = vwColorFontSize;
    this.vwContent = vwContent;
    this.tvHeading = tvHeading;
    this.tvSubheading = tvSubheading;
    this.vwFontFamily = vwFontFamily;
    this.vwFontSize = vwFontSize;
    this.vwFontStyle = vwFontStyle;
    this.vwFontWeight = vwFontWeight;
    this.vwTextAlign = vwTextAlign;
    this.vwTextDecoration = vwTextDecoration;
    this.vwTextWrap = vwTextWrap;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root held since construction; this is the view to attach or set as content.
    return rootView;
  }

}
