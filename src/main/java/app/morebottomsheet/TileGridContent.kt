/*
 * Builds the tiles of the more sheet's grid as a LazyGridScope block. It picks a tile shape from
 * the bottom bar's configured shape, then emits one square tile per entry of the fragment's more
 * list. For each tile it writes the selected or unselected colors, brush and tint into the shared
 * Ref holders and reads them back right away while laying out that tile, so the holders only carry
 * the values of the tile being composed. Clicking a tile stores its index on the fragment,
 * recomposes the sheet through TileContent, then reports the item to the fragment's click
 * listener.
 */
package app.morebottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import imageloader.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref
import utils.ViewUtils

/**
 * The Long colors are packed Compose Color values, turned back into Color through toULong. The
 * Refs are mutable holders owned by the caller and overwritten here once per tile.
 */
class TileGridContent(
    val screen: BottomSheetFragment,
    val textColorRef: Ref.LongRef,
    val selectedTextColor: Long,
    val unselectedTextColor: Long,
    val borderColorRef: Ref.LongRef,
    val selectedBorderColor: Long,
    val unselectedBorderColor: Long,
    val backgroundRef: Ref.ObjectRef<Brush?>,
    val selectedBackground: Brush?,
    val unselectedBackground: Brush?,
    val iconTintRef: Ref.LongRef,
    val selectedIconTint: Long,
    val unselectedIconTint: Long,
    val colorFilterRef: Ref.ObjectRef<ColorFilter?>,
    val iconSizeRef: Ref.FloatRef,
    val textStyleRef: Ref.ObjectRef<TextStyle>,
) : (LazyGridScope) -> Unit {

    override fun invoke(LazyVerticalGrid: LazyGridScope) {

        // Third shape value gives rounded corners, second a rectangle, anything else a circle
        val tileShape = when (screen.moreBottomBar?.tileShape?.ordinal) {
            2 -> RoundedCornerShape(20)
            1 -> RectangleShape
            else -> CircleShape
        }

        ViewUtils.log(
            "Base Library",
            "Tile Shape---- $tileShape------"
        )

        // moreList must be non-null when the grid is built, and its size at this point fixes the
        // number of tiles.
        val moreList = screen.moreList!!
        LazyVerticalGrid.items(moreList.size) { index ->

            val isSelected = screen.selectedIndex == index

            textColorRef.element = if (isSelected) selectedTextColor else unselectedTextColor

            borderColorRef.element =
                if (isSelected) selectedBorderColor else unselectedBorderColor

            // The selected brush is used only when the tile is selected and that brush is
            // non-null. Otherwise the unselected brush is used, so the background call below needs
            // it to be non-null.
            backgroundRef.element = if (isSelected && selectedBackground != null) {
                selectedBackground
            } else {
                unselectedBackground
            }

            iconTintRef.element = if (isSelected) selectedIconTint else unselectedIconTint

            // With icons enabled, SrcIn tinting keeps the icon's alpha shape but paints it in the
            // current tint color. Otherwise the icon keeps its own colors.
            colorFilterRef.element = if (screen.moreList!![index].iconsEnabled) {
                ColorFilter.tint(Color(iconTintRef.element.toULong()), BlendMode.SrcIn)
            } else {
                null
            }

            // Outer 8dp padding spaces the tiles, aspectRatio(1f) makes each tile square at the
            // cell width, and clip sits before clickable so the press ripple stays inside the
            // shape.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .aspectRatio(1f)
                    .border(
                        width = 1.dp,
                        color = Color(borderColorRef.element.toULong()),
                        shape = tileShape
                    )
                    .background(backgroundRef.element!!, tileShape)
                    .clip(tileShape)
                    .clickable {
                        // The index is stored before setContent so the rebuilt tiles read the new
                        // selection, and the listener is told last.
                        screen.selectedIndex = index
                        val item = screen.moreList!![index]
                        // Redraw the tiles so the new selection is shown
                        screen.composeView!!.setContent { screen.TileContent() }
                        screen.itemClickListener.onItemClick(item, index)
                    }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    if (screen.moreBottomBar!!.showIcon) {

                        // Only a non-null URL containing a slash is loaded. For example,
                        // "icons/home.png" gets an image and spacer, while "home" gets neither and
                        // leaves just the title.
                        if (screen.moreList!![index].iconUrl != null && screen.moreList!![index].iconUrl!!.contains("/")) {
                            ViewUtils.log(
                                "Base Library",
                                "Image Url---- ${screen.moreList!![index].iconUrl!!}------"
                            )
                            // The icon box is iconSizeRef's value in dp, with 5dp of inner padding
                            // taken out of it.
                            Image(
                                painter = rememberAsyncImagePainter(screen.moreList!![index].iconUrl!!),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(iconSizeRef.element.dp)
                                    .padding(5.dp),
                                colorFilter = colorFilterRef.element
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                    }
                    if (screen.moreBottomBar!!.showText) {
                        // The title is cut to one line with an ellipsis, and toString() turns a
                        // null title into the text null.
                        Text(
                            text = screen.moreList!![index].title.toString(),
                            modifier = Modifier.padding(1.dp),
                            color = Color(textColorRef.element.toULong()),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyleRef.element
                        )
                    }
                }
            }
        }
    }

}
