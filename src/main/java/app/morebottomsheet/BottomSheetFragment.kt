/*
 * Shows the extra bottom-bar items in a bottom sheet whose content is drawn with Compose inside an
 * inflated view layout. onCreateView inflates the layout, sizes the status strip, keeps the root
 * and ComposeView, and hands TileContent to the ComposeView. Each time TileContent runs, it pulls
 * the item list and BottomBarConfig from moreSource, turns config values into colours and brushes
 * with GradientHelper, and picks column count, text style, icon size and bottom padding. It then
 * draws a drag handle and either a grid through TileGridContent or a list through TileListContent,
 * passing this fragment along.
 */
package app.morebottomsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.belrenia.android.R
import app.ui.gradient.GradientHelper
import app.ui.gradient.ThemeHelper
import app.morebottomsheet.TileGridContent
import app.morebottomsheet.TileListContent
import bottombar.BottomBarConfig
import bottombar.BottomBarItem
import kotlin.jvm.internal.Ref

class BottomSheetFragment : Fragment() {
    /**
     * Root of the inflated layout, found in onCreateView; TileContent paints its background, so it
     * must be set before the content composes.
     */
    var languageRoot: RelativeLayout? = null
    /**
     * Must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException; this class itself never reads it.
     */
    lateinit var itemClickListener: MoreItemClickListener
    /**
     * Source of the items and config, read on each pass of TileContent; while it is null, the
     * sheet draws nothing.
     */
    var moreSource: MoreBottomBarSource? = null
    /**
     * Both this and moreBottomBar are overwritten from moreSource on each pass of TileContent, so
     * values assigned directly are replaced whenever moreSource is set.
     */
    var moreList: List<BottomBarItem>? = null
    var moreBottomBar:BottomBarConfig?=null
    var composeView: ComposeView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager adds the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The layout must contain ams_status, or the !! throws; its height comes from
        // ThemeHelper.fontSize truncated to whole pixels, so 24.7 gives 24.
        val amsStatus = view.findViewById<View>(R.id.ams_status)!!
        // Assigning fresh RelativeLayout params drops any rules or margins the XML gave this view,
        // keeping only full width and the computed height.
        amsStatus.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, // Width
            ThemeHelper.fontSize.toInt() // Height
        )
        languageRoot = view.findViewById(R.id.language_root)
        composeView = view.findViewById(R.id.bottomMoreCompose)

        // TileContent does not run here; it composes once the view is attached, and by then
        // languageRoot and composeView are already assigned.
        composeView!!.setContent { TileContent() }
        return view
    }

    /** The sheet's content; drawn again when a tile is picked. */
    @Composable
    fun TileContent() {
            // With no source, nothing is composed, leaving an empty ComposeView.
            if (moreSource != null) {

                moreList = moreSource!!.getMoreList()
                moreBottomBar = moreSource!!.getMoreBottomBar()

                // Runs as a side effect on every pass of the composable, repainting the view-based
                // root with the colour ThemeHelper.firstColorOf picks from the config value.
                if (moreBottomBar?.moreViewBackgroundColor != null) {
                    Log.i("Base Library", "Inside View ------- bottomBarValue?.moreViewBackgroundColor")
                    languageRoot!!.setBackgroundColor(
                        ThemeHelper
                            .firstColorOf(moreBottomBar?.moreViewBackgroundColor!!)
                    )
                }
                // Each config field read below with !! must be non-null, or composing throws
                // NullPointerException. This brush paints the whole sheet at the Box below, while
                // verticalMoreItemPadding becomes the grid tiles' unselected background.
                val horizontalMoreItemPadding=GradientHelper.toBrush(moreBottomBar?.horizontalMoreItemPadding!!)
                val verticalMoreItemPadding =GradientHelper.toBrush(moreBottomBar?.verticalMoreItemPadding!!)
                val dividerColor= GradientHelper.toColor(moreBottomBar?.dividerColor!!)
                val includeBorder=GradientHelper.toColor(moreBottomBar?.includeBorder!!)
                val textColorBold=GradientHelper.toColor(moreBottomBar?.textColorBold!!)
                var selectedItemColor: Color? = null
                val descriptionBGColor= GradientHelper.toColor(moreBottomBar?.descriptionBGColor!!)
                val descriptionTextColor=GradientHelper.toColor(moreBottomBar?.descriptionTextColor!!)
                val chooseIconColor=GradientHelper.toColor(moreBottomBar?.chooseIconColor!!)
                val textColorRegular=GradientHelper.toBrush(moreBottomBar?.textColorRegular!!)
                var selectedItemBrush: Brush? = null
                var shadowBorder = Color.Transparent
                var shadowColor = Color.Transparent
                // Starts as descriptionBGColor and colours the handle's text.
                var accentColor = descriptionBGColor

                // Column count falls back to 2 when the config leaves it null.
                val innerMaxCount=if (moreBottomBar?.innerMaxCount!=null)moreBottomBar?.innerMaxCount!! else 2
                val handleColor = Color(android.graphics.Color.parseColor("#e4e4e4"))
                var headerTitleTextStyle: TextStyle = bodyTextStyle
                var maxSize:Int=32
                // Define the appropriate padding size based on the condition
                val paddingSizeTablet =50
                // Determine the padding dynamically
                val additionalPadding = when {
                    // Bottom padding grows to 50 only when the list is long for its column count.
                    // For example, 8 items in 2 columns give 50, 10 items in 3 columns give 10,
                    // and 20 in 3 give 50; any other column count always gets 10.
                    moreList!!.size > 6 && innerMaxCount == 2 -> paddingSizeTablet
                    moreList!!.size> 15 && innerMaxCount == 3 -> paddingSizeTablet

                    else -> 10
                }

                // Column counts other than 2 or 3 keep bodyTextStyle and an icon size of 32; 2
                // columns use 37, while 3 columns use headerTextStyle and 35.
                when(innerMaxCount){
                    2->{ headerTitleTextStyle = bodyTextStyle;maxSize = 37; }
                    3->{ headerTitleTextStyle = headerTextStyle;maxSize = 35 }
                }

                // clip comes before background so the brush is painted inside the rounded top
                // corners; swapped, the corners would be square.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                        .background(horizontalMoreItemPadding!!)
                ) {
                    Column {
                        // Drag handle at the top of the sheet
                        Box(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
                                .width(40.dp)
                                .height(4.dp)
                                .align(Alignment.CenterHorizontally)
                                .clip(RoundedCornerShape(7.dp))
                                .background(handleColor)
                        ) {
                            Text(
                                text = "Sample",
                                modifier = Modifier.padding(4.dp),
                                color = accentColor
                            )
                        }

                        // showAsGrid must be non-null; true picks the grid and false the list.
                        if (moreBottomBar?.showAsGrid!!){

                            // Column count equals innerMaxCount, and additionalPadding is added
                            // only below the last row. Every Ref is created fresh on each pass:
                            // LongRefs start at 0 and ObjectRefs at null, except the icon size
                            // (maxSize) and text style seeded here. Colours go over as their
                            // packed Color.value bits reinterpreted as Long.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(innerMaxCount),
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                                    .wrapContentHeight(),
                                contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = additionalPadding.dp),
                                content = TileGridContent(
                                    screen = this@BottomSheetFragment,
                                    textColorRef = Ref.LongRef(),
                                    selectedTextColor = descriptionTextColor.value.toLong(),
                                    unselectedTextColor = textColorBold.value.toLong(),
                                    borderColorRef = Ref.LongRef(),
                                    selectedBorderColor = descriptionBGColor.value.toLong(),
                                    unselectedBorderColor = includeBorder.value.toLong(),
                                    backgroundRef = Ref.ObjectRef(),
                                    selectedBackground = textColorRegular,
                                    unselectedBackground = verticalMoreItemPadding,
                                    iconTintRef = Ref.LongRef(),
                                    selectedIconTint = dividerColor.value.toLong(),
                                    unselectedIconTint = chooseIconColor.value.toLong(),
                                    colorFilterRef = Ref.ObjectRef(),
                                    iconSizeRef = Ref.FloatRef().also { it.element = maxSize.toFloat() },
                                    textStyleRef = Ref.ObjectRef<TextStyle>().also { it.element = headerTitleTextStyle },
                                )
                            )
                        }
                        else{
                            // List padding depends only on item count: 16 items give 50, and 15
                            // give 10.
                            val listBottomPadding = if (moreList!!.size > 15) 50 else 10

                            // Rows are 2 dp apart and packed to the top; the list gets no icon
                            // size or text style Refs.
                            LazyColumn(
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 8.dp, top = 8.dp),
                                contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = listBottomPadding.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
                                content = TileListContent(
                                    screen = this@BottomSheetFragment,
                                    textColorRef = Ref.LongRef(),
                                    selectedTextColor = descriptionTextColor.value.toLong(),
                                    unselectedTextColor = textColorBold.value.toLong(),
                                    contentColorRef = Ref.LongRef(),
                                    selectedContentColor = dividerColor.value.toLong(),
                                    unselectedContentColor = chooseIconColor.value.toLong(),
                                    colorFilterRef = Ref.ObjectRef(),
                                )
                            )
                        }
                    }
                }
            }
    }

    /**
     * Must stay above the text styles, since properties initialise in declaration order and the
     * styles read it.
     */
    private val poppinsFontFamily = FontFamily(
        Font(R.font.poppinslight, FontWeight.Light),
        Font(R.font.poppinsregular, FontWeight.Normal),
        Font(R.font.poppinsmedium, FontWeight.Medium),
        Font(R.font.poppinssemibold, FontWeight.SemiBold)
    )

    /**
     * headerTextStyle is used for three columns and bodyTextStyle otherwise; TileContent can read
     * both despite their later position because composition runs after construction.
     */
    val headerTextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = poppinsFontFamily
        )
    val bodyTextStyle =
        TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = poppinsFontFamily
        )
    private val titleTextStyle =
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = poppinsFontFamily)

    /**
     * Public and nullable, starting at -1; nothing in this class reads or changes it afterwards.
     */
    var selectedIndex: Int? = -1

}
