/*
 * Collects stateless helpers for views, number and HTML formatting, color conversion, type
 * comparison, layout geometry and a few platform requests, exposed as JvmStatic functions and
 * JvmField constants on the companion. The companion's constants are the only shared state:
 * attribute id arrays, hex digit tables, color matrices, a white point, a BooleanHolder and the
 * INSTANCE singleton, all created once when the companion loads. Most helpers stand alone, but
 * formatValue builds on htmlToText and roundTo2Decimals, isEquivalentType and isEquivalentNode
 * recurse into each other, getLayoutSize relies on getRootNode, and labToArgb scales by
 * whitePointD65 before calling ColorConverter. The parsing helpers return zero on bad input
 * instead of throwing.
 */
package ads

import graph.AccessToken
import graph.GraphException
import graph.GraphRequest
import graph.HttpMethod

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.internal.measurement.h9_2
import com.google.android.material.snackbar.Snackbar

import colors.ColorConverter
import common.Helpers
import concurrent.BlockThread
import coordinates.LayoutCoordinates
import dbsupport.SupportCursorFactory
import dimension.IntSize
import dimension.LayoutDirection
import drawing.DrawStyles
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import geometry.Rect
import geometry.Size
import graphapi.RequestCallback
import graphics.Colors
import graphics.Shadow
import holders.BooleanHolder
import app.request.ImageRequest
import intl.LocaleSource
import layoutnode.MeasuredNode
import layoutnode.NodeCoordinator
import measurement.ValueSupplier
import offsets.Offsets
import placeholder.ShimmerPlaceholder
import res.ResourcesHelper

import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

import text.DefaultForeground
import text.ParagraphDefaults
import text.ParagraphStyle
import text.SpanDefaults
import text.SpanStyle
import text.TextStyle

import textstyle.BaselineShift
import textstyle.Hyphens
import textstyle.LineBreak
import textstyle.TextAlign
import textstyle.TextDecoration
import textstyle.TextDirection
import textstyle.TextGeometricTransform
import textstyle.TextIndent
import textstyle.TextMotion

import types.Variance

import typesystem.SimpleTypeMarker
import typesystem.TypeMarker
import typesystem.TypeSystemContext

import units.UnitChecks

import viewsupport.ViewComponent

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

/**
 * Implements ViewComponent and ValueSupplier, but its only instance member is getAppInstanceId;
 * every helper lives in the companion and needs no instance.
 */
class ViewUtils() : ViewComponent, ValueSupplier {
    /**
     * Each member here is JvmField or JvmStatic, so Java callers reach them as plain static fields
     * and methods of ViewUtils rather than through a Companion object.
     */
    companion object {
        /**
         * Each IntArray below lists attribute resource ids, mixing platform android.R.attr ids
         * with ids from two other R classes. When such an array is passed to
         * obtainStyledAttributes, an id's position is the index used to read its value back, so
         * inserting, removing or reordering entries shifts every later index.
         */
        @JvmField
        val AppBarLayoutAttrs: IntArray = intArrayOf(android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, zendesk.chat.R.attr.elevation,
            app.belrenia.android.R.attr.expanded, app.belrenia.android.R.attr.liftOnScroll,
            app.belrenia.android.R.attr.liftOnScrollColor, app.belrenia.android.R.attr.liftOnScrollTargetViewId,
            app.belrenia.android.R.attr.statusBarForeground)
        @JvmField
        val AppBarScrollingAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.layout_scrollEffect,
            app.belrenia.android.R.attr.layout_scrollFlags, app.belrenia.android.R.attr.layout_scrollInterpolator)
        @JvmField
        val BadgeAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.backgroundColor, app.belrenia.android.R.attr.badgeGravity,
            app.belrenia.android.R.attr.badgeRadius, app.belrenia.android.R.attr.badgeTextColor,
            app.belrenia.android.R.attr.badgeWidePadding, app.belrenia.android.R.attr.badgeWithTextRadius,
            app.belrenia.android.R.attr.horizontalOffset, app.belrenia.android.R.attr.horizontalOffsetWithText,
            app.belrenia.android.R.attr.maxCharacterCount, app.belrenia.android.R.attr.number,
            app.belrenia.android.R.attr.verticalOffset, app.belrenia.android.R.attr.verticalOffsetWithText)
        /**
         * The three platform attributes sit at indices 0 to 2 (maxWidth, maxHeight, elevation), so
         * backgroundTint is index 3 and the first behavior attribute is index 4.
         */
        @JvmField
        val BottomSheetAttrs: IntArray = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            zendesk.chat.R.attr.backgroundTint, app.belrenia.android.R.attr.behavior_draggable,
            app.belrenia.android.R.attr.behavior_expandedOffset, app.belrenia.android.R.attr.behavior_fitToContents,
            app.belrenia.android.R.attr.behavior_halfExpandedRatio, app.belrenia.android.R.attr.behavior_hideable,
            app.belrenia.android.R.attr.behavior_peekHeight, app.belrenia.android.R.attr.behavior_saveFlags,
            app.belrenia.android.R.attr.behavior_significantVelocityThreshold,
            app.belrenia.android.R.attr.behavior_skipCollapsed, app.belrenia.android.R.attr.gestureInsetBottomIgnored,
            app.belrenia.android.R.attr.marginLeftSystemWindowInsets,
            app.belrenia.android.R.attr.marginRightSystemWindowInsets,
            app.belrenia.android.R.attr.marginTopSystemWindowInsets,
            app.belrenia.android.R.attr.paddingBottomSystemWindowInsets,
            app.belrenia.android.R.attr.paddingLeftSystemWindowInsets,
            app.belrenia.android.R.attr.paddingRightSystemWindowInsets,
            app.belrenia.android.R.attr.paddingTopSystemWindowInsets, app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay, app.belrenia.android.R.attr.shouldRemoveExpandedCorners)
        @JvmField
        val CardViewAttrs: IntArray = intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight,
            app.belrenia.android.R.attr.cardBackgroundColor, app.belrenia.android.R.attr.cardCornerRadius,
            app.belrenia.android.R.attr.cardElevation, app.belrenia.android.R.attr.cardMaxElevation,
            app.belrenia.android.R.attr.cardPreventCornerOverlap, app.belrenia.android.R.attr.cardUseCompatPadding,
            app.belrenia.android.R.attr.contentPadding, app.belrenia.android.R.attr.contentPaddingBottom,
            app.belrenia.android.R.attr.contentPaddingLeft, app.belrenia.android.R.attr.contentPaddingRight,
            app.belrenia.android.R.attr.contentPaddingTop)
        /**
         * The seven platform ids come first at indices 0 to 6, textAppearance through checkable,
         * so checkedIcon is index 7; the list ends with textStartPadding at index 41.
         */
        @JvmField
        val ChipAttrs: IntArray = intArrayOf(android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            app.belrenia.android.R.attr.checkedIcon, app.belrenia.android.R.attr.checkedIconEnabled,
            app.belrenia.android.R.attr.checkedIconTint, app.belrenia.android.R.attr.checkedIconVisible,
            app.belrenia.android.R.attr.chipBackgroundColor, app.belrenia.android.R.attr.chipCornerRadius,
            app.belrenia.android.R.attr.chipEndPadding, app.belrenia.android.R.attr.chipIcon,
            app.belrenia.android.R.attr.chipIconEnabled, app.belrenia.android.R.attr.chipIconSize,
            app.belrenia.android.R.attr.chipIconTint, app.belrenia.android.R.attr.chipIconVisible,
            app.belrenia.android.R.attr.chipMinHeight, app.belrenia.android.R.attr.chipMinTouchTargetSize,
            app.belrenia.android.R.attr.chipStartPadding, app.belrenia.android.R.attr.chipStrokeColor,
            app.belrenia.android.R.attr.chipStrokeWidth, app.belrenia.android.R.attr.chipSurfaceColor,
            zendesk.chat.R.attr.closeIcon, app.belrenia.android.R.attr.closeIconEnabled,
            app.belrenia.android.R.attr.closeIconEndPadding, app.belrenia.android.R.attr.closeIconSize,
            app.belrenia.android.R.attr.closeIconStartPadding, app.belrenia.android.R.attr.closeIconTint,
            app.belrenia.android.R.attr.closeIconVisible, app.belrenia.android.R.attr.ensureMinTouchTargetSize,
            app.belrenia.android.R.attr.hideMotionSpec, app.belrenia.android.R.attr.iconEndPadding,
            app.belrenia.android.R.attr.iconStartPadding, app.belrenia.android.R.attr.rippleColor,
            app.belrenia.android.R.attr.shapeAppearance, app.belrenia.android.R.attr.shapeAppearanceOverlay,
            app.belrenia.android.R.attr.showMotionSpec, app.belrenia.android.R.attr.textEndPadding,
            app.belrenia.android.R.attr.textStartPadding)
        @JvmField
        val ClockFaceAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.clockFaceBackgroundColor,
            app.belrenia.android.R.attr.clockNumberTextColor)
        @JvmField
        val ClockHandAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.clockHandColor,
            app.belrenia.android.R.attr.materialCircleRadius, app.belrenia.android.R.attr.selectorSize)
        @JvmField
        val FabExtendedBehaviorAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.behavior_autoHide,
            app.belrenia.android.R.attr.behavior_autoShrink)
        @JvmField
        val FloatingActionButtonAttrs: IntArray = intArrayOf(android.R.attr.enabled, zendesk.chat.R.attr.backgroundTint,
            zendesk.chat.R.attr.backgroundTintMode, app.belrenia.android.R.attr.borderWidth,
            zendesk.chat.R.attr.elevation, app.belrenia.android.R.attr.ensureMinTouchTargetSize,
            app.belrenia.android.R.attr.fabCustomSize, app.belrenia.android.R.attr.fabSize,
            app.belrenia.android.R.attr.hideMotionSpec, app.belrenia.android.R.attr.hoveredFocusedTranslationZ,
            app.belrenia.android.R.attr.maxImageSize, app.belrenia.android.R.attr.pressedTranslationZ,
            app.belrenia.android.R.attr.rippleColor, app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay, app.belrenia.android.R.attr.showMotionSpec,
            app.belrenia.android.R.attr.useCompatPadding)
        @JvmField
        val FabBehaviorAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.behavior_autoHide)
        @JvmField
        val ForegroundAttrs: IntArray = intArrayOf(android.R.attr.foreground, android.R.attr.foregroundGravity,
            app.belrenia.android.R.attr.foregroundInsidePadding)
        @JvmField
        val MaterialAutoCompleteAttrs: IntArray = intArrayOf(android.R.attr.inputType, android.R.attr.popupElevation,
            app.belrenia.android.R.attr.simpleItemLayout, app.belrenia.android.R.attr.simpleItemSelectedColor,
            app.belrenia.android.R.attr.simpleItemSelectedRippleColor, app.belrenia.android.R.attr.simpleItems)
        @JvmField
        val MaterialButtonAttrs: IntArray = intArrayOf(android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            zendesk.chat.R.attr.backgroundTint, zendesk.chat.R.attr.backgroundTintMode,
            app.belrenia.android.R.attr.cornerRadius, zendesk.chat.R.attr.elevation, zendesk.chat.R.attr.icon,
            app.belrenia.android.R.attr.iconGravity, app.belrenia.android.R.attr.iconPadding,
            app.belrenia.android.R.attr.iconSize, zendesk.chat.R.attr.iconTint, zendesk.chat.R.attr.iconTintMode,
            app.belrenia.android.R.attr.rippleColor, app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay, app.belrenia.android.R.attr.strokeColor,
            app.belrenia.android.R.attr.strokeWidth, app.belrenia.android.R.attr.toggleCheckedStateOnClick)
        @JvmField
        val MaterialButtonToggleGroupAttrs: IntArray = intArrayOf(android.R.attr.enabled, app.belrenia.android.R.attr.checkedButton,
            app.belrenia.android.R.attr.selectionRequired, app.belrenia.android.R.attr.singleSelection)
        @JvmField
        val MaterialCalendarAttrs: IntArray = intArrayOf(android.R.attr.windowFullscreen, app.belrenia.android.R.attr.dayInvalidStyle,
            app.belrenia.android.R.attr.daySelectedStyle, app.belrenia.android.R.attr.dayStyle,
            app.belrenia.android.R.attr.dayTodayStyle, app.belrenia.android.R.attr.nestedScrollable,
            app.belrenia.android.R.attr.rangeFillColor, app.belrenia.android.R.attr.yearSelectedStyle,
            app.belrenia.android.R.attr.yearStyle, app.belrenia.android.R.attr.yearTodayStyle)
        @JvmField
        val NavigationViewItemAttrs: IntArray = intArrayOf(android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, app.belrenia.android.R.attr.itemFillColor,
            app.belrenia.android.R.attr.itemShapeAppearance, app.belrenia.android.R.attr.itemShapeAppearanceOverlay,
            app.belrenia.android.R.attr.itemStrokeColor, app.belrenia.android.R.attr.itemStrokeWidth,
            app.belrenia.android.R.attr.itemTextColor)
        @JvmField
        val MaterialCardForegroundAttrs: IntArray = intArrayOf(android.R.attr.checkable, app.belrenia.android.R.attr.cardForegroundColor,
            app.belrenia.android.R.attr.checkedIcon, app.belrenia.android.R.attr.checkedIconGravity,
            app.belrenia.android.R.attr.checkedIconMargin, app.belrenia.android.R.attr.checkedIconSize,
            app.belrenia.android.R.attr.checkedIconTint, app.belrenia.android.R.attr.rippleColor,
            app.belrenia.android.R.attr.shapeAppearance, app.belrenia.android.R.attr.shapeAppearanceOverlay,
            app.belrenia.android.R.attr.state_dragged, app.belrenia.android.R.attr.strokeColor,
            app.belrenia.android.R.attr.strokeWidth)
        @JvmField
        val MaterialCheckBoxAttrs: IntArray = intArrayOf(android.R.attr.button, app.belrenia.android.R.attr.buttonCompat,
            app.belrenia.android.R.attr.buttonIcon, app.belrenia.android.R.attr.buttonIconTint,
            app.belrenia.android.R.attr.buttonIconTintMode, zendesk.chat.R.attr.buttonTint,
            app.belrenia.android.R.attr.centerIfNoTextEnabled, app.belrenia.android.R.attr.checkedState,
            app.belrenia.android.R.attr.errorAccessibilityLabel, app.belrenia.android.R.attr.errorShown,
            app.belrenia.android.R.attr.useMaterialThemeColors)
        @JvmField
        val MaterialRadioButtonAttrs: IntArray = intArrayOf(zendesk.chat.R.attr.buttonTint, app.belrenia.android.R.attr.useMaterialThemeColors)
        @JvmField
        val ShapeableAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay)
        /**
         * The platform lineHeight and the library lineHeight are distinct ids, held at separate
         * indices 1 and 2, so each must be read on its own.
         */
        @JvmField
        val LineHeightAttrs: IntArray = intArrayOf(android.R.attr.letterSpacing, android.R.attr.lineHeight,
            zendesk.chat.R.attr.lineHeight)
        @JvmField
        val TextAppearanceLineHeightAttrs: IntArray = intArrayOf(android.R.attr.textAppearance, android.R.attr.lineHeight,
            zendesk.chat.R.attr.lineHeight)
        @JvmField
        val MaterialToolbarAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.logoAdjustViewBounds,
            app.belrenia.android.R.attr.logoScaleType, app.belrenia.android.R.attr.navigationIconTint,
            app.belrenia.android.R.attr.subtitleCentered, app.belrenia.android.R.attr.titleCentered)
        @JvmField
        val CircularProgressAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.materialCircleRadius)
        @JvmField
        val BehaviorOverlapAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.behavior_overlapTop)
        @JvmField
        val ShapeAppearanceAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.cornerFamily,
            app.belrenia.android.R.attr.cornerFamilyBottomLeft, app.belrenia.android.R.attr.cornerFamilyBottomRight,
            app.belrenia.android.R.attr.cornerFamilyTopLeft, app.belrenia.android.R.attr.cornerFamilyTopRight,
            app.belrenia.android.R.attr.cornerSize, app.belrenia.android.R.attr.cornerSizeBottomLeft,
            app.belrenia.android.R.attr.cornerSizeBottomRight, app.belrenia.android.R.attr.cornerSizeTopLeft,
            app.belrenia.android.R.attr.cornerSizeTopRight)
        @JvmField
        val SideSheetAttrs: IntArray = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            zendesk.chat.R.attr.backgroundTint, app.belrenia.android.R.attr.behavior_draggable,
            app.belrenia.android.R.attr.coplanarSiblingViewId, app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay)
        @JvmField
        val SnackbarAttrs: IntArray = intArrayOf(android.R.attr.maxWidth, app.belrenia.android.R.attr.actionTextColorAlpha,
            app.belrenia.android.R.attr.animationMode, app.belrenia.android.R.attr.backgroundOverlayColorAlpha,
            zendesk.chat.R.attr.backgroundTint, zendesk.chat.R.attr.backgroundTintMode, zendesk.chat.R.attr.elevation,
            app.belrenia.android.R.attr.maxActionInlineWidth, app.belrenia.android.R.attr.shapeAppearance,
            app.belrenia.android.R.attr.shapeAppearanceOverlay)
        @JvmField
        val TabLayoutAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.tabBackground, app.belrenia.android.R.attr.tabContentStart,
            app.belrenia.android.R.attr.tabGravity, app.belrenia.android.R.attr.tabIconTint,
            app.belrenia.android.R.attr.tabIconTintMode, app.belrenia.android.R.attr.tabIndicator,
            app.belrenia.android.R.attr.tabIndicatorAnimationDuration,
            app.belrenia.android.R.attr.tabIndicatorAnimationMode, app.belrenia.android.R.attr.tabIndicatorColor,
            app.belrenia.android.R.attr.tabIndicatorFullWidth, app.belrenia.android.R.attr.tabIndicatorGravity,
            app.belrenia.android.R.attr.tabIndicatorHeight, app.belrenia.android.R.attr.tabInlineLabel,
            app.belrenia.android.R.attr.tabMaxWidth, app.belrenia.android.R.attr.tabMinWidth,
            app.belrenia.android.R.attr.tabMode, app.belrenia.android.R.attr.tabPadding,
            app.belrenia.android.R.attr.tabPaddingBottom, app.belrenia.android.R.attr.tabPaddingEnd,
            app.belrenia.android.R.attr.tabPaddingStart, app.belrenia.android.R.attr.tabPaddingTop,
            app.belrenia.android.R.attr.tabRippleColor, app.belrenia.android.R.attr.tabSelectedTextAppearance,
            app.belrenia.android.R.attr.tabSelectedTextColor, app.belrenia.android.R.attr.tabTextAppearance,
            app.belrenia.android.R.attr.tabTextColor, app.belrenia.android.R.attr.tabUnboundedRipple)
        /**
         * fontFamily appears twice, the platform id at index 10 and the library id at index 12;
         * they are different ids, not duplicates.
         */
        @JvmField
        val TextAppearanceFontAttrs: IntArray = intArrayOf(android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, zendesk.chat.R.attr.fontFamily,
            zendesk.chat.R.attr.fontVariationSettings, zendesk.chat.R.attr.textAllCaps,
            app.belrenia.android.R.attr.textLocale)
        @JvmField
        val TextInputLayoutSingleAttrs: IntArray = intArrayOf(app.belrenia.android.R.attr.textInputLayoutFocusedRectEnabled)
        /**
         * Platform attributes fill indices 0 to 6 (enabled through minEms), so the first custom
         * attribute, boxBackgroundColor, is read at index 7.
         */
        @JvmField
        val TextInputLayoutAttrs: IntArray = intArrayOf(android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
            app.belrenia.android.R.attr.boxBackgroundColor, app.belrenia.android.R.attr.boxBackgroundMode,
            app.belrenia.android.R.attr.boxCollapsedPaddingTop, app.belrenia.android.R.attr.boxCornerRadiusBottomEnd,
            app.belrenia.android.R.attr.boxCornerRadiusBottomStart, app.belrenia.android.R.attr.boxCornerRadiusTopEnd,
            app.belrenia.android.R.attr.boxCornerRadiusTopStart, app.belrenia.android.R.attr.boxStrokeColor,
            app.belrenia.android.R.attr.boxStrokeErrorColor, app.belrenia.android.R.attr.boxStrokeWidth,
            app.belrenia.android.R.attr.boxStrokeWidthFocused, app.belrenia.android.R.attr.counterEnabled,
            app.belrenia.android.R.attr.counterMaxLength, app.belrenia.android.R.attr.counterOverflowTextAppearance,
            app.belrenia.android.R.attr.counterOverflowTextColor, app.belrenia.android.R.attr.counterTextAppearance,
            app.belrenia.android.R.attr.counterTextColor, app.belrenia.android.R.attr.endIconCheckable,
            app.belrenia.android.R.attr.endIconContentDescription, app.belrenia.android.R.attr.endIconDrawable,
            app.belrenia.android.R.attr.endIconMinSize, app.belrenia.android.R.attr.endIconMode,
            app.belrenia.android.R.attr.endIconScaleType, app.belrenia.android.R.attr.endIconTint,
            app.belrenia.android.R.attr.endIconTintMode, app.belrenia.android.R.attr.errorAccessibilityLiveRegion,
            app.belrenia.android.R.attr.errorContentDescription, app.belrenia.android.R.attr.errorEnabled,
            app.belrenia.android.R.attr.errorIconDrawable, app.belrenia.android.R.attr.errorIconTint,
            app.belrenia.android.R.attr.errorIconTintMode, app.belrenia.android.R.attr.errorTextAppearance,
            app.belrenia.android.R.attr.errorTextColor, app.belrenia.android.R.attr.expandedHintEnabled,
            app.belrenia.android.R.attr.helperText, app.belrenia.android.R.attr.helperTextEnabled,
            app.belrenia.android.R.attr.helperTextTextAppearance, app.belrenia.android.R.attr.helperTextTextColor,
            app.belrenia.android.R.attr.hintAnimationEnabled, app.belrenia.android.R.attr.hintEnabled,
            app.belrenia.android.R.attr.hintTextAppearance, app.belrenia.android.R.attr.hintTextColor,
            app.belrenia.android.R.attr.passwordToggleContentDescription,
            app.belrenia.android.R.attr.passwordToggleDrawable, app.belrenia.android.R.attr.passwordToggleEnabled,
            app.belrenia.android.R.attr.passwordToggleTint, app.belrenia.android.R.attr.passwordToggleTintMode,
            app.belrenia.android.R.attr.placeholderText, app.belrenia.android.R.attr.placeholderTextAppearance,
            app.belrenia.android.R.attr.placeholderTextColor, app.belrenia.android.R.attr.prefixText,
            app.belrenia.android.R.attr.prefixTextAppearance, app.belrenia.android.R.attr.prefixTextColor,
            app.belrenia.android.R.attr.shapeAppearance, app.belrenia.android.R.attr.shapeAppearanceOverlay,
            app.belrenia.android.R.attr.startIconCheckable, app.belrenia.android.R.attr.startIconContentDescription,
            app.belrenia.android.R.attr.startIconDrawable, app.belrenia.android.R.attr.startIconMinSize,
            app.belrenia.android.R.attr.startIconScaleType, app.belrenia.android.R.attr.startIconTint,
            app.belrenia.android.R.attr.startIconTintMode, app.belrenia.android.R.attr.suffixText,
            app.belrenia.android.R.attr.suffixTextAppearance, app.belrenia.android.R.attr.suffixTextColor)
        @JvmField
        val TextAppearanceMaterialAttrs: IntArray = intArrayOf(android.R.attr.textAppearance, app.belrenia.android.R.attr.enforceMaterialTheme,
            app.belrenia.android.R.attr.enforceTextAppearance)
        /**
         * One holder, created with false, shared by everything that reads this field, because it
         * is built once with the companion.
         */
        @JvmField
        val defaultHolder: BooleanHolder = BooleanHolder(false)
        /**
         * Index i holds the digit for nibble value i, 0 to 15; for example a byte 0xAF splits into
         * nibbles 10 and 15, which read as 'A' and 'F' here.
         */
        @JvmField
        val HEX_DIGITS_UPPER: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        /**
         * Same layout as HEX_DIGITS_UPPER with lowercase letters, so nibbles 10 and 15 read as 'a'
         * and 'f'.
         */
        @JvmField
        val HEX_DIGITS_LOWER: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        @JvmField
        val CoordinatorLayoutAttrs: IntArray = intArrayOf(zendesk.chat.R.attr.keylines, zendesk.chat.R.attr.statusBarBackground)
        @JvmField
        val CoordinatorLayoutChildAttrs: IntArray = intArrayOf(android.R.attr.layout_gravity, zendesk.chat.R.attr.layout_anchor,
            zendesk.chat.R.attr.layout_anchorGravity, zendesk.chat.R.attr.layout_behavior,
            zendesk.chat.R.attr.layout_dodgeInsetEdges, zendesk.chat.R.attr.layout_insetEdge,
            zendesk.chat.R.attr.layout_keyline)
        /**
         * Singleton made with the no-argument constructor; it exists as soon as the companion is
         * initialised, together with the arrays above.
         */
        @JvmField
        val INSTANCE: ViewUtils = ViewUtils()
        /**
         * Row-major 3x3 matrix: each inner FloatArray is one row.
         */
        @JvmField
        val bradfordMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        /**
         * Row-major like bradfordMatrix, one inner FloatArray per row.
         */
        @JvmField
        val bradfordInverseMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )
        /**
         * X, Y and Z of the reference white on a scale where Y is 100, the same 0 to 100 scale
         * channelToLinear and middleGrayLuminance return; labToArgb multiplies its relative xr,
         * yr, zr by these entries.
         */
        @JvmField
        val whitePointD65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
        /**
         * Row-major; the middle row 0.2126, 0.7152, 0.0722 sums to 1.0, so a linear RGB of 100,
         * 100, 100 from channelToLinear gives a Y of exactly 100 through that row.
         */
        @JvmField
        val srgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmStatic
        fun setVisible(view: View, z: Boolean): Unit
        {
            // Goes through show or hide, so false means GONE, which gives up layout space, not
            // INVISIBLE.
            if (z) show(view) else hide(view)
        }

        @JvmStatic
        fun show(view: View): Unit
        {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hide(view: View): Unit
        {
            view.visibility = View.GONE
        }

        @JvmStatic
        fun isVisible(view: View): Boolean
        {
            // Reads only this view's own flag, so it returns true even when an ancestor is hidden,
            // and false for both INVISIBLE and GONE.
            return view.visibility == View.VISIBLE
        }

        @JvmStatic
        fun showSnackbar(fragment: Fragment, message: String): Unit
        {
            // A fragment has no view before onCreateView returns or after onDestroyView, in which
            // case nothing is shown.
            val view = fragment.view
            if (view != null) {
                // The duration -1 is the value the Snackbar library defines as LENGTH_SHORT.
                Snackbar.make(view, message, -1).l()
            }
        }

        @JvmStatic
        fun isNotEmpty(collection: List<*>?): Boolean
        {
            // Null and an empty list both give false.
            return collection != null && collection.isNotEmpty()
        }

        @JvmStatic
        fun formatFloat(decimal: Float, numDecimalPlaces: Int, decimalSeparate: String): Float
        {
            // numDecimalPlaces goes straight into the pattern; 0 gives "%.0f", which rounds to a
            // whole number, so 2.5f becomes "3" because the formatter rounds half up.
            val format = "%." + numDecimalPlaces + "f"
            // Locale.ENGLISH fixes the decimal point to '.' and %f adds no grouping commas, so the
            // text holds at most one '.' and no ','.
            val value = String.format(Locale.ENGLISH, format, decimal)
            // The text is always parsed with '.' as the decimal point: separator "," turns "1.3"
            // into "1,3" and back into "1.3", giving 1.3f, and "." leaves it unchanged. Any other
            // separator, such as a space, leaves text toFloat rejects with NumberFormatException.
            // Example: 1.25f with one place formats to "1.3".
            return value.replace(".", decimalSeparate).replace(",", ".").toFloat()
        }

        @JvmStatic
        fun roundByMode(input: Double, rounding: String): Int
        {
            // Mode strings match exactly and case-sensitively, so "Ceil" or "" returns 0. For 2.5,
            // ceil gives 3 and floor 2; for -2.5 floor gives -3 since it rounds toward negative
            // infinity. Double.toInt saturates at the Int limits and maps NaN to 0; tie handling
            // for "round" lives in Helpers.roundToInt.
            return when (rounding) {
                "round" -> Helpers.roundToInt(input)
                "ceil" -> ceil(input).toInt()
                "floor" -> floor(input).toInt()
                else -> 0
            }
        }

        @JvmStatic
        fun roundTo2Decimals(v: Float): Float
        {
            // Rounds through text with '.' as the decimal point, then parses back; 2.5678f becomes
            // "2.57" and then the nearest float to 2.57. NaN and infinities format as "NaN" and
            // "Infinity", which toFloat accepts again.
            val value = String.format(Locale.ENGLISH, "%.2f", v)
            return value.toFloat()
        }

        // Runs the block on a new thread; bits of defaultsMask mark arguments left at their defaults.
        @JvmStatic
        fun startThread(name: String?, priority: Int, block: () -> Unit, defaultsMask: Int): Unit
        {
            // Bit 1 of the mask alone decides whether the thread starts: mask 0 only creates it,
            // mask 1 starts it.
            val start = (defaultsMask and 1) != 0
            var threadName = name
            // Bit 8 discards the passed name, so the thread keeps the default name Thread gives
            // it.
            if ((defaultsMask and 8) != 0) {
                threadName = null
            }
            var threadPriority = priority
            // Bit 0x10 forces priority -1, which the positive check below skips; for example mask
            // 0x19 (1 + 8 + 0x10) starts an unnamed thread at default priority.
            if ((defaultsMask and 0x10) != 0) {
                threadPriority = -1
            }
            val thread: Thread = BlockThread(block)
            // Only positive priorities are applied. Thread.setPriority throws
            // IllegalArgumentException above MAX_PRIORITY (10), so a value like 11 fails here
            // before the thread is started.
            if (threadPriority > 0) {
                thread.priority = threadPriority
            }
            if (threadName != null) {
                thread.name = threadName
            }
            if (start) {
                thread.start()
            }
        }

        @JvmStatic
        fun loadWithShimmer(view: ImageView, url: String): Unit
        {
            // The shimmer is built from a fixed configuration; the values are passed as given and
            // set up once per call.
            val shimmerBuilder = com.facebook.shimmer.a_2.a_3().f(1800L).d(0.7f).g(0.6f)
            val noResource: Int = 0
            val configuredBuilder = shimmerBuilder.e(0)
            configuredBuilder.a.o = true
            val shimmer = configuredBuilder.a()
            // The shimmer is wrapped in a ShimmerPlaceholder drawable, which the request below
            // shows as its placeholder while the URL loads.
            val shimmerDrawable = ShimmerPlaceholder()
            shimmerDrawable.setShimmer(shimmer)
            // The loader comes from Helpers for the view's context, and the request targets the
            // ImageView itself, so the loader, not this method, sets the final image.
            val imageLoader = Helpers.imageLoader(view.context)
            val builder = ImageRequest.Builder(view.context)
            builder.data = url
            builder.target(view)
            builder.placeholderDrawable = shimmerDrawable
            // 0 is never a valid Android resource id, so both resource-id fields name no resource
            // and the drawables assigned next to them supply the images.
            builder.placeholderResId = noResource
            // On a failed load the view shows img_placeholder, read from the view's own resources
            // with no theme.
            builder.errorDrawable = ResourcesHelper.Api21.getDrawable(view.resources, app.belrenia.android.R.drawable.img_placeholder, null)
            builder.errorResId = noResource
            imageLoader.enqueue(builder.build())
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(
            accessToken: AccessToken?,
            uri: Uri,
            callback: RequestCallback?
        ): GraphRequest
        {
            // The path is read before the scheme check because the file branch needs a non-null
            // path, not just the file scheme.
            val path = uri.path
            val requestType: HttpMethod
            val request: GraphRequest
            // Scheme matching ignores case, so "FILE" works too. A file URI without a path does
            // not match here and falls through to the content check and then to the exception.
            if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
                requestType = HttpMethod.POST
                val file = File(path)
                // ParcelFileDescriptor.open throws FileNotFoundException for a missing or
                // unreadable file, which is why the method declares it; the descriptor is handed
                // to the request and not closed here.
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val stagingResourceFile = GraphRequest.ParcelableResource(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", stagingResourceFile)
                request = GraphRequest(accessToken, "me/staging_resources", parameters, requestType, callback)
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                requestType = HttpMethod.POST
                val stagingResourceURI = GraphRequest.ParcelableResource(uri)
                val parameters = Bundle(1)
                parameters.putParcelable("file", stagingResourceURI)
                // Both branches build the same POST to me/staging_resources with a single "file"
                // parameter; only the wrapped value differs.
                request = GraphRequest(accessToken, "me/staging_resources", parameters, requestType, callback)
            } else {
                // Any other scheme, such as http or a URI with no scheme, is rejected before a
                // request is created.
                throw GraphException("The image Uri must be either a file:// or content:// Uri")
            }
            return request
        }

        @JvmStatic
        fun isEquivalentType(n: TypeSystemContext, a: TypeMarker, b: TypeMarker): Boolean
        {
            // Identity is checked first, so a type compared with itself never reaches the
            // structural walk.
            if (a === b) {
                return true
            }
            // Structural comparison runs only when both markers convert to simple types; if only
            // one does, this branch is skipped.
            val classA = n.asSimpleType(a)
            val classB = n.asSimpleType(b)
            if (classA != null && classB != null) {
                return isEquivalentNode(n, classA, classB)
            }
            // Two flexible types are equivalent only when both their lower bounds and their upper
            // bounds match. Any mixed or unconvertible pair reaches the final false.
            val ikA = n.asFlexibleType(a)
            val ikB = n.asFlexibleType(b)
            if (ikA != null && ikB != null) {
                return isEquivalentNode(n, n.lowerBound(ikA), n.lowerBound(ikB)) &&
                    isEquivalentNode(n, n.upperBound(ikA), n.upperBound(ikB))
            }

            return false
        }

        @JvmStatic
        fun parseDoubleOrZero(str: String?): Double
        {
            var value = 0.0
            // Null and "" return 0.0 without parsing; text such as "1e3" parses to 1000.0.
            if (!str.isNullOrEmpty()) {
                try {
                    value = str.toDouble()
                } catch (ex: Exception) {
                    // A failed parse prints its stack trace and keeps 0.0, so "abc" and "0" both
                    // return 0.0.
                    ex.printStackTrace()
                }
            }
            return value
        }

        @JvmStatic
        fun isEquivalentNode(n: TypeSystemContext, a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
        {
            // Cheap header checks run before any argument is inspected: equal argument counts, the
            // same nullable mark, both or neither definitely-not-null, and equal type
            // constructors. Failing any one returns false at once.
            if (n.argumentsCount(a) == n.argumentsCount(b) &&
                n.isMarkedNullable(a) == n.isMarkedNullable(b) &&
                (n.asDefinitelyNotNullType(a) == null) == (n.asDefinitelyNotNullType(b) == null) &&
                n.areEqualTypeConstructors(n.typeConstructor(a), n.typeConstructor(b)) == true
            ) {
                // A fast path only: when identicalArguments reports false, the loop below still
                // compares the arguments one by one, so false here does not mean the types differ.
                if (n.identicalArguments(a, b)) {
                    return true
                }
                val numChildren = n.argumentsCount(a)
                // Both types have numChildren arguments, because the counts were checked equal
                // above, so indexing b by i is in range.
                for (i in 0 until numChildren) {
                    val argA = n.getArgument(a, i)
                    val argB = n.getArgument(b, i)
                    // A star projection matches only another star projection; Map<*, Int> against
                    // Map<String, Int> fails at index 0. Two stars match without further checks.
                    if (n.isStarProjection(argA) != n.isStarProjection(argB)) {
                        return false
                    } else if (!n.isStarProjection(argA)) {
                        // Variance must match exactly, so List<out String> and List<in String>
                        // differ even with the same argument type.
                        if (n.getVariance(argA) != n.getVariance(argB)) {
                            return false
                        }
                        val typeA = n.getType(argA)
                        val typeB = n.getType(argB)
                        // Recurses through isEquivalentType, so the depth of the walk equals how
                        // deeply the type arguments nest.
                        if (!isEquivalentType(n, typeA, typeB)) {
                            return false
                        }
                    }
                }
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun parseFormattedDouble(value: String?, formattedStr: String): Double
        {
            if (value.isNullOrEmpty()) {
                return 0.0
            }
            var formatted = 0.0
            try {
                // formattedStr is a Formatter pattern applied to the parsed number, and the result
                // is parsed again: with "%.1f", "2.46" becomes "2.5" and then 2.5. A pattern that
                // adds grouping, such as "%,.2f" on 1234.5 giving "1,234.50", or any other text,
                // fails the reparse and returns 0.0.
                formatted = String.format(Locale.ENGLISH, formattedStr, value.toDouble()).toDouble()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return formatted
        }

        @JvmStatic
        fun htmlToText(text: String?): String
        {
            val htmlText = text ?: ""
            // Null becomes "", giving "". FROM_HTML_MODE_LEGACY separates block elements with
            // blank lines; toString drops styling spans and keeps decoded text, so "a &amp; b"
            // becomes "a & b".
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        @JvmStatic
        fun fromHtmlLegacy(html: String?): String
        {
            val htmlStr = html ?: ""
            // FROM_HTML_MODE_COMPACT separates block elements with single newlines, so paragraph
            // output differs from htmlToText, which uses the legacy mode.
            return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT).toString()
        }

        @JvmStatic
        fun getCenter(size: Long): Long
        {
            val result: Long
            val x = Size.getWidth(size)
            val y = Size.getHeight(size)
            // Halves width and height and packs them as an offset: a 100 by 40 size gives the
            // offset 50, 20.
            result = Offsets.pack(x / 2.0f, y / 2.0f)
            return result
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long
        {
            // val1's raw IEEE bits go in the high 32 bits and val2's in the low 32; the mask keeps
            // a negative val2's sign-extended bits out of the high half. Example: 1.0f and 2.0f,
            // bits 0x3F800000 and 0x40000000, pack to 0x3F80000040000000.
            return val1.toBits().toLong() shl 32 or (val2.toBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun setStrikethroughText(textView: TextView, text: String): Unit
        {
            // paintFlags becomes exactly STRIKE_THRU_TEXT_FLAG, so flags already set on the view's
            // paint are replaced, not combined.
            textView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            textView.text = text
        }

        @JvmStatic
        fun getLayoutSize(layoutNode: NodeCoordinator): Rect
        {
            // The bounds are in the coordinate space of the outermost coordinator that getRootNode
            // finds. The cast holds because getRootNode always returns a NodeCoordinator despite
            // its wider declared type.
            return (getRootNode(layoutNode) as NodeCoordinator).localBoundingBoxOf(layoutNode, true)
        }

        @JvmStatic
        fun getNodeSize(node: MeasuredNode): Rect
        {
            val parent = node.getParentCoordinator()
            // With a parent, the bounds are in the parent's coordinate space; without one, the
            // rect always starts at 0, 0.
            if (parent != null) {
                return parent.localBoundingBoxOf(node, true)
            }
            // Falls back to the node's own measured size, packed as width (high bits) and height.
            val size = node.measuredSize
            // If the high half holds 300 and IntSize.getHeight returns 200, the result spans 0, 0
            // to 300, 200.
            return Rect(0.0f, 0.0f, (size shr 32).toInt().toFloat(), IntSize.getHeight(size).toFloat())
        }

        @JvmStatic
        fun mapAlignmentToIndex(alignment: Variance): Int
        {
            // Maps by ordinal, not by name: 0 gives 3, 1 gives 1 and 2 gives 2. Reordering
            // Variance constants changes the result, and a fourth constant throws
            // NoWhenBranchMatchedException.
            return when (alignment.ordinal) {
                0 -> 3
                1 -> 1
                2 -> 2
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun queryWithSignal(sQLiteDatabase: SQLiteDatabase, sql: String, selectionArgs: Array<String>?, cancellationSignal: CancellationSignal, factory: SupportCursorFactory?): Cursor
        {
            // A null factory uses the database's default cursor factory, and the edit table is
            // null. Cancelling the signal while the query runs makes it stop with
            // OperationCanceledException.
            return sQLiteDatabase.rawQueryWithFactory(factory, sql, selectionArgs, null, cancellationSignal)
        }

        @JvmStatic
        fun parseFloatOrZero(str: String?): Float
        {
            var value = 0.0f
            try {
                // Null fails at !! and its NullPointerException is caught along with parse errors,
                // so null, "" and "abc" all return 0.0f without any log, unlike parseDoubleOrZero.
                value = str!!.toFloat()
            } catch (e: Exception) {
            }
            return value
        }

        @JvmStatic
        fun formatValue(
            defaultValue: String,
            currency: String?,
            value: String?
        ): String
        {
            // Null or empty value returns "" before any currency text is built.
            if (value.isNullOrEmpty()) return ""
            var result = ""
            try {
                // The currency is stripped of HTML, so "<b>$</b>" becomes "$", then the value
                // rounded to two places is appended through Float.toString. "12.5" therefore gives
                // "$12.5", not "$12.50", and "3" gives "$3.0". A null currency adds nothing.
                result = (if (currency != null) htmlToText(currency) else "").toString() +
                        roundTo2Decimals(value.toFloat()).toString()
            } catch (ex: Exception) {
                // result is assigned only after the whole expression succeeds, so a non-numeric
                // value returns "" and never a partial string.
                ex.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun labToArgb(l: Float): Int
        {
            // Inputs below 1 are returned as black and above 99 as white, before any arithmetic.
            if (l < 1.0f) {
                return Color.BLACK
            }
            if (l > 99.0f) {
                return Color.WHITE
            }

            // fx, fy and fz share one value, so X, Y and Z all come out as the white point scaled
            // by roughly the same factor.
            val fy = (l + 16.0f) / 116.0f
            val fx = fy
            val fz = fy

            val xr: Float
            val yr: Float
            val zr: Float

            // yr chooses its branch by L above 8, while xr and zr below test the cube against
            // 0.008856452; the cube branch gives the relative value directly.
            yr = if (l > 8.0f) {
                fy * fy * fy
            } else {
                l / 903.2963f
            }

            val fxCubed = fx * fx * fx
            xr = if (fxCubed > 0.008856452f) {
                fxCubed
            } else {
                (fx * 116.0f - 16.0f) / 903.2963f
            }

            val fzCubed = fz * fz * fz
            zr = if (fzCubed > 0.008856452f) {
                fzCubed
            } else {
                (fz * 116.0f - 16.0f) / 903.2963f
            }

            // Example L = 50: f = 66/116 ≈ 0.5690, cube ≈ 0.18419, so X ≈ 17.51, Y ≈ 18.42 and Z ≈
            // 20.06 on the 0 to 100 scale.
            val x = xr * whitePointD65[0]
            val y = yr * whitePointD65[1]
            val z = zr * whitePointD65[2]

            // ColorConverter turns the absolute XYZ into the packed ARGB int returned here.
            return ColorConverter.argbFromXyz(x, y, z)
        }

        @JvmStatic
        fun isOne(value: Int?): Boolean
        {
            return value != null && value == 1
        }

        @JvmStatic
        fun getRootNode(layoutNode: NodeCoordinator): LayoutCoordinates
        {
            // Phase one climbs parent coordinators to the topmost one; with no parent and no
            // wrapper the argument itself is returned.
            var root: NodeCoordinator = layoutNode
            var parent: NodeCoordinator? = layoutNode.getParentCoordinator()
            while (parent != null) {
                root = parent
                parent = parent.getParentCoordinator()
            }

            // Phase two follows wrappedBy outward from that top node only, so wrappers of
            // intermediate nodes are never visited. Both loops assume the chains end.
            var outerCoordinator: NodeCoordinator? = root.wrappedBy
            while (outerCoordinator != null) {
                root = outerCoordinator
                outerCoordinator = outerCoordinator.wrappedBy
            }
            return root
        }

        @JvmStatic
        fun channelToLinear(channel: Int): Float
        {
            val c = channel / 255.0f
            // Takes an 8-bit channel and returns linear intensity scaled to 0 to 100; values at or
            // below 0.04045 use the linear segment. Example 128: c ≈ 0.50196, ((c + 0.055) /
            // 1.055)^2.4 ≈ 0.2159, result ≈ 21.59. 0 gives 0 and 255 gives 100; values outside 0
            // to 255 are not clamped.
            return (if (c <= 0.04045f) {
                c / 12.92f
            } else {
                ((c + 0.055f) / 1.055f).pow(2.4f)
            }) * 100.0f
        }

        // Relative luminance (Y) of L* = 50.
        @JvmStatic
        fun middleGrayLuminance(): Float
        {
            // (66/116)^3 ≈ 0.18419, so this returns about 18.42, the same Y labToArgb computes for
            // L = 50. Adding 16.0 promotes the sum to Double, so only the final result is narrowed
            // to Float.
            return ((50.0f + 16.0) / 116.0).pow(3.0).toFloat() * 100.0f
        }

        /**
         * Returns a new TextStyle built from new SpanStyle and ParagraphStyle objects, in which
         * each null or unspecified field of style is replaced by a fixed default. The layout
         * direction only affects the text direction.
         */
        @JvmStatic
        fun mergeTextStyle(style: TextStyle, direction: LayoutDirection): TextStyle
        {
            val spanStyle: SpanStyle = style.spanStyle
            // An unspecified foreground falls back to DefaultForeground.INSTANCE through
            // takeOrElse.
            val textAlign = spanStyle.textForegroundStyle.takeOrElse(DefaultForeground.INSTANCE)
            val ltr = if (UnitChecks.isUnspecified(spanStyle.fontSize)) SpanDefaults.DefaultFontSize else spanStyle.fontSize
            val canvasTransformVertAlign = spanStyle.fontWeight ?: FontWeight.Normal
            // A null font style becomes FontStyle(0) and, on the next line, a null synthesis
            // becomes FontSynthesis(1); set values keep their own value.
            val textIndentValue = FontStyle(spanStyle.fontStyle?.value ?: 0)
            val canvasPassValue = FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
            val canvasTransformHorizAlign = spanStyle.fontFamily ?: FontFamily.Default
            val splitEdgeValue = spanStyle.fontFeatureSettings ?: ""
            val mosaicVertAlignValue = if (UnitChecks.isUnspecified(spanStyle.letterSpacing)) SpanDefaults.DefaultLetterSpacing else spanStyle.letterSpacing
            val imgVertAlignValue = BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f)
            val colorTransformVertAlignValue = spanStyle.textGeometricTransform ?: TextGeometricTransform.None
            // A null locale list falls back to the platform's current locales, so the result
            // depends on device settings at call time.
            val mosaicHorizAlignValue = spanStyle.localeList ?: LocaleSource.platform.current()
            // Background is compared against Colors.Unspecified instead of null, since it is a
            // color value, not a nullable object.
            val splitBorderWidthValue = if (spanStyle.background == Colors.Unspecified) SpanDefaults.DefaultBackgroundColor else spanStyle.background
            val pixelInfillValue = spanStyle.textDecoration ?: TextDecoration.None
            val encoderValue = spanStyle.shadow ?: Shadow.None
            val spriteHorizAlignValue = spanStyle.drawStyle ?: DrawStyles.Fill
            // The SpanStyle constructor receives these fifteen values by position, so their order
            // must match its parameter order exactly.
            val internalParagraphStyle = SpanStyle(textAlign, ltr, canvasTransformVertAlign, textIndentValue, canvasPassValue,
                canvasTransformHorizAlign, splitEdgeValue, mosaicVertAlignValue,
                imgVertAlignValue, colorTransformVertAlignValue, mosaicHorizAlignValue,
                splitBorderWidthValue, pixelInfillValue, encoderValue, spriteHorizAlignValue
            )

            val paragraphStyle: ParagraphStyle = style.paragraphStyle
            val actualTextDecoration = TextAlign(paragraphStyle.textAlign)
            val styleValue = paragraphStyle.textDirection
            // Content direction (3) and a missing direction resolve against the layout direction.
            val textDirectionValue = if (styleValue != null && styleValue.value == 3) {
                // Content direction with layout ordinal 0 becomes 4 and with ordinal 1 becomes 5.
                when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (styleValue == null) {
                // A missing direction becomes 1 for layout ordinal 0 and 2 for ordinal 1; any
                // other explicit value passes through unchanged.
                when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                styleValue.value
            }
            val actualTextdirectionStyle = TextDirection(textDirectionValue)
            // Line height is checked for the unspecified unit, not for null, before falling back
            // to ParagraphDefaults.DefaultLineHeight.
            val textDirStyleValue = if (UnitChecks.isUnspecified(paragraphStyle.lineHeight)) ParagraphDefaults.DefaultLineHeight else paragraphStyle.lineHeight
            val locale = paragraphStyle.textIndent ?: TextIndent.None
            val pixelfilter = LineBreak(paragraphStyle.lineBreak)
            val fontweight = Hyphens(paragraphStyle.hyphens)
            val rendermethod = paragraphStyle.textMotion ?: TextMotion.Static
            // Arguments are positional; the fifth is passed as null, not replaced by a default.
            val internalSpanStyle = ParagraphStyle(
                actualTextDecoration,
                actualTextdirectionStyle,
                textDirStyleValue,
                locale,
                null,
                pixelfilter,
                fontweight,
                rendermethod
            )

            // The SpanStyle built above goes first and the ParagraphStyle second; the third
            // argument is null.
            return TextStyle(internalParagraphStyle, internalSpanStyle, null)
        }
    }

    constructor(
        view: View
    ) : this()

    override fun getAppInstanceId(): Any {
        return h9_2.t.a().J()
    }
}
