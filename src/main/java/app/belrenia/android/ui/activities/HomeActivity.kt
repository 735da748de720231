/*
 * Hosts the main screen. onCreate loads the stored DefaultData, applies the theme and language,
 * and then either builds a bottom bar with setupBottomMenu or places a single home fragment at
 * position 0. Each tab's screen comes from createFragmentForItem, which turns a bottom-menu item's
 * type, slug and selected id into a fragment plus an argument bundle; createProMenuFragment does
 * the same for custom menu entries. Fragments are registered in pagerAdapter by pager index and
 * displayed by loadFragmentAt, which hides the previous screen and adds or shows the chosen one,
 * so setViewAdapter must run before the first load. Bottom-bar taps, overflow tiles, title-bar
 * buttons, activity results and permission results all route back through currentFragment and the
 * pager positions recorded here, while the bar's items and colours are pushed into static
 * BottomBarConfig state before the bar is refreshed.
 */
package app.belrenia.android.ui.activities

import app.login.ClickHandler
import activityresult.ActivityResultHandler
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import app.belrenia.android.R
import app.belrenia.android.base.BaseActivity
import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.BottomMenuItems
import app.belrenia.android.network.models.defaultData.CustomProMenus
import app.belrenia.android.network.models.defaultData.DefaultData
import app.databinding.ActivityHomeBinding
import bottombar.BottomBarConfig
import bottombar.BottomBarItem
import model.ColorSpec
import model.MenuTextStyle
import chat.ChatConfig
import chat.ChatType
import colors.HomeHelper
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.chatlibrary.AMSChatViewImpl
import common.logMessage
import dashboard.BlogListFragment
import dashboard.BlogListFragment3
import dashboard.CartFragment
import dashboard.ChatFragment
import dashboard.CustomWebFragment
import dashboard.DashboardFragment
import dashboard.MenuFragment
import dashboard.MorePagesFragment
import dashboard.MyOrdersFragment
import dashboard.PageListFragment
import dashboard.PostCategoriesFragment
import dashboard.PostDetailFragment
import dashboard.ProductCategoryFragment
import dashboard.ProductDetailsFragment
import dashboard.ProductListFragment
import dashboard.ProfileFragment
import dashboard.SearchFragment
import dashboard.SettingsFragment
import floatingchat.FloatingChatIcon
import floatingchat.FloatingChatState
import app.ui.gradient.GradientHelper
import app.theme.ArrayUtils
import ads.ShopHelper
import helpers.isNotNullOrEmpty
import helpers.isValid
import app.morebottomsheet.TileEventListener
import pager.HomePagerAdapter
import app.repository.AppPrefs
import viewmodel.ViewHelper
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Owns the pager of tab fragments and the bottom bar. It receives overflow tile taps through
 * TileEventListener, and bottom-bar, title-bar and fragment-display callbacks through the
 * BaseActivity overrides below. Most fields are filled while onCreate runs and are read again by
 * the click and permission callbacks.
 */
class HomeActivity : BaseActivity(), TileEventListener {

    /**
     * Pager index opened once setupBottomMenu has built the tabs. It starts at 0 and is
     * overwritten by each active item whose is_default is 1, so with several defaults the last one
     * walked wins. setupBottomMenu passes it with !! to loadFragmentAt.
     */
    var selectedPosition: Int? = 0
    /**
     * Fragment at the pager position most recently loaded or clicked. onBottomBarClick checks its
     * type to open chat or reload a web page, and the location-permission result is forwarded to
     * it only when it is a CustomWebFragment.
     */
    var currentFragment: Fragment? = null
    /**
     * Assigned first thing in onCreate. Every view lookup in this class goes through it, so no
     * method here may run before onCreate inflates the layout.
     */
    lateinit var mBinding: ActivityHomeBinding
    /**
     * Stored app configuration, read in onCreate. Many branches below dereference parts of it with
     * !!, so those branches require the matching setting to be present in the stored data.
     */
    var defaultData: DefaultData? = null
    /**
     * Items handed to the bottom bar in display order: the pager tabs, the extra more item when
     * there are over five entries, and the overflow entries after it. updateBottomBarVisibility
     * shows the bar only when this list holds more than one item.
     */
    val bottomMenuList = ArrayList<BottomBarItem>()
    /**
     * Active bottom-menu items keyed by item_position; when two items share a position, only the
     * later one is kept. setupBottomMenu walks this map in HashMap iteration order. Its size, not
     * the raw item count, decides between the five-or-fewer layout and the overflow layout.
     */
    val bottomMenuItemsByPosition = HashMap<Int, BottomMenuItems>()
    /**
     * Fragments for the entries beyond the fourth when there are more than five active items, in
     * the order they were walked. onTileSelected looks them up by tile position, so index 0 is the
     * first overflow entry.
     */
    val overflowFragments = ArrayList<Fragment>()
    /**
     * Settled entirely in the first loop of setupBottomMenu, before any BottomBarItem exists.
     * Every item, the more item included, therefore receives the same final value.
     */
    var iconsEnabled: Boolean = true
    /**
     * Pager index of the cart tab, or -1 when there is no cart item. setCartBadgeCount derives the
     * badge view id from it, so the badge can only be found after setupBottomMenu has run.
     */
    var cartPosition: Int = -1
    /**
     * Settings for the floating chat button. onCreate replaces it with a fresh instance and fills
     * in the icon URL, colours and black-icon flag before rendering.
     */
    var floatingChatValue = FloatingChatState()
    /**
     * When non-null, onActivityResult hands each result to it before calling the base
     * implementation.
     */
    var activityResultHandler: ActivityResultHandler? = null
    var viewHelper: ViewHelper? = null

    companion object {
        /**
         * Pager position used for the lone home fragment when the bottom menu is disabled or has
         * no active item.
         */
        const val INITIAL_POSITION = 0
    }

    /**
     * Called when a tile of the overflow grid is tapped. The tile position indexes
     * overflowFragments directly. A position at or past the list's size is ignored, and a valid
     * one is shown through showFragment with isFromBottomBar true.
     */
    override fun onTileSelected(item: BottomBarItem, position: Int) {

        if (overflowFragments.size > position) {
            val fragment = overflowFragments[position]
            showFragment(fragment, true)
        }
    }

    /**
     * Delegates display to the container view. Any exception from it is printed and swallowed, so
     * callers never see a failure.
     */
    override fun showFragment(fragment: Fragment, isFromBottomBar: Boolean) {
        try {
            mBinding.viewFragment.show(fragment, isFromBottomBar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(v: View) {
    }

    /**
     * Only logs the URL under the BottomBar tag; no navigation follows.
     */
    override fun onUrlSelected(msg: String) {
        logMessage("BottomBar", msg)
    }

    /**
     * Hides the bar through the bar's own setter. The disabled-menu path in onCreate instead sets
     * the view's visibility directly.
     */
    fun hideBottomBar() {
        mBinding.amsBottomBar.setBottomBarVisibility(View.GONE)
    }

    /**
     * Builds the bottom bar and its pager from the theme's bottom menu. A first pass keeps items
     * whose status is 1 and settles iconsEnabled. A second pass turns each kept item into a
     * BottomBarItem and a fragment. With at most five items, every fragment gets a pager slot;
     * with more, the first four get slots, a more item takes the next slot, and the rest go to
     * overflowFragments. The adapter is then attached, selectedPosition is loaded, and colours are
     * pushed into BottomBarConfig state before the bar is configured and refreshed.
     */
    fun setupBottomMenu(data: DefaultData) {
        val bottomMenuItems =
            data.theme?.app_settings?.app_bottom_menu?.bottom_menu_items
        val bottomMenuStyle =
            data.theme?.app_settings?.app_bottom_menu?.bottom_menu_style

        // A null or empty item list skips the first pass and leaves the map empty. The bar then
        // gets no items, and selectedPosition stays 0.
        if (!bottomMenuItems.isNullOrEmpty()) {
            for (bottomMenuItem in bottomMenuItems) {
                if (bottomMenuItem.status == 1) {
                    bottomMenuItemsByPosition[bottomMenuItem.item_position] =
                        bottomMenuItem
                    // only an explicitly empty flaticon colour turns the coloured icons off
                    val hasFlatColor = try {
                        bottomMenuItem.item_icon_flaticon_color?.isEmpty() != true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                    if (hasFlatColor.not()) {
                        iconsEnabled = false
                    }
                }
            }
        }

        var bottomBarItemType: String
        var selectedUrl: String
        // i counts map entries walked, whether or not they produced a fragment, and decides the
        // split between the first four and the overflow. viewPagerIndex is the next free pager
        // slot.
        var i = 0
        var viewPagerIndex = 0
        // These locals alias the class fields, so every add below changes bottomMenuList,
        // pagerAdapter and fragments directly.
        val bottomBarItems = bottomMenuList
        val pagerAdapter = pagerAdapter
        val fragmentList = fragments
        for ((key, value) in bottomMenuItemsByPosition) {
            if (value.status != 1) continue

            val bottomBarItem = BottomBarItem()
            bottomBarItem.iconsEnabled = iconsEnabled
            // The icon URL depends on the icon type. For bold, light and regular, the path is
            // aws_url/<directory for that weight>/item_icon. flaticon adds user_id and app_id
            // before the flaticon directory, and any other type uses user_id/app_id/icons. For
            // example, type regular with item_icon home.png gives aws_url/<regular
            // directory>/home.png. A null segment is written into the template as the text null.
            selectedUrl =
                when (value.item_icon_type) {
                    "bold" -> "${data.aws_url}/${data.aws_directory?.icons?.bold}/${value.item_icon}"
                    "light" -> "${data.aws_url}/${data.aws_directory?.icons?.light}/${value.item_icon}"
                    "regular" -> "${data.aws_url}/${data.aws_directory?.icons?.regular}/${value.item_icon}"
                    "flaticon" -> "${data.aws_url}/${data.user_id}/${data.app_id}/${data.aws_directory?.icons?.flaticon}/${value.item_icon}"
                    else -> "${data.aws_url}/${data.user_id}/${data.app_id}/icons/${value.item_icon}"
                }

            bottomBarItemType = value.item_type
            // cartPosition takes viewPagerIndex as it stands, before the fragment is built. In the
            // overflow layout, that is the index after the more slot: 5 when four tabs and the
            // more item occupy 0 to 4.
            if (bottomBarItemType == "cart") {
                bottomBarItem.isCart = true
                cartPosition = viewPagerIndex
            }

            bottomBarItem.iconUrl = selectedUrl
            bottomBarItem.title = value.item_name
            bottomBarItem.isDefault = value.is_default

            // With five or fewer active entries, each entry that yields a fragment gets the next
            // pager slot and a bar item. An entry whose fragment is null (hidden menu or
            // unavailable chat) is left out and does not use up a slot. Example: home, a hidden
            // main_menu, then cart gives home at 0 and cart at 1.
            if (bottomMenuItemsByPosition.size <= 5) {
                val fragment = createFragmentForItem(true, value)

                if (fragment != null) {
                    bottomBarItems.add(bottomBarItem)
                    pagerAdapter.addFragment(
                        fragment = fragment,
                        position = viewPagerIndex
                    )
                    fragmentList.add(fragment)
                    if (value.is_default == 1) {
                        selectedPosition = viewPagerIndex
                    }

                    viewPagerIndex++
                }


            } else {

                // Overflow layout, first four entries. A null fragment still skips the bar item,
                // but viewPagerIndex is advanced below regardless, so that slot stays empty in the
                // adapter.
                if (i < 4) {
                    val fragment = createFragmentForItem(true, value)
                    if (fragment != null) {
                        bottomBarItems.add(bottomBarItem)
                        pagerAdapter.addFragment(
                            fragment = fragment,
                            position = viewPagerIndex
                        )
                        fragmentList.add(fragment)
                    }
                    // The default index is recorded here whether or not a fragment was created.
                    if (value.is_default == 1) {
                        selectedPosition = viewPagerIndex
                    }

                    // After the fourth entry, the more item is inserted. The size check repeats
                    // the outer else condition and is always true at this point.
                    if (i == 3 && bottomMenuItemsByPosition.size > 5) {
                        // The more item is added only if the bar already provides a more fragment.
                        // Without one, no more item or slot is created, and later entries still go
                        // to overflow.
                        val moreFragment = mBinding.amsBottomBar.moreFragment
                        if (moreFragment != null) {
                            val moreBottomBarItem = BottomBarItem()
                            moreBottomBarItem.iconsEnabled = iconsEnabled

                            // The more icon uses the flaticon directory path whatever icon type
                            // the entries use.
                            if (bottomMenuStyle?.bottom_menu_icon_for_menu != null) {
                                val moreItemIcon =
                                    "${data.aws_url}/${data.user_id}/${data.app_id}/${data.aws_directory?.icons?.flaticon}/${bottomMenuStyle.bottom_menu_icon_for_menu}"
                                moreBottomBarItem.iconUrl = moreItemIcon
                            }
                            if (bottomMenuStyle?.bottom_menu_text_for_menu != null) {
                                moreBottomBarItem.title =
                                    bottomMenuStyle.bottom_menu_text_for_menu
                            }
                            // The index is advanced before the add, so the more fragment takes the
                            // slot right after the fourth tab. With tabs at 0 to 3, the more
                            // fragment lands at 4, and the increment below then leaves 5 for
                            // later.
                            viewPagerIndex++
                            bottomBarItems.add(moreBottomBarItem)
                            pagerAdapter.addFragment(
                                fragment = moreFragment,
                                position = viewPagerIndex
                            )
                        }
                    }
                    viewPagerIndex++
                } else {
                    // For entries past the fourth, the bar item is kept, and a fragment built with
                    // fromBottom false goes to overflowFragments. Tile positions therefore follow
                    // the order these entries are walked.
                    val fragment2 = createFragmentForItem(false, value)
                    if (fragment2 != null) {
                        bottomBarItems.add(bottomBarItem)
                        overflowFragments.add(fragment2)
                        // A default entry in overflow also gets a second fragment, built with
                        // fromBottom true, at the current pager index so it can open at start. The
                        // index is not advanced afterwards, so it sits in the slot after the more
                        // fragment.
                        if (value.is_default == 1) {
                            val fragment = createFragmentForItem(true, value)
                            if (fragment != null) {
                                selectedPosition = viewPagerIndex
                                pagerAdapter.addFragment(
                                    fragment = fragment,
                                    position = viewPagerIndex
                                )
                            }
                        }
                    }
                }
            }
            i++

        }

        // The adapter must be attached before loadFragmentAt, which reads it back from
        // viewFragment. Every assignment to selectedPosition here stores an Int, so the !! holds.
        mBinding.viewFragment.setViewAdapter(pagerAdapter)
        loadFragmentAt(selectedPosition!!)
        var moreTextColorObject: String? = null
        var moreIconColorObject: String? = null
        var moreIconBgColorObject: String? = null
        var moreBottomBgColorObject: String? = null
        var moreHighlightColorObject: String? = null
        var moreTextColorOpacity: Float? = null
        // The colours come from HomeHelper. If one call throws, the values read before it are kept
        // and the rest stay null, and MenuTextStyle then carries a null color.
        try {
            moreTextColorObject = HomeHelper.textColor()
            moreIconColorObject = HomeHelper.iconColor()
            moreIconBgColorObject = HomeHelper.iconBackgroundColor()
            moreBottomBgColorObject = HomeHelper.backgroundColor()
            moreHighlightColorObject = HomeHelper.highlightColor()
            moreTextColorOpacity = HomeHelper.highlightOpacity()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Text and icon labels show only when the setting is exactly 1; null or any other value
        // hides them.
        val showText =
            data.theme?.app_settings?.app_bottom_menu?.bottom_menu_style?.bottom_menu_show_text == 1
        val showIcon =
            data.theme?.app_settings?.app_bottom_menu?.bottom_menu_style?.bottom_menu_show_icon == 1
        // BottomBarState is global state reached through the class name. It is filled here and
        // read back at once to build the config. Every field read with !! below has just been
        // given a non-null value.
        BottomBarConfig.BottomBarState.items = bottomBarItems
        BottomBarConfig.BottomBarState.textColor = MenuTextStyle().also {
            it.color = moreTextColorObject
        }
        BottomBarConfig.BottomBarState.iconColor = MenuTextStyle().also {
            it.color = moreIconColorObject
        }
        BottomBarConfig.BottomBarState.iconBackgroundColor = MenuTextStyle().also {
            it.color = moreIconBgColorObject
        }
        BottomBarConfig.BottomBarState.backgroundColor = MenuTextStyle().also {
            it.color = moreBottomBgColorObject
        }
        BottomBarConfig.BottomBarState.highlightColor = MenuTextStyle().also {
            it.color = moreHighlightColorObject
            // Only the highlight style carries an alpha, taken from HomeHelper.highlightOpacity.
            it.alpha = moreTextColorOpacity
        }
        BottomBarConfig.BottomBarState.showText = showText
        BottomBarConfig.BottomBarState.showIcon = showIcon

        val bottomMenuConfig = BottomBarConfig(
            BottomBarConfig.BottomBarState.items!!,
            BottomBarConfig.BottomBarState.iconColor!!,
            BottomBarConfig.BottomBarState.textColor!!,
            BottomBarConfig.BottomBarState.backgroundColor!!,
            BottomBarConfig.BottomBarState.iconBackgroundColor!!,
            BottomBarConfig.BottomBarState.highlightColor!!,
            BottomBarConfig.BottomBarState.showText,
            BottomBarConfig.BottomBarState.showIcon
        )
        // Without a bottom_menu_style, the bar gets only the plain config and the optional
        // background, and the method returns. The grid settings and more-menu config below are
        // never applied.
        if (bottomMenuStyle == null) {
            try {
                val iconTextBgColor = HomeHelper.bottomBackgroundColor()
                mBinding.amsBottomBar.run {
                    setBottomBarEvent(this@HomeActivity)
                    setBottomMenuConfig(bottomMenuConfig)
                    if (iconTextBgColor != null) {
                        setBottomBackgroundColor(iconTextBgColor)
                    }
                    refreshBottomBar()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // From here on bottomMenuStyle is non-null. Each grid colour setting is turned into a
        // ColorSpec by HomeHelper.colorSpec from its app_data, which may be null.
        val showGridView = bottomMenuStyle.bottom_menu_show_grid_view == 1
        val gridIconTextColorObject =
            HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_view_icon_text_color_object?.app_data)
        val gridIconColorObject =
            HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_view_icon_color_object?.app_data)
        val gridIconBgColorObject =
            HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_view_tile_background_color_object?.app_data)
        val gridIconBorderColorObject =
            HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_view_tile_border_color_object?.app_data)
        val gridIconPageBgColorObject =
            HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_view_bg_color_object?.app_data)
        // The page colour starts from a fixed ColorSpec and is replaced only when
        // bottom_menu_grid_page_bg_color_object is present. Despite the variable name, it ends up
        // as pageBackgroundColor.
        var gridIconPageBorderColorObject =
            HomeHelper.colorSpecOf("#EEEEEE", "1")
        if (bottomMenuStyle.bottom_menu_grid_page_bg_color_object != null) {
            gridIconPageBorderColorObject =
                HomeHelper.colorSpec(bottomMenuStyle.bottom_menu_grid_page_bg_color_object!!.app_data)
        }
        val gridViewShowIcon =
            bottomMenuStyle.bottom_menu_grid_view_show_icon == 1
        val gridViewShowText =
            bottomMenuStyle.bottom_menu_grid_view_show_text == 1
        // The grid has 2 columns when the style omits the setting.
        val numColumns = bottomMenuStyle.bottom_menu_grid_view_column ?: 2
        // Tile shape code: the string reactangular maps to 2, square to 3, and any other value,
        // null included, to 1.
        val gridType =
            when (bottomMenuStyle.bottom_menu_grid_view_tile_shape) {
                "reactangular" -> 2
                "square" -> 3
                else -> 1
            }
        // Selected-state colours are built only when their app_data exists and are null otherwise.
        // The exception is the tile background, which falls back to an empty ColorSpec and so is
        // never null.
        val selectedIconTextColorObject =
            if (bottomMenuStyle.bottom_menu_grid_view_selected_icon_text_color_object?.app_data != null) {
                HomeHelper.selectedColorSpec(bottomMenuStyle.bottom_menu_grid_view_selected_icon_text_color_object!!.app_data)
            } else {
                null
            }
        val selectedIconColorObject =
            if (bottomMenuStyle.bottom_menu_grid_view_selected_icon_color_object?.app_data != null) {
                HomeHelper.selectedColorSpec(bottomMenuStyle.bottom_menu_grid_view_selected_icon_color_object!!.app_data)
            } else {
                null
            }
        val selectedIconBgColorObject =
            if (bottomMenuStyle.bottom_menu_grid_view_selected_tile_background_color_object?.app_data != null) {
                HomeHelper.selectedColorSpec(bottomMenuStyle.bottom_menu_grid_view_selected_tile_background_color_object!!.app_data)
            } else {
                ColorSpec()
            }
        val selectedIconBorderColorObject =
            if (bottomMenuStyle.bottom_menu_grid_view_selected_tile_border_color_object?.app_data != null) {
                HomeHelper.selectedColorSpec(bottomMenuStyle.bottom_menu_grid_view_selected_tile_border_color_object!!.app_data)
            } else {
                null
            }
        // The grid's menu item takes bottom_menu_icon_for_menu as given, without the flaticon path
        // prefix that the more item gets in the loop.
        val gridViewItem = BottomBarItem()
        if (bottomMenuStyle.bottom_menu_icon_for_menu != null) {
            val moreItemIcon =
                bottomMenuStyle.bottom_menu_icon_for_menu
            gridViewItem.iconUrl = moreItemIcon
        }
        if (bottomMenuStyle.bottom_menu_text_for_menu != null) {
            gridViewItem.title =
                bottomMenuStyle.bottom_menu_text_for_menu
        }

        try {
            var gridIconTextNormalColor =
                MenuTextStyle()
            var gridIconColorNormalColor =
                MenuTextStyle()

            // Each style uses the first colour of its spec, or an empty MenuTextStyle when the
            // list is null or empty. The size check repeats what isNullOrEmpty already ensured.
            if (!gridIconTextColorObject.colors.isNullOrEmpty() && gridIconTextColorObject.colors!!.size > 0) {
                gridIconTextNormalColor =
                    gridIconTextColorObject.colors!![0]
            }
            if (!gridIconColorObject.colors.isNullOrEmpty() && gridIconColorObject.colors!!.size > 0) {
                gridIconColorNormalColor =
                    gridIconColorObject.colors!![0]
            }

            var gridIconBorderColorNormalColor =
                MenuTextStyle()
            if (!gridIconBorderColorObject.colors.isNullOrEmpty() && gridIconBorderColorObject.colors!!.size > 0) {
                gridIconBorderColorNormalColor =
                    gridIconBorderColorObject.colors!![0]
            }
            var selectedIconTextColor =
                MenuTextStyle()
            var selectedIconColor =
                MenuTextStyle()
            // The selected specs may be null, so these checks go through ?. calls. A null spec
            // leaves the empty default style in place.
            if (selectedIconTextColorObject?.colors != null && (selectedIconTextColorObject.colors?.size ?: 0) > 0) {
                selectedIconTextColor = selectedIconTextColorObject.colors!![0]
            }
            if (selectedIconColorObject?.colors != null && (selectedIconColorObject.colors?.size ?: 0) > 0) {
                selectedIconColor =
                    selectedIconColorObject.colors!![0]
            }
            var selectedIconBorderColor =
                MenuTextStyle()
            if (selectedIconBorderColorObject?.colors != null && (selectedIconBorderColorObject.colors?.size ?: 0) > 0) {
                selectedIconBorderColor =
                    selectedIconBorderColorObject.colors!![0]
            }

            // GridStyleConfig is filled field by field and then turned into a config by build(),
            // so every field must be set before that call. Tile background takes the whole spec,
            // while tile border takes only its first colour.
            BottomBarConfig.GridStyleConfig.apply {
                this.backgroundColor = gridIconPageBgColorObject
                this.pageBackgroundColor = gridIconPageBorderColorObject

                this.textColor = gridIconTextNormalColor
                this.iconColor = gridIconColorNormalColor

                this.tileBackgroundColor = gridIconBgColorObject

                this.tileBorderColor = gridIconBorderColorNormalColor

                this.showGridView = showGridView
                this.showIcon = gridViewShowIcon
                this.showText = gridViewShowText
                this.columns = numColumns
                this.tileShape = gridType

                this.menuItem = gridViewItem

                this.selectedIconColor = selectedIconColor
                this.selectedTextColor = selectedIconTextColor
                this.selectedTileBackgroundColor = selectedIconBgColorObject
                this.selectedTileBorderColor = selectedIconBorderColor
            }

            val moreStyleConfig =
                BottomBarConfig.GridStyleConfig.build()
            // The same event, config and background steps as the style-less branch run here. The
            // more-menu config is set before refreshBottomBar.
            val iconTextBgColor = HomeHelper.bottomBackgroundColor()

            mBinding.amsBottomBar.run {
                setBottomBarEvent(this@HomeActivity)
                setBottomMenuConfig(bottomMenuConfig)

                if (iconTextBgColor != null) {
                    setBottomBackgroundColor(iconTextBgColor)
                }

                setMoreBottomMenuConfig(moreStyleConfig)
                refreshBottomBar()
            }
        } catch (e: Exception) {
            // Any exception while building the grid config lands here. It skips everything after
            // the throw, including setBottomBarEvent and refreshBottomBar.
            e.printStackTrace()
        }
    }
    /**
     * Every fragment given a normal pager slot, in order. onCreate's single-home path appends its
     * fragment here too.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Created during construction with supportFragmentManager, before onCreate runs.
     * setupBottomMenu and onCreate register fragments in it by pager position.
     */
    val pagerAdapter = HomePagerAdapter(supportFragmentManager)

    /**
     * Turns one bottom-menu item into the fragment its item_type asks for, with arguments in a
     * bundle. It returns null only when the item is main_menu and the menu is not visible, or chat
     * and no support module is active. Branches that assign nothing, such as chat without theme or
     * add-ons or an exception caught in main_menu or chat, return a plain Fragment. Each result
     * carries fromBottom and postTitle. Most branches choose between a list screen and a detail or
     * web screen by whether a selected item id is present.
     */
    fun createFragmentForItem(fromBottom: Boolean, items: BottomMenuItems): Fragment? {
        var fragment: Fragment = Fragment()
        val bundle = Bundle()
        // fromBottom is true for pager tabs and false for overflow fragments, as passed in by
        // setupBottomMenu.
        bundle.putBoolean("fromBottom", fromBottom)
        bundle.putString("postTitle", items.item_name)

        // An empty id becomes null, so the isNullOrEmpty checks below treat missing and empty the
        // same way.
        val individualSelectedItemId =
            if (items.invidual_selected_item_id.isNotEmpty()) items.invidual_selected_item_id else null
        logMessage(
            HomeActivity::class.java.name,
            "itemType = ${items.item_type}, slug = ${items.slug}, rest base = ${items.rest_base}, individual_id = $individualSelectedItemId, post type = ${items.post_type}"
        )
        when (items.item_type) {
            "home" -> {
                // AppPrefs.instance is created on demand; the same guard appears before every
                // AppPrefs use in this class.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                val arrList = AppPrefs.instance!!.getDashboardData(this)
                // Home shows a web page instead of the dashboard only when the enabled dashboard
                // items are exactly one web_view, or a home_header followed by a web_view, and
                // that last item has at least one value. Example: enabled items home_header then
                // web_view open CustomWebFragment at the web_view's URL; a home_header followed by
                // any other type opens DashboardFragment.
                fragment = if (arrList.isNotNullOrEmpty()) {
                    val displayItems = ArrayList<DashboardDataItem>()
                    for (item in arrList!!) {
                        // Only items whose enable is 1 count toward the web-view-only test.
                        if (item.enable == 1) displayItems.add(item)
                    }

                    if (displayItems.isNotEmpty() && isWebViewHomeOnly(
                            displayItems
                        )
                    ) {
                        val presenterItem =
                            displayItems[displayItems.size - 1]
                        if (presenterItem.style.view_type == "web_view" &&
                            presenterItem.value != null &&
                            presenterItem.value!!.isNotEmpty()
                        ) {
                            val webFragment = CustomWebFragment()
                            // The URL is the target_url of the item's first value, which is cast
                            // to Value.
                            bundle.putString(
                                "url",
                                (presenterItem.value!![0] as Value).target_url
                            )
                            bundle.putBoolean("fromBottom", true)
                            // disable_home_header receives the result of isHeaderEnabled as it
                            // stands.
                            bundle.putBoolean(
                                "disable_home_header",
                                isHeaderEnabled()
                            )
                            bundle.putBoolean("fromBottom", true)
                            webFragment
                        } else {
                            DashboardFragment()
                        }
                    } else {
                        DashboardFragment()
                    }
                } else {
                    DashboardFragment()
                }
            }

            "main_menu" -> {
                try {
                    // The menu tab exists when customer information is enabled (flag 1) or
                    // menu_type is non-empty. A missing theme, app_settings or menu leaves it
                    // hidden, and a hidden menu makes this method return null, so setupBottomMenu
                    // leaves the entry out.
                    var isMenuVisible = false
                    if (defaultData != null && defaultData!!.theme != null) {
                        if (defaultData!!.theme!!.app_settings?.menu != null) {
                            val isMenuTypeValid =
                                defaultData!!.theme!!.app_settings?.menu?.menu_type?.let { it.length > 0 } == true
                            val isCustomerModuleEnabled =
                                defaultData?.theme?.app_settings?.customer_information?.enable_customer_information_bool == 1
                            isMenuVisible = if (isCustomerModuleEnabled) true else isMenuTypeValid
                        }
                    }
                    if (!isMenuVisible) return null

                    fragment = MenuFragment()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "search" -> {
                // The search kind depends on slug. product searches products unless service is 4,
                // in which case it switches to a custom search by rest_base. page is a custom page
                // search, and post searches posts. Any other slug is a custom search with
                // rest_base.
                when (items.slug) {
                    "product" -> {
                        val apiVersionInfo = defaultData

                        fragment = SearchFragment()
                        bundle.putBoolean(
                            "fromSearch",
                            true
                        )
                        if (apiVersionInfo?.service != 4) {
                            bundle.putBoolean(
                                "search_product",
                                true
                            )
                        } else {
                            bundle.putBoolean(
                                "search_custom",
                                true
                            )
                            bundle.putString("rest_base", items.rest_base)
                        }
                    }

                    "page" -> {
                        fragment = SearchFragment()
                        bundle.putBoolean(
                            "fromSearch",
                            true
                        )
                        bundle.putBoolean(
                            "search_page",
                            true
                        )
                        bundle.putBoolean(
                            "search_custom",
                            true
                        )
                        bundle.putString("rest_base", items.rest_base)
                    }

                    "post" -> {
                        fragment = SearchFragment()
                        bundle.putBoolean(
                            "fromSearch",
                            true
                        )
                        bundle.putBoolean(
                            "search_post",
                            true
                        )
                    }

                    else -> {
                        fragment = SearchFragment()
                        bundle.putBoolean(
                            "fromSearch",
                            true
                        )
                        bundle.putBoolean("search_custom", true)
                        bundle.putString("rest_base", items.rest_base)
                    }
                }
            }

            "orders" -> {
                fragment = MyOrdersFragment()
            }

            "profile" -> {

                fragment = ProfileFragment()
            }

            "page_list" -> {
                // page_list and blog_list open a list when no item is selected and that item's
                // detail screen otherwise, keyed pageId and postId respectively.
                if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                    fragment = MorePagesFragment()
                } else {
                    fragment = PostDetailFragment()
                    bundle.putString(
                        "pageId",
                        individualSelectedItemId
                    )
                }
            }

            "blog_list" -> {
                if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                    fragment = BlogListFragment3()
                } else {
                    fragment = PostDetailFragment()
                    bundle.putString(
                        "postId",
                        individualSelectedItemId
                    )
                    bundle.putBoolean("fromPost", true)
                }
            }

            "post_search" -> {
                fragment = SearchFragment()
                bundle.putBoolean(
                    "fromSearch",
                    true
                )
                bundle.putBoolean(
                    "search_post",
                    true
                )
            }

            "pages" -> {
                fragment = MorePagesFragment()
                bundle.putString("postTitle", items.item_name)
            }

            "chat" -> {
                try {
                    // Chat is offered only when the customer support modules have status 1 and at
                    // least one module has module_status 1; otherwise null is returned. A missing
                    // theme or add-ons skips this block, and a plain Fragment is returned.
                    if (defaultData?.theme != null) {
                        if (defaultData?.theme?.subscription_add_ons != null) {
                            val customerSupportModules =
                                defaultData?.theme?.subscription_add_ons?.customer_support_modules
                            val hasCustomerSupportModules =
                                defaultData?.theme?.subscription_add_ons?.customer_support_modules?.status == 1
                            val moduleList = customerSupportModules?.data
                            var shouldShowChat = false
                            if (hasCustomerSupportModules && moduleList != null && moduleList.size > 0) {
                                for (module in moduleList) {
                                    if (module.module_status == 1) {
                                        shouldShowChat = true
                                    }
                                }
                            }
                            if (!shouldShowChat) return null
                            fragment = ChatFragment()
                            val chatBundle = bundle
                            chatBundle.putBoolean("fromBottom", true)
                            // The arguments set here are replaced by the same bundle at the end of
                            // the method.
                            fragment.arguments = chatBundle
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "settings" -> {

                fragment = SettingsFragment()
            }

            "web_view" -> {
                // web_view items open their web_view_url directly.
                fragment = CustomWebFragment()
                bundle.putString("url", items.web_view_url)
            }

            "post_categories" -> {
                // custom_api is false here. The service-4 taxonomy branch below passes true to the
                // same fragment class.
                fragment = PostCategoriesFragment()
                bundle.putBoolean(
                    "custom_api",
                    false
                )
                bundle.putString("postTitle", items.item_name)
            }

            "cart" -> {
                fragment = CartFragment()
            }

            "taxonomy" -> {
                // For product categories with service 4, the custom-posts API is used: it lists
                // categories when no id is selected and the posts of that category otherwise. With
                // any other service, the product category screen or a product list is shown
                // instead.
                if (items.slug == "product_cat") {
                    if (defaultData?.service == 4) {
                        if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = PostCategoriesFragment()
                            bundle.putBoolean(
                                "custom_api",
                                true
                            )
                            bundle.putString("rest_base", items.rest_base)
                            bundle.putString(
                                "id",
                                individualSelectedItemId
                            )
                            bundle.putString(
                                "post_type",
                                items.post_type
                            )
                            bundle.putString("slug", items.slug)
                            bundle.putString(
                                "title",
                                items.item_title
                            )
                        } else {
                            fragment = BlogListFragment()
                            bundle.putString("slug", items.slug)
                            val taxonomyApi =
                                defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                            // Worked URL: apiUrl A, post_type product, rest_base product_cat, id
                            // 12 and item_title Shoes & Bags give
                            // A/product?product_cat=12&taxonomy_title=Shoes%20%26%20Bags, since
                            // Uri.encode escapes the space and the ampersand. The !! requires the
                            // custom-posts API URL to be present.
                            bundle.putString(
                                "url",
                                "${taxonomyApi!!}/${items.post_type}?${items.rest_base}=${individualSelectedItemId}&taxonomy_title=${Uri.encode(items.item_title)}"
                            )
                        }
                    } else if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = ProductCategoryFragment()
                        val allCategoriesUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_all_categories?.apiUrl
                        // The category URL ends with an empty category= parameter, e.g.
                        // A?category=. A null API URL appears as the text null.
                        bundle.putString(
                            "category_url",
                            "$allCategoriesUrl?category="
                        )
                        bundle.putString(
                            "category_title",
                            items.item_name
                        )
                    } else {
                        // A selected category id opens a product list. The default sort comes from
                        // the stored settings, with the pair's first value as order_by and its
                        // second as order. The product URL carries an empty category and the
                        // encoded item_name as category_title, and the filter URL asks for
                        // on_sale=1.
                        fragment = ProductListFragment()
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        val product_data =
                            ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                        bundle.putString(
                            "order",
                            product_data.second
                        )
                        bundle.putString(
                            "order_by",
                            product_data.first
                        )
                        bundle.putString(
                            "productListTitle",
                            items.item_name ?: ""
                        )
                        val searchAllProductUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                        bundle.putString(
                            "product_url",
                            "${searchAllProductUrl}?category=&category_title=" + Uri.encode(items.item_name
                                ?: "")
                        )
                        val filterAttributeUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                        bundle.putString(
                            "filter_url",
                            "${filterAttributeUrl}?on_sale=1"
                        )
                    }
                } else if (items.slug == "category") {
                    // Post categories: with no id, PageListFragment lists them with custom_api
                    // false. A selected id opens BlogListFragment3 filtered by that category id.
                    if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = PageListFragment()
                        bundle.putBoolean(
                            "custom_api",
                            false
                        )
                        bundle.putString(
                            "post_type",
                            items.post_type
                        )
                        bundle.putString("slug", items.slug)
                    } else {
                        fragment = BlogListFragment3()
                        bundle.putString(
                            "categories",
                            individualSelectedItemId
                        )
                        bundle.putString(
                            "category_title",
                            items.item_title
                        )
                    }
                } else if (individualSelectedItemId.isNullOrEmpty()) {
                    // Any other taxonomy without an id lists its terms through PageListFragment
                    // using the custom API, passing rest_base, post_type, item_type and slug.
                    fragment = PageListFragment()
                    bundle.putBoolean(
                        "custom_api",
                        true
                    )
                    bundle.putString("rest_base", items.rest_base)
                    bundle.putString(
                        "post_type",
                        items.post_type
                    )
                    bundle.putString(
                        "item_type",
                        items.item_type
                    )
                    bundle.putString("slug", items.slug)
                } else if (items.slug == "product_tag") {
                    fragment = ProductListFragment()
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val product_data = ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                    bundle.putString("order", product_data.second)
                    bundle.putString("order_by", product_data.first)
                    bundle.putString(
                        "productListTitle",
                        items.item_name ?: ""
                    )
                    val searchAllProductUrl =
                        defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                    bundle.putString(
                        "product_url",
                        "${searchAllProductUrl}?category=&category_title=" + Uri.encode(items.item_name
                            ?: "")
                    )
                    val filterAttributeUrl =
                        defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                    bundle.putString(
                        "filter_url",
                        "${filterAttributeUrl}?on_sale=1"
                    )
                } else {
                    // Other taxonomies with an id list custom posts from
                    // A/<post_type>?<rest_base>=<id>, e.g. A/book?genre=7. The !! requires the
                    // custom-posts API URL.
                    fragment = BlogListFragment()
                    bundle.putString("slug", items.slug)
                    val taxonomyApi =
                        defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                    bundle.putString(
                        "url",
                        "${taxonomyApi!!}/${items.post_type}?${items.rest_base}=${individualSelectedItemId}"
                    )
                }
            }

            "post_type" -> {
                // post_type items branch on slug. For a page with an id, the CMS web-view flag
                // decides between a web view and the native page detail. The flag is converted
                // with toInt before isValid, and the !! requires it to be present in the stored
                // settings.
                if (items.slug == "page") {
                    if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = MorePagesFragment()
                    } else {
                        val canEnableWebView =
                            defaultData?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.let { it.toInt().isValid() }
                        if (canEnableWebView!!) {
                            fragment = CustomWebFragment()
                            bundle.putBoolean("custom_api", true)
                            bundle.putString("url", items.web_view_url)
                            bundle.putString("rest_base", items.rest_base)
                            bundle.putString("id", individualSelectedItemId)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString("pageId", individualSelectedItemId)
                        }
                    }
                } else if (items.slug == "post") {
                    if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = BlogListFragment3()
                        bundle.putBoolean("allPost", true)
                    } else {
                        // A post with an id uses the post settings flag: a valid flag opens a web
                        // view of web_view_url, and otherwise the native post detail opens.
                        val canEnableWebView =
                            defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.isValid()
                        if (canEnableWebView!!) {
                            fragment = CustomWebFragment()
                            bundle.putString("url", items.web_view_url)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString("postId", individualSelectedItemId)
                            bundle.putBoolean("fromPost", true)
                        }
                    }
                } else if (items.slug == "product") {
                    // With service 4, the product post type lists items through the custom-posts
                    // API or opens one in the custom web view. With other services, it opens a
                    // product list without a category, or a single product by its numeric id.
                    if (defaultData?.service == 4) {
                        if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = BlogListFragment()
                            bundle.putString("slug", items.slug)
                            val taxonomyApi =
                                defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                            bundle.putString("url", "${taxonomyApi!!}/${items.slug}")
                        } else {
                            fragment = CustomWebFragment()
                            bundle.putBoolean("custom_api", true)
                            bundle.putString("url", items.web_view_url)
                            bundle.putString("rest_base", items.rest_base)
                            bundle.putString("id", individualSelectedItemId)
                        }
                    } else if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = ProductListFragment()
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        val product_data = ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                        bundle.putString("order", product_data.second)
                        bundle.putString("order_by", product_data.first)
                        bundle.putString("productListTitle", items.item_name ?: "")
                        val searchAllProductUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                        bundle.putString("product_url", "${searchAllProductUrl}?category=&category_title=")
                        val filterAttributeUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                        bundle.putString("filter_url", "${filterAttributeUrl}?on_sale=1")
                    } else {
                        val canEnableWebView =
                            defaultData?.theme?.app_settings?.product_settings?.enable_web_view_interface_bool?.isValid()
                        if (canEnableWebView!!) {
                            fragment = CustomWebFragment()
                            bundle.putString("url", items.web_view_url)
                        } else {
                            fragment = ProductDetailsFragment()
                            // toInt requires the selected id to be a decimal integer; any other
                            // text throws NumberFormatException.
                            bundle.putInt("product_id", individualSelectedItemId.toInt())
                        }
                    }
                } else if (individualSelectedItemId.isNullOrEmpty()) {
                    // Any other post type without an id lists items from A/<rest_base>, e.g.
                    // A/books.
                    fragment = BlogListFragment()
                    bundle.putString("slug", items.slug)
                    bundle.putString("rest_base", items.rest_base)
                    val taxonomyApi =
                        defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                    bundle.putString("url", "${taxonomyApi!!}/${items.rest_base}")
                } else {
                    // With an id, the post settings flag is checked first, so a valid flag opens
                    // the web view even for attachments. Otherwise attachments use the custom web
                    // view, and every other type opens the custom post detail.
                    val canEnableWebView =
                        defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.isValid()
                    if (canEnableWebView!!) {
                        fragment = CustomWebFragment()
                        bundle.putString("url", items.web_view_url)
                    } else if (items.slug == "attachment") {
                        fragment = CustomWebFragment()
                        bundle.putString("url", items.web_view_url)
                        bundle.putBoolean("custom_api", true)
                        bundle.putString("rest_base", items.rest_base)
                        bundle.putString("id", individualSelectedItemId)
                    } else {
                        fragment = PostDetailFragment()
                        bundle.putBoolean("custom_api", true)
                        bundle.putString("rest_base", items.rest_base)
                        bundle.putString("id", individualSelectedItemId)
                    }
                }
            }

            else -> {
                // Unknown item types fall back to a web view of web_view_url.
                fragment = CustomWebFragment()
                bundle.putString("url", items.web_view_url)
            }
        }

        // The bundle is attached last, so every key added in the branches above reaches the
        // fragment.
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Applies the same mapping to custom menu entries, with fromBottom always false. When
     * isCustomProMenu is set, item_type drives the choice much as in createFragmentForItem, except
     * that home always opens the dashboard and unknown types fall back on object and type.
     * Otherwise the choice is driven by object and item_type, with objectId as the target. It
     * returns null only for a hidden main menu or an unavailable chat.
     */
    fun createProMenuFragment(menus: CustomProMenus): Fragment? {
        var fragment: Fragment = Fragment()
        val bundle = Bundle()
        bundle.putBoolean("fromBottom", false)
        bundle.putString("postTitle", menus.item_name)

        val individualSelectedItemId =
            if (menus.individual_selected_item_id.isNotEmpty()) {
                menus.individual_selected_item_id
            } else {
                null
            }

        logMessage(
            HomeActivity::class.java.name,
            "itemType = ${menus.item_type}, slug = ${menus.slug}, rest base = ${menus.rest_base}, individual_id = $individualSelectedItemId, post type = ${menus.post_type}, object = ${menus.`object`}"
        )

        if (menus.isCustomProMenu) {
            when (menus.item_type) {
                "main_menu" -> {
                    try {
                        var isMenuVisible = false
                        if (defaultData != null && defaultData!!.theme != null) {
                            if (defaultData!!.theme!!.app_settings?.menu != null) {
                                val isMenuTypeValid =
                                    defaultData!!.theme!!.app_settings?.menu?.menu_type?.let { it.length > 0 }!!
                                val isCustomerModuleEnabled =
                                    defaultData?.theme?.app_settings?.customer_information?.enable_customer_information_bool == 1
                                isMenuVisible = if (isCustomerModuleEnabled) true else isMenuTypeValid
                            }
                        }
                        if (!isMenuVisible) return null

                        fragment =
                            MenuFragment()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "search" -> {
                    when (menus.slug) {
                        "product" -> {
                            val apiVersionInfo = defaultData

                            fragment = SearchFragment()
                            bundle.putBoolean(
                                "fromSearch",
                                true
                            )
                            // Same search rules as the bottom-tab version: service 4 turns a
                            // product search into a custom one by rest_base.
                            if (apiVersionInfo?.service != 4) {
                                bundle.putBoolean(
                                    "search_product",
                                    true
                                )
                            } else {
                                bundle.putBoolean(
                                    "search_custom",
                                    true
                                )
                                bundle.putString("rest_base", menus.rest_base)
                            }
                        }

                        "page" -> {
                            fragment = SearchFragment()
                            bundle.putBoolean(
                                "fromSearch",
                                true
                            )
                            bundle.putBoolean(
                                "search_page",
                                true
                            )
                            bundle.putBoolean(
                                "search_custom",
                                true
                            )
                            bundle.putString("rest_base", menus.rest_base)
                        }

                        "post" -> {
                            fragment = SearchFragment()
                            bundle.putBoolean(
                                "fromSearch",
                                true
                            )
                            bundle.putBoolean(
                                "search_post",
                                true
                            )
                        }

                        else -> {
                            fragment = SearchFragment()
                            bundle.putBoolean(
                                "fromSearch",
                                true
                            )
                            bundle.putBoolean(
                                "search_custom",
                                true
                            )
                            bundle.putString("rest_base", menus.rest_base)
                        }
                    }
                }

                "home" -> {
                    // Home here always opens DashboardFragment, without the web-view-only check
                    // used for bottom tabs.
                    fragment = DashboardFragment()
                }

                "orders" -> {
                    fragment = MyOrdersFragment()
                }

                "profile" -> {

                    fragment = ProfileFragment()
                }

                "page_list" -> {
                    if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                        fragment = MorePagesFragment()
                    } else {
                        fragment = PostDetailFragment()
                        bundle.putString(
                            "pageId",
                            individualSelectedItemId
                        )
                    }
                }

                "blog_list" -> {
                    if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                        fragment = BlogListFragment3()
                    } else {
                        fragment = PostDetailFragment()
                        bundle.putString(
                            "postId",
                            individualSelectedItemId
                        )
                        bundle.putBoolean("fromPost", true)
                    }
                }

                "post_search" -> {
                    fragment = SearchFragment()
                    bundle.putBoolean(
                        "fromSearch",
                        true
                    )
                    bundle.putBoolean(
                        "search_post",
                        true
                    )
                }

                "pages" -> {
                    fragment = MorePagesFragment()
                    bundle.putString("postTitle", menus.item_name)
                }

                "chat" -> {
                    try {
                        if (defaultData?.theme != null) {
                            if (defaultData?.theme?.subscription_add_ons != null) {
                                val customerSupportModules =
                                    defaultData?.theme?.subscription_add_ons?.customer_support_modules
                                val hasCustomerSupportModules =
                                    defaultData?.theme?.subscription_add_ons?.customer_support_modules?.status == 1
                                val moduleList = customerSupportModules?.data
                                var shouldShowChat = false
                                if (hasCustomerSupportModules && moduleList != null && moduleList.size > 0) {
                                    for (module in moduleList) {
                                        if (module.module_status == 1) {
                                            shouldShowChat = true
                                        }
                                    }
                                }
                                if (!shouldShowChat) return null
                                // Unlike the bottom-tab version, no extra fromBottom flag is set,
                                // so the chat fragment receives fromBottom false.
                                fragment = ChatFragment()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "settings" -> {
                    fragment = SettingsFragment()
                }

                "post_categories" -> {
                    fragment = PostCategoriesFragment()
                    bundle.putBoolean(
                        "custom_api",
                        false
                    )
                    bundle.putString("postTitle", menus.item_name)
                }

                "taxonomy" -> {
                    // Taxonomy entries follow the bottom-tab rules, except for the product URL and
                    // the category list noted below.
                    if (menus.slug == "product_cat") {
                        if (defaultData?.service == 4) {
                            if (individualSelectedItemId.isNullOrEmpty()) {
                                fragment = PostCategoriesFragment()
                                bundle.putBoolean(
                                    "custom_api",
                                    true
                                )
                                bundle.putString("rest_base", menus.rest_base)
                                bundle.putString(
                                    "id",
                                    individualSelectedItemId
                                )
                                bundle.putString(
                                    "post_type",
                                    menus.post_type
                                )
                                bundle.putString("slug", menus.slug)
                                bundle.putString(
                                    "title",
                                    menus.item_title
                                )
                            } else {
                                fragment = BlogListFragment()
                                bundle.putString("slug", menus.slug)
                                val taxonomyApi =
                                    defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                                bundle.putString(
                                    "url",
                                    "${taxonomyApi!!}/${menus.post_type}?${menus.rest_base}=${individualSelectedItemId}&taxonomy_title=${Uri.encode(menus.item_title)}"
                                )
                            }
                        } else if (individualSelectedItemId.isNullOrEmpty()) {
                            // Without service 4 and without an id, the category screen lists all
                            // categories through the category API, as it does for bottom tabs.
                            fragment = ProductCategoryFragment()
                            val allCategoriesUrl =
                                defaultData?.api_version_info?.api_ams_wc_get_all_categories?.apiUrl
                            bundle.putString(
                                "category_url",
                                "$allCategoriesUrl?category="
                            )
                            bundle.putString(
                                "category_title",
                                menus.item_name
                            )
                        } else {
                            fragment = ProductListFragment()
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            val product_data =
                                ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                            bundle.putString(
                                "order",
                                product_data.second
                            )
                            bundle.putString(
                                "order_by",
                                product_data.first
                            )
                            bundle.putString(
                                "productListTitle",
                                menus.item_name ?: ""
                            )
                            val searchAllProductUrl =
                                defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                            // The product URL here leaves category_title empty instead of encoding
                            // the item name.
                            bundle.putString(
                                "product_url",
                                "${searchAllProductUrl}?category=&category_title="
                            )
                            val filterAttributeUrl =
                                defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                            bundle.putString(
                                "filter_url",
                                "${filterAttributeUrl}?on_sale=1"
                            )
                        }
                    } else if (menus.slug == "category") {
                        if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = PageListFragment()
                            bundle.putBoolean(
                                "custom_api",
                                false
                            )
                            bundle.putString(
                                "post_type",
                                menus.post_type
                            )
                            bundle.putString("slug", menus.slug)
                        } else {
                            fragment = BlogListFragment3()
                            bundle.putString(
                                "categories",
                                individualSelectedItemId
                            )
                            bundle.putString(
                                "category_title",
                                menus.item_title
                            )
                            // A category with an id also sets allPost here, which the bottom-tab
                            // version does not.
                            bundle.putBoolean("allPost", true)
                        }
                    } else if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = PageListFragment()
                        bundle.putBoolean(
                            "custom_api",
                            true
                        )
                        bundle.putString("rest_base", menus.rest_base)
                        bundle.putString(
                            "post_type",
                            menus.post_type
                        )
                        bundle.putString(
                            "item_type",
                            menus.item_type
                        )
                        bundle.putString("slug", menus.slug)
                    } else if (menus.slug == "product_tag") {
                        fragment = ProductListFragment()
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        val product_data = ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                        bundle.putString("order", product_data.second)
                        bundle.putString("order_by", product_data.first)
                        bundle.putString(
                            "productListTitle",
                            menus.item_name ?: ""
                        )
                        val searchAllProductUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                        bundle.putString(
                            "product_url",
                            "${searchAllProductUrl}?category=&category_title="
                        )
                        val filterAttributeUrl =
                            defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                        bundle.putString(
                            "filter_url",
                            "${filterAttributeUrl}?on_sale=1"
                        )
                    } else {
                        fragment = BlogListFragment()
                        bundle.putString("slug", menus.slug)
                        val taxonomyApi =
                            defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                        bundle.putString(
                            "url",
                            "${taxonomyApi!!}/${menus.post_type}?${menus.rest_base}=${individualSelectedItemId}"
                        )
                    }
                }

                "post_type" -> {
                    // Post-type entries follow the bottom-tab rules, including the !! requirements
                    // on the web-view flags.
                    if (menus.slug == "page") {
                        if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = MorePagesFragment()
                        } else {
                            val canEnableWebView =
                                defaultData?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.let { it.toInt().isValid() }
                            if (canEnableWebView!!) {
                                fragment = CustomWebFragment()
                                bundle.putBoolean("custom_api", true)
                                bundle.putString("url", menus.web_view_url)
                                bundle.putString("rest_base", menus.rest_base)
                                bundle.putString("id", individualSelectedItemId)
                            } else {
                                fragment = PostDetailFragment()
                                bundle.putString("pageId", individualSelectedItemId)
                            }
                        }
                    } else if (menus.slug == "post") {
                        if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = BlogListFragment3()
                            bundle.putBoolean("allPost", true)
                        } else {
                            val canEnableWebView =
                                defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.isValid()
                            if (canEnableWebView!!) {
                                fragment = CustomWebFragment()
                                bundle.putString("url", menus.web_view_url)
                            } else {
                                fragment = PostDetailFragment()
                                bundle.putString("postId", individualSelectedItemId)
                                bundle.putBoolean("fromPost", true)
                            }
                        }
                    } else if (menus.slug == "product") {
                        if (defaultData?.service == 4) {
                            if (individualSelectedItemId.isNullOrEmpty()) {
                                fragment = BlogListFragment()
                                bundle.putString("slug", menus.slug)
                                val taxonomyApi =
                                    defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                                bundle.putString("url", "${taxonomyApi!!}/${menus.slug}")
                            } else {
                                fragment = CustomWebFragment()
                                bundle.putBoolean("custom_api", true)
                                bundle.putString("url", menus.web_view_url)
                                bundle.putString("rest_base", menus.rest_base)
                                bundle.putString("id", individualSelectedItemId)
                            }
                        } else if (individualSelectedItemId.isNullOrEmpty()) {
                            fragment = ProductListFragment()
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = AppPrefs()
                            }
                            val product_data = ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                            bundle.putString("order", product_data.second)
                            bundle.putString("order_by", product_data.first)
                            bundle.putString("productListTitle", menus.item_name ?: "")
                            val searchAllProductUrl =
                                defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                            bundle.putString("product_url", "${searchAllProductUrl}?category=&category_title=")
                            val filterAttributeUrl =
                                defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                            bundle.putString("filter_url", "${filterAttributeUrl}?on_sale=1")
                        } else {
                            val canEnableWebView =
                                defaultData?.theme?.app_settings?.product_settings?.enable_web_view_interface_bool?.isValid()
                            if (canEnableWebView!!) {
                                fragment = CustomWebFragment()
                                bundle.putString("url", menus.web_view_url)
                            } else {
                                fragment = ProductDetailsFragment()
                                bundle.putInt("product_id", individualSelectedItemId.toInt())
                            }
                        }
                    } else if (individualSelectedItemId.isNullOrEmpty()) {
                        fragment = BlogListFragment()
                        bundle.putString("slug", menus.slug)
                        val taxonomyApi =
                            defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                        bundle.putString("url", "${taxonomyApi!!}/${menus.rest_base}")
                    } else {
                        val canEnableWebView =
                            defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.isValid()
                        if (canEnableWebView!!) {
                            fragment = CustomWebFragment()
                            bundle.putString("url", menus.web_view_url)
                        } else if (menus.slug == "attachment") {
                            fragment = CustomWebFragment()
                            bundle.putString("url", menus.web_view_url)
                            bundle.putBoolean("custom_api", true)
                            bundle.putString("rest_base", menus.rest_base)
                            bundle.putString("id", individualSelectedItemId)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putBoolean("custom_api", true)
                            bundle.putString("rest_base", menus.rest_base)
                            bundle.putString("id", individualSelectedItemId)
                        }
                    }
                }

                "cart" -> {
                    fragment = CartFragment()
                }

                "web_view" -> {
                    fragment = CustomWebFragment()
                    bundle.putString("url", menus.web_view_url)
                }

                else -> {
                    // Unknown custom item types are resolved by object. category and post give the
                    // post list or a post detail, page gives the page list or page detail, and
                    // type post_type gives the post list or detail. Anything else opens a web view
                    // of web_view_url.
                    if (menus.`object` == "category") {
                        if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                            fragment = BlogListFragment3()
                            bundle.putBoolean("allPost", true)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString(
                                "postId",
                                individualSelectedItemId
                            )
                            bundle.putBoolean("fromPost", true)
                        }
                    } else if (menus.`object` == "page") {
                        if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                            fragment = MorePagesFragment()
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString(
                                "pageId",
                                individualSelectedItemId
                            )
                        }
                    } else if (menus.type == "post_type") {
                        if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                            fragment = BlogListFragment3()
                            bundle.putBoolean("allPost", true)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString(
                                "postId",
                                individualSelectedItemId
                            )
                            bundle.putBoolean("fromPost", true)
                        }
                    } else if (menus.`object` == "post") {
                        if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                            fragment = BlogListFragment3()
                            bundle.putBoolean("allPost", true)
                        } else {
                            fragment = PostDetailFragment()
                            bundle.putString(
                                "postId",
                                individualSelectedItemId
                            )
                            bundle.putBoolean("fromPost", true)
                        }
                    } else {
                        fragment = CustomWebFragment()
                        bundle.putString("url", menus.web_view_url)
                    }
                }
            }
        } else {
            // Regular menu entries: object and item_type decide the screen, tested in the order of
            // the checks below.
            if (menus.`object` == "product_cat") {
                fragment = ProductListFragment()
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                val product_data = ShopHelper.getDefaultSortOrder(AppPrefs.instance!!.getSettingsData(this))
                val orderBy = product_data.first
                val order = product_data.second
                // The list title prefers item_title and falls back to item_name when item_title is
                // empty.
                if (menus.item_title.isEmpty()) bundle.putString(
                    "productListTitle",
                    menus.item_name
                ) else
                    bundle.putString("productListTitle", menus.item_title)
                bundle.putString("order", order)
                bundle.putString("order_by", orderBy)
                val searchAllProductUrl =
                    defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                // Worked URL: apiUrl S, objectId 15 and item_title Men Shoes give
                // S?category=15&category_title=Men%20Shoes.
                bundle.putString(
                    "product_url",
                    "${searchAllProductUrl}?category=${menus.objectId}&category_title=${Uri.encode(menus.item_title)}"
                )
                val filterAttributeUrl =
                    defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                bundle.putString(
                    "filter_url",
                    "${filterAttributeUrl}?on_sale=1"
                )
            } else if (menus.`object` == "product") {
                // A missing id becomes product 0; a present one must be a decimal integer for
                // toInt.
                val objectId =
                    if (individualSelectedItemId.isNullOrEmpty()) {
                        0
                    } else {
                        individualSelectedItemId.toInt()
                    }

                val canEnableWebView =
                    defaultData?.theme?.app_settings?.product_settings?.enable_web_view_interface_bool
                // With no product web-view flag at all, the native details open; when the flag
                // exists, isValid on it decides.
                if (canEnableWebView == null) {
                    fragment = ProductDetailsFragment()
                    bundle.putInt(
                        "product_id",
                        objectId
                    )
                } else {
                    val isWebViewEnabled =
                        defaultData?.theme?.app_settings?.product_settings?.enable_web_view_interface_bool?.isValid()
                    if (isWebViewEnabled!!) {
                        fragment = CustomWebFragment()
                        bundle.putString("url", menus.web_view_url)
                    } else {
                        fragment = ProductDetailsFragment()
                        bundle.putInt(
                            "product_id",
                            objectId
                        )
                    }
                }
            } else if (menus.`object` == "category") {
                if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                    fragment = BlogListFragment3()
                    bundle.putBoolean("allPost", true)
                } else {
                    fragment = PostDetailFragment()
                    bundle.putString(
                        "postId",
                        individualSelectedItemId
                    )
                    bundle.putBoolean("fromPost", true)
                }
            } else if (menus.`object` == "page") {
                // Pages consult the CMS web-view flag before anything else, so a valid flag opens
                // web_view_url even without a selected id. The !! requires the flag to be present.
                val canEnableWebView =
                    defaultData?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.let { it.toInt().isValid() }
                if (canEnableWebView!!) {
                    fragment = CustomWebFragment()
                    bundle.putString("url", menus.web_view_url)
                } else {
                    if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                        fragment = MorePagesFragment()
                    } else {
                        fragment = PostDetailFragment()
                        bundle.putString(
                            "pageId",
                            individualSelectedItemId
                        )
                    }
                }
            } else if (menus.item_type == ("post_type")) {
                // Post-type entries call isValid on a flag that may be null. When it is not valid,
                // they open a custom post detail whose rest_base is the object and whose id is
                // objectId.
                val canEnableWebView =
                    defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool
                if (canEnableWebView.isValid()) {
                    fragment = CustomWebFragment()
                    bundle.putString("url", menus.web_view_url)
                } else {
                    fragment = PostDetailFragment()
                    bundle.putBoolean("custom_api", true)
                    bundle.putString("rest_base", menus.`object`)
                    bundle.putString("id", menus.objectId)
                }
            } else if (menus.item_type == ("taxonomy")) {
                // Finds the first post type whose taxonomies include this object and takes its
                // rest_base; no match, or no post types, gives an empty string. Example: object
                // genre with a post type whose rest_base is books and which lists genre gives
                // A/books?genre=<objectId>. With no match, the URL is A?genre=<objectId>.
                val taxonomyRestBase =
                    defaultData?.post_types?.let { postTypes ->
                        postTypes.filter { postType ->
                            postType.taxonomies?.any { taxonomy ->
                                taxonomy == (menus.`object`)
                            } == true
                        }
                    }?.let {
                        if (it.isNotEmpty())
                            it.first().rest_base
                        else
                            ""
                    } ?: ""
                val taxonomyApi =
                    defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl
                val taxonomyUrl =
                    if (taxonomyRestBase.isNotEmpty()) "${taxonomyApi!!}/${taxonomyRestBase}?${menus.`object`}=${menus.objectId}" else "${taxonomyApi!!}?${menus.`object`}=${menus.objectId}"
                fragment = BlogListFragment()
                bundle.putString(
                    "slug",
                    menus.slug
                )
                bundle.putString("url", taxonomyUrl)
            } else if (menus.`object` == "post") {
                // Posts consult the post web-view flag first. Otherwise they open the post list or
                // a post detail by id, as in the category case.
                val canEnableWebView =
                    defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.isValid()
                if (canEnableWebView!!) {
                    fragment = CustomWebFragment()
                    bundle.putString("url", menus.web_view_url)
                } else {
                    if (individualSelectedItemId == null || individualSelectedItemId.isEmpty()) {
                        fragment = BlogListFragment3()
                        bundle.putBoolean("allPost", true)
                    } else {
                        fragment = PostDetailFragment()
                        bundle.putString(
                            "postId",
                            individualSelectedItemId
                        )
                        bundle.putBoolean("fromPost", true)
                    }
                }
            } else if (menus.web_view_url.isNotEmpty()) {
                fragment = CustomWebFragment()
                bundle.putString("url", menus.web_view_url)
            }
        }

        fragment.arguments = bundle
        return fragment
    }


    /**
     * Returns true when the dashboard header setting is absent, the result of isMenuEnabled when
     * it is 1, and false for any other value. Its result goes into disable_home_header for a
     * web-view home.
     */
    fun isHeaderEnabled(): Boolean {
        if (defaultData?.theme?.dashboard_screen?.is_enable_header == null)
            return true
        if (defaultData?.theme?.dashboard_screen?.is_enable_header == 1)
            return isMenuEnabled()
        else
            return false
    }

    /**
     * Returns true when the menu is enabled and the primary or secondary menu status is 1.
     * Otherwise, a non-null primary_menu gives false. Without one, the result is true when
     * customer information is enabled and otherwise reflects whether menu_type is non-empty. The
     * !! on that path requires theme and app_settings to be present.
     */
    fun isMenuEnabled(): Boolean {
        if (defaultData?.theme?.app_settings?.menu?.enable_menu == 1) {
            if (defaultData?.theme?.app_settings?.menu?.primary_menu_status == 1 || defaultData?.theme?.app_settings?.menu?.secondary_menu_status == 1)
                return true
        }

        val menuList =
            defaultData?.theme?.app_settings?.menu?.primary_menu
        if (menuList != null) {
            return false

        } else {
            val menuType =
                defaultData?.theme?.app_settings?.menu?.menu_type
            val isMenuTypeValid = menuType?.isNotEmpty() == true
            val customerInformation =
                defaultData!!.theme!!.app_settings!!.customer_information
            val isCustomerModuleEnabled =
                customerInformation?.enable_customer_information_bool == 1
            if (isCustomerModuleEnabled) {
                return true
            } else
                return isMenuTypeValid
        }
    }

    /**
     * True only for a single web_view item, or for exactly two items with home_header first and
     * web_view second; any other count or order is false. Both home setups apply it to the enabled
     * dashboard items.
     */
    fun isWebViewHomeOnly(displayItems: List<DashboardDataItem>): Boolean =
        when {
            displayItems.size == 1 && displayItems[0].style.view_type == "web_view" -> {
                true
            }

            displayItems.size == 2 && displayItems[0].style.view_type == "home_header" && displayItems[1].style.view_type == "web_view" -> {
                true
            }

            else -> {
                false
            }
        }

    /**
     * Read only in onBottomBarClick, and only while isHomeFragmentActive is true. Reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var homeWebViewFragment: CustomWebFragment
    var isHomeFragmentActive: Boolean = false

    /**
     * Shows the fragment registered at a pager position. It hides the primary navigation fragment
     * and the adapter's current fragment. It then adds the target with its position as tag the
     * first time, or just shows it on later visits, commits, and records it as the adapter's
     * current fragment. A position without a fragment changes only the recorded position; with no
     * adapter, only currentFragment is refreshed.
     */
    fun loadFragmentAt(position: Int) {
        logMessage("ViewPager position ", position.toString())
        val viewFragment = mBinding.viewFragment
        val adapter = viewFragment.pagerAdapter
        if (adapter != null) {
            val fragmentManager = adapter.fragmentManager
            val fragmentMap = adapter.fragmentMap
            try {
                // The fragment map is keyed by pager position, the same positions setupBottomMenu
                // passed to addFragment.
                val fragment = fragmentMap[position]
                val primaryFragment = fragmentManager.primaryNavigationFragment
                val transaction = fragmentManager.beginTransaction()
                Log.i("Base Library", "Inside load fragment")
                if (fragment != null) {
                    if (primaryFragment != null) {
                        // The primary navigation fragment is hidden as well as the adapter's
                        // current one, in case the two differ.
                        transaction.hide(primaryFragment)
                    }
                    val previousFragment = adapter.currentFragment
                    if (previousFragment != null) {
                        try {
                            transaction.hide(previousFragment)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // fragments are tagged with their position, so an existing tag means it was added before
                    if (fragmentManager.findFragmentByTag(position.toString()) != null) {
                        Log.i("Base Library", "Inside show fragment")
                        transaction.show(fragment)
                    } else {
                        Log.i("Base Library", "Inside create fragment")
                        val newFragment = fragmentMap[position]
                        if (newFragment != null) {
                            transaction.add(R.id.ams_home_container, newFragment, position.toString())
                        }
                        transaction.show(fragment)
                    }
                    // A fragment added in this transaction is not yet added at this point, because
                    // commit runs later. It therefore becomes the primary navigation fragment only
                    // on a later visit.
                    if (fragment.isAdded) {
                        transaction.setPrimaryNavigationFragment(fragment)
                    }
                    // Reordering lets the FragmentManager optimise the hide, add and show
                    // operations of this one transaction together.
                    transaction.setReorderingAllowed(true)
                    transaction.commit()
                    adapter.currentFragment = fragment
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // currentPosition is updated even when no fragment exists at that position or the
            // transaction threw, and replaceCurrentFragment then targets that position.
            viewFragment.currentPosition = position
        }
        currentFragment = mBinding.viewFragment.getFragment(position)
    }

    /**
     * Id of the last bottom-bar view clicked, which onBottomBarClick compares to tell a new tab
     * from a repeat tap. It starts at 0, so a first tap on a view with id 0 counts as a repeat.
     */
    var selectedBottomId = 0

    /**
     * The clicked view's id is used directly as the pager position. A new tab is loaded, and if it
     * holds a ChatFragment, the chat is opened and the floating chat button hidden. A repeat tap
     * reloads and reselects the tab. It also refreshes the page of a web tab, or the home web view
     * when a dashboard tab is active with one. On an exception, the stack trace is printed and the
     * stored id is not updated.
     */
    override fun onBottomBarClick(view: View) {
        try {
            // The floating button is restored on every tap, so leaving the chat tab brings it
            // back; the chat case hides it again.
            setChatIconVisibility(View.VISIBLE)
            if (selectedBottomId != view.id) {
                loadFragmentAt(view.id)
                currentFragment = mBinding.viewFragment.getFragment(view.id)
                if (currentFragment != null && currentFragment is ChatFragment) {
                    val chatFragment = currentFragment as ChatFragment
                    val baseContext = chatFragment.requireContext()
                    val activity = chatFragment.requireActivity()
                    // chatView!! requires the chat fragment's view to exist when its tab is
                    // opened.
                    chatFragment.chatView!!.openChat(baseContext, activity)
                    setChatIconVisibility(View.GONE)
                }
            } else {
                loadFragmentAt(view.id)
                mBinding.viewFragment.selectPosition(view.id)
                currentFragment = mBinding.viewFragment.getFragment(view.id)
                if (currentFragment != null) {
                    if (currentFragment is CustomWebFragment) {
                        val webAmsWebView = (currentFragment as CustomWebFragment).amsWebView
                        if (webAmsWebView != null) {
                            val currentUrl = webAmsWebView.currentUrl
                            // Loading the web view's current URL again refreshes the page in
                            // place; currentUrl!! requires a page to have been loaded.
                            webAmsWebView.loadWebUrl(currentUrl!!)
                        }
                    } else if (currentFragment is DashboardFragment) {
                        if (isHomeFragmentActive) {
                            val amsWebView = homeWebViewFragment.amsWebView
                            if (amsWebView != null) {
                                val currentUrl = amsWebView.currentUrl
                                amsWebView.loadWebUrl(currentUrl!!)
                            }
                        }
                    }
                }
            }
            selectedBottomId = view.id
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Each resume re-applies the edge-to-edge bar settings and deletes the locally stored billing
     * and shipping data from the CMS preferences.
     */
    override fun onResume() {
        super.onResume()
        configureSystemBars()
        getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            .remove("local_billing_data").apply()
        getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            .remove("local_shipping_data").apply()
    }

    /**
     * Portrait and landscape both re-apply the system bar settings; any other orientation value
     * leaves them as they were.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            configureSystemBars()
        }
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            configureSystemBars()
        }
    }

    /**
     * BACK puts the given fragment into the current pager slot, and MENU shows a new MenuFragment
     * as a non-bottom-bar screen. Other buttons do nothing.
     */
    override fun onTitleBarLeftButtonClick(
        leftButton: AMSTitleBar.TitleBarItem,
        fragment: Fragment
    ) {
        try {
            if (leftButton == AMSTitleBar.TitleBarItem.BACK) {
                replaceCurrentFragment(fragment)
            } else if (leftButton == AMSTitleBar.TitleBarItem.MENU) {
                showFragment(MenuFragment(), false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the adapter entry at the position last recorded by loadFragmentAt; when there is no
     * adapter, nothing happens.
     */
    fun replaceCurrentFragment(fragment: Fragment) {
        try {
            mBinding.viewFragment.pagerAdapter?.replaceToPosition(
                fragment,
                mBinding.viewFragment.currentPosition
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Startup order matters here. The layout is inflated before any view access. defaultData is
     * loaded before the theme, language, icon prefixes and bottom menu read it. setupBottomMenu
     * runs before setCartBadgeCount, so cartPosition is known. The !! uses below require stored
     * default data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            ActivityHomeBinding.inflate(layoutInflater).also {
                setContentView(it.root)
            }

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.instance!!.getDefaultData(this)
        try {
            // A failure while applying the theme is printed, and startup continues.
            ArrayUtils.applyTheme(defaultData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Language is applied only when the language support add-on has status 1. A missing stored
        // code arrives as an empty string, which setLanguage replaces with the app's default
        // language.
        if (defaultData?.theme?.subscription_add_ons?.language_support_feature?.status == 1) {
            val lang = getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                .getString("selected_language_code", "").toString()
            setLanguage(lang)
        }

        // Base path prefixes for icons, each ending in a slash: the light, bold and regular
        // directories under aws_url, and the flaticon directory under user_id and app_id. These
        // match the layouts used for bottom-bar icon URLs.
        ShopHelper.pendingMessage = defaultData!!.aws_url + "/" +
                defaultData!!.aws_directory?.icons?.light + "/"

        ShopHelper.pendingTitle = defaultData!!.aws_url + "/" +
                defaultData!!.aws_directory?.icons?.bold + "/"
        ShopHelper.pendingSubtitle = defaultData!!.aws_url + "/" +
                defaultData!!.aws_directory?.icons?.regular + "/"
        ShopHelper.pendingFooter = defaultData!!.aws_url + "/" +
                defaultData!!.user_id + "/" +
                defaultData!!.app_id + "/" +
                defaultData!!.aws_directory?.icons?.flaticon + "/"
        val theme = defaultData!!.theme
        var hasBottomMenuItemEnabled = false
        // The bottom bar is built only when enable_bottom_menu is 1 and at least one item has
        // status 1; otherwise a single home screen is shown.
        if (theme?.app_settings?.app_bottom_menu?.enable_bottom_menu == 1) {
            val bottomList = theme?.app_settings?.app_bottom_menu?.bottom_menu_items
            if (bottomList != null) {
                for (item in bottomList) {
                    if (item.status == 1) {
                        hasBottomMenuItemEnabled = true
                        break
                    }
                }
            }
        }
        if (hasBottomMenuItemEnabled) {
            setupBottomMenu(defaultData!!)
        } else {
            // Single-home path: the bar is hidden and one fragment is placed at INITIAL_POSITION.
            // The fragment is chosen by the same web-view-only rule as the home tab in
            // createFragmentForItem.
            mBinding.amsBottomBar.visibility = View.GONE
            val bundle = Bundle()
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val data = AppPrefs.instance!!.getDashboardData(this)
            val fragment = if (!data.isNullOrEmpty()) {
                val displayItems = ArrayList<DashboardDataItem>()
                for (item in data) {
                    if (item.enable == 1) displayItems.add(item)
                }

                if (displayItems.isNotEmpty() && isWebViewHomeOnly(
                        displayItems
                    )
                ) {
                    val presenterItem = displayItems[displayItems.size - 1]
                    if (presenterItem.style.view_type == "web_view" &&
                        presenterItem.value != null &&
                        presenterItem.value!!.isNotEmpty()
                    ) {
                        CustomWebFragment().also {
                            bundle.putString(
                                "url",
                                (presenterItem.value!![0] as Value).target_url
                            )
                            bundle.putBoolean(
                                "disable_home_header",
                                isHeaderEnabled()
                            )
                        }

                    } else {
                        DashboardFragment()
                    }
                } else {
                    DashboardFragment()
                }
            } else {
                DashboardFragment()
            }
            // fromBottom is always true for this single home fragment.
            bundle.putBoolean("fromBottom", true)
            fragment.arguments = bundle
            // The lone fragment is also appended to fragments, so that list matches the pager
            // content.
            pagerAdapter.addFragment(
                fragment = fragment,
                position = INITIAL_POSITION
            )
            fragments.add(fragment)
            mBinding.viewFragment.setViewAdapter(pagerAdapter)
            loadFragmentAt(INITIAL_POSITION)
        }
        mBinding.ivAllApps.visibility = View.GONE
        // the builder's app list: offered while a builder account is signed in
        if (!getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("admin_token", "").isNullOrEmpty()) mBinding.ivAllApps.visibility = View.VISIBLE
        mBinding.ivAllApps.setOnClickListener(ClickHandler(0, this))
        try {
            // Chat setup. Among modules with module_status 1 and show_chat_on_all_screen 1, the
            // first whose module name is intercom supplies the Android API key and app id, and the
            // loop stops there.
            val details = defaultData?.theme?.subscription_add_ons
            if (details != null) {
                val ams_module = defaultData!!.theme!!.subscription_add_ons?.customer_support_modules
                val isCustomerSupportAvailable =
                    ams_module?.status == 1
                var chatApiKey: String? = null
                var chatAppId: String? = null
                var hasIntercomModule = false
                if (isCustomerSupportAvailable && ams_module!!.data != null && ams_module.data!!.size > 0) {
                    val moduleList = ams_module.data!!
                    for (index in 0 until moduleList.size) {
                        val ams_module_data = moduleList[index]
                        if (ams_module_data.module_status == 1) {
                            if (ams_module_data.module_data?.show_chat_on_all_screen == 1) {
                                if (ams_module_data.module?.isNotEmpty() == true && ams_module_data.module_data != null) {
                                    if (ams_module_data.module == "intercom") {
                                        val moduleData = ams_module_data.module_data
                                        chatApiKey = moduleData?.android_api_key
                                        chatAppId = moduleData?.android_app_id
                                        hasIntercomModule = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                // The chat view is configured and attached only when both the app id and the API
                // key are non-null. The two values are also stored in ChatConfigStore, whose
                // account and widget values are passed along as they stand.
                if (hasIntercomModule) {
                    val chatView = AMSChatViewImpl(this)
                    if (chatAppId != null && chatApiKey != null) {
                        ChatConfig.ChatConfigStore.chatType = ChatType.INTERCOM_CHAT
                        ChatConfig.ChatConfigStore.appId = chatAppId
                        ChatConfig.ChatConfigStore.apiKey = chatApiKey

                        val chatConfig =
                            ChatConfig(
                                ChatType.INTERCOM_CHAT,
                                ChatConfig.ChatConfigStore.accountId,
                                ChatConfig.ChatConfigStore.accountKey,
                                ChatConfig.ChatConfigStore.widgetId,
                                ChatConfig.ChatConfigStore.widgetKey,
                                chatAppId,
                                chatApiKey
                            )
                        chatView.setChatConfig(chatConfig)
                        bottomMenuList.size
                        chatView.attach(this, this)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // The badge starts from the number of stored cart products; a count of 0 hides it.
        val arrayList = AppPrefs.instance!!.getCartProducts(applicationContext)
        val size = arrayList.size
        setCartBadgeCount(size.toString())
        // When showFloatingChatIcon is 1, the floating button container is shown and its click
        // listener set. Its icon content is drawn only when at least one module has module_status
        // 1.
        val showFloatingChatIcon =
            defaultData?.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.showFloatingChatIcon
        if (showFloatingChatIcon != null && showFloatingChatIcon == 1) {
            val customerSupportModules =
                defaultData?.theme?.subscription_add_ons?.customer_support_modules
            mBinding.imgChatFloat.visibility = View.VISIBLE
            val moduleList = customerSupportModules?.data
            val shouldShowFloatingChatIcon =
                moduleList != null && moduleList.size > 0 && moduleList.any {
                    it.module_status == 1
                }

            if (shouldShowFloatingChatIcon) {
                // A fresh FloatingChatState replaces the field before it is filled, so values from
                // an earlier run are not carried over.
                floatingChatValue =
                    FloatingChatState()
                val flaticonPath =
                    "${defaultData?.aws_url}/${defaultData?.user_id}/${defaultData?.app_id}/${defaultData?.aws_directory?.icons?.flaticon}/"
                val customerSupportModulesStatus =
                    customerSupportModules?.chatSetting
                // The icon URL is the flaticon path plus floatingChatIconName; a null name appears
                // as the text null.
                floatingChatValue.iconUrl =
                    flaticonPath + customerSupportModules?.chatSetting?.floatingChatIconName
                floatingChatValue.backgroundSpec =
                    HomeHelper.colorSpec(
                        customerSupportModulesStatus?.floatingChatIconBgColorObject?.app_data
                    )
                val floatChatTextColorSpec =
                    HomeHelper.colorSpec(
                        customerSupportModulesStatus?.floatingChatIconColorObject?.app_data
                    )
                val textColorObject =
                    floatChatTextColorSpec.colors
                // The first colour of the icon colour spec, if there is one, becomes the source of
                // the icon tint.
                if (!textColorObject.isNullOrEmpty()) {
                    floatingChatValue.iconColor =
                        textColorObject[0]
                }
                // isBlackIcon is true only when floatingChatIconType is black.
                floatingChatValue.isBlackIcon =
                    customerSupportModulesStatus?.floatingChatIconType != null && customerSupportModulesStatus.floatingChatIconType == "black"
                setChatIconVisibility(View.VISIBLE)

                val chatValue = floatingChatValue
                val floatingView = mBinding.imgChatFloat
                var background: Brush? = null
                val backgroundSpec = chatValue.backgroundSpec
                if (backgroundSpec != null) {
                    // A missing background spec leaves the brush null.
                    background = GradientHelper.toBrush(backgroundSpec)
                }
                var tintColor = ComposeColor.Transparent
                val iconColor = chatValue.iconColor
                if (iconColor != null) {
                    val opacity = iconColor.alpha
                    // The tint is the parsed icon colour with its alpha set from opacity times
                    // 255, rounded. Example: colour #FF0000 with opacity 0.5 gives alpha 128
                    // (127.5 rounded), i.e. ARGB 0x80FF0000. A missing colour or opacity, or a
                    // colour that fails to parse, gives transparent.
                    tintColor = if (opacity != null && iconColor.color != null) {
                        try {
                            ComposeColor(
                                ColorUtils.setAlphaComponent(
                                    Color.parseColor(iconColor.color!!),
                                    (opacity * 255.0f).roundToInt()
                                )
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            ComposeColor.Transparent
                        }
                    } else {
                        ComposeColor.Transparent
                    }
                }
                var colorFilter: ColorFilter? = null
                // The tint filter is applied only to a black icon. Other icons are drawn without a
                // filter, and the computed tint goes unused.
                if (chatValue.isBlackIcon) {
                    colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcIn)
                }
                logMessage("Base Library", "----Float Image----- " + chatValue.iconUrl)
                // composeView!! requires the floating view to provide a compose view.
                floatingView.composeView!!.setContent {
                    FloatingChatIcon(background, chatValue, colorFilter)
                }
            }
            mBinding.imgChatFloat.setOnClickListener(app.login.ClickListener(0, this))
        }
    }

    /**
     * VISIBLE shows both floating chat views only when showFloatingChatIcon is 1; any other value
     * hides both. Failures are printed and ignored.
     */
    fun setChatIconVisibility(visibility: Int) {
        try {
            if (visibility == View.VISIBLE) {
                if (defaultData?.theme?.subscription_add_ons?.customer_support_modules?.chatSetting?.showFloatingChatIcon == 1) {
                    mBinding.imgChatFloat.visibility = View.VISIBLE
                    mBinding.relChatFloat.visibility = View.VISIBLE
                }
            } else {
                mBinding.imgChatFloat.visibility = View.GONE
                mBinding.relChatFloat.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A count of exactly 0 as text hides the badge; any other text is shown. With cartPosition 2,
     * the lookup id is 602. If no view has that id, the failed access is caught and printed, and
     * the call has no effect.
     */
    fun setCartBadgeCount(cartCount: String) {
        // the badge view ids are the bottom bar positions offset by 600
        val cartId = cartPosition + 600
        try {
            val badge = mBinding.amsBottomBar.findViewById<TextView>(cartId)
            badge.text = cartCount
            badge.visibility = if (cartCount == "0") View.GONE else View.VISIBLE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves a language code to a locale and stores it. An empty code or 0 falls back to
     * defaultData.language cut at the first underscore. A language matches when the code equals,
     * ignoring case, the part before the first underscore of its systemCode or its code. The first
     * match's name is saved as language, and no match saves English and uses en. The final code is
     * saved as local and applied to the default locale and the resources configuration.
     */
    fun setLanguage(languageCode: String) {
        var code = languageCode
        val languages = ShopHelper.buildLanguageList()
        if (languageCode.isEmpty() || languageCode == "0") {
            code = defaultData?.language.toString().split("_").first()
        }
        val matchingLanguages = languages.filter { model ->
            val systemCode = model.systemCode.split("_").first()
            val modelCode = model.code.split("_").first()
            systemCode.equals(code, true) || modelCode.equals(code, true)
        }
        var systemCode: String
        if (matchingLanguages.isNotEmpty()) {
            // The stored code is cut at the first underscore or hyphen. Example: a match with
            // systemCode fr_FR gives fr, and one with systemCode zh-TW gives zh.
            systemCode = matchingLanguages.first().systemCode
            if (systemCode.contains("_")) {
                systemCode = systemCode.split("_").first()
            } else if (systemCode.contains("-")) {
                systemCode = systemCode.split("-").first()
            }
            val name = matchingLanguages.first().name
            val editor = getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            editor.putString("language", name)
            editor.apply()
        } else {
            val editor = getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            editor.putString("language", "English")
            editor.apply()
            systemCode = "en"
        }
        val editor = getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
        editor.putString("local", systemCode)
        editor.apply()
        val locale = Locale(systemCode)
        val res = resources
        val displayMetrics = res.displayMetrics
        Locale.setDefault(locale)
        val configuration = res.configuration
        // Layout direction follows the locale, so right-to-left languages mirror the layout once
        // updateConfiguration applies it.
        configuration.setLayoutDirection(locale)
        configuration.setLocale(locale)
        res.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * Draws the window edge to edge with stable fullscreen layout flags, a transparent status bar,
     * and a decor that does not fit system windows. The insets listener on rootMain returns the
     * insets unchanged and applies no padding itself.
     */
    fun configureSystemBars() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowVisibleDisplayFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        ViewCompat.setOnApplyWindowInsetsListener(
            mBinding.rootMain
        ) { _, insets ->
            insets
        }
    }
    /**
     * The bar is shown only when more than one item was added; a single tab or none hides it.
     */
    fun updateBottomBarVisibility() {
        if (bottomMenuList.size > 1) {
            mBinding.amsBottomBar.setBottomBarVisibility(View.VISIBLE)
        } else {
            mBinding.amsBottomBar.setBottomBarVisibility(View.GONE)
        }
    }

    /**
     * The result handler sees each result before the base implementation does.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        logMessage(HomeActivity::class.java.name, "Inside Activuty Result home")
        activityResultHandler?.handleResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Code 54 forwards location results to the current fragment when it is a CustomWebFragment.
     * Code 111 builds the list of still-missing permissions from the app's Android permission
     * flags and the SDK level, and requests them under code 100.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            54 -> {
                logMessage(HomeActivity::class.java.name, "Geo Location 54")
                try {
                    if (currentFragment != null && currentFragment is CustomWebFragment) {
                        // The permissions are copied into a new array before being handed to the
                        // fragment.
                        val fragment: CustomWebFragment = currentFragment!! as CustomWebFragment
                        fragment.handleGeoPermission(arrayOf(*permissions), grantResults)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            111 -> {
                val requiredPermission = ArrayList<String>()
                val isCameraEnabled: Boolean
                val isContactsPerEnabled: Boolean
                val isMicroPhonePerEnabled: Boolean
                val androidPermissions =
                    defaultData?.theme?.app_settings?.android_permissions
                // Without android_permissions, every optional group counts as disabled, so only
                // notifications can be requested.
                if (androidPermissions != null) {
                    isCameraEnabled = androidPermissions.is_enable_camera_permission == 1
                    isContactsPerEnabled = androidPermissions.is_enable_contacts_permission == 1
                    isMicroPhonePerEnabled = androidPermissions.is_enable_microphone_permission == 1
                } else {
                    isCameraEnabled = false
                    isContactsPerEnabled = false
                    isMicroPhonePerEnabled = false
                }
                // The notification permission is requested only on API 33 or newer, and only when
                // it is not already granted.
                if (ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 33
                ) {
                    requiredPermission.add("android.permission.POST_NOTIFICATIONS")
                }
                // Camera access also asks for storage. A missing read-storage permission adds the
                // API 33 media image, video and audio permissions, and write storage is checked
                // separately.
                if (isCameraEnabled) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.CAMERA"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermission.add("android.permission.CAMERA")
                    }
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermission.add("android.permission.READ_EXTERNAL_STORAGE")

                        if (Build.VERSION.SDK_INT >= 33) {
                            requiredPermission.add("android.permission.READ_MEDIA_IMAGES")
                            requiredPermission.add("android.permission.READ_MEDIA_VIDEO")
                            requiredPermission.add("android.permission.READ_MEDIA_AUDIO")
                        }
                    }
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermission.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
                if (isMicroPhonePerEnabled) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.RECORD_AUDIO"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermission.add("android.permission.RECORD_AUDIO")

                        // On API 33 or newer, a missing microphone permission also adds
                        // READ_MEDIA_AUDIO.
                        if (Build.VERSION.SDK_INT >= 33) {
                            requiredPermission.add("android.permission.READ_MEDIA_AUDIO")
                        }
                    }
                }
                // Contacts are asked for only when the contacts flag is 1 and READ_CONTACTS is not
                // already granted.
                if (isContactsPerEnabled) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.READ_CONTACTS"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermission.add("android.permission.READ_CONTACTS")
                    }
                }
                val permissionsArray = requiredPermission.toTypedArray()
                if (ContextCompat.checkSelfPermission(
                        this,
                        ""
                    ) != PackageManager.PERMISSION_GRANTED && permissionsArray.isNotEmpty()
                ) {
                    ActivityCompat.requestPermissions(this, permissionsArray, 100)
                }
                if (grantResults.isNotEmpty()) {
                    val cameraPermission = grantResults[0]
                }

            }
        }


    }
}
