/*
 * Builds the rows of the more sheet's list layout as a LazyListScope block, with one row per entry
 * of the fragment's more list, each holding an optional icon and a title. Each row resolves its
 * selection, writes the matching text and content colors and the icon tint into the shared Ref
 * holders, then reads them back while drawing that row. Clicking a row stores its index,
 * recomposes the sheet through TileContent and reports the item to the fragment's click listener.
 */
package app.morebottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import imageloader.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

/**
 * contentColorRef drives only the icon tint, and the text uses textColorRef. Both hold packed
 * Compose Color values as Long.
 */
class TileListContent(
    val screen: BottomSheetFragment,
    val textColorRef: Ref.LongRef,
    val selectedTextColor: Long,
    val unselectedTextColor: Long,
    val contentColorRef: Ref.LongRef,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val colorFilterRef: Ref.ObjectRef<ColorFilter?>,
) : (LazyListScope) -> Unit {

    override fun invoke(LazyColumn: LazyListScope) {

        val moreList = screen.moreList!!
        LazyColumn.items(moreList.size) { index ->

            // With nothing selected yet, the item flagged as selected takes the selection
            if (screen.selectedIndex == -1 && screen.moreList!![index].isDefault == 1) {
                screen.selectedIndex = index
            }

            val isSelected = screen.selectedIndex == index

            textColorRef.element = if (isSelected) selectedTextColor else unselectedTextColor

            contentColorRef.element = if (isSelected) selectedContentColor
            else unselectedContentColor

            colorFilterRef.element = if (screen.moreList!![index].iconsEnabled) {
                ColorFilter.tint(Color(contentColorRef.element.toULong()), BlendMode.SrcIn)
            } else {
                null
            }
            // clickable sits before padding(4.dp), so the click area includes that 4dp margin
            // around the row.
            Box(
                modifier = Modifier
                    .clickable {
                        screen.selectedIndex = index
                        val item = screen.moreList!![index]
                        // Redraw the tiles so the new selection is shown
                        screen.composeView!!.setContent { screen.TileContent() }
                        screen.itemClickListener.onItemClick(item, index)
                    }
                    .padding(4.dp)
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the grid, any non-null URL is loaded here, with no slash check, at a
                    // fixed 20dp.
                    if (screen.moreBottomBar!!.showIcon && screen.moreList!![index].iconUrl != null) {

                        Image(
                            painter = rememberAsyncImagePainter(screen.moreList!![index].iconUrl!!),
                            contentDescription = "Javascript",
                            modifier = Modifier
                                .size(20.dp),
                            colorFilter = colorFilterRef.element
                        )
                        // Padding of 9dp on every side gives this empty Spacer an 18dp gap between
                        // icon and title.
                        Spacer(modifier = Modifier.padding(9.dp))
                    }
                    if (screen.moreBottomBar!!.showText) {
                        // The text style comes from the fragment's headerTextStyle rather than
                        // from a passed-in Ref.
                        Text(
                            text = screen.moreList!![index].title.toString(),
                            color = Color(textColorRef.element.toULong()),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = screen.headerTextStyle
                        )
                    }
                }
            }
        }
    }

}
