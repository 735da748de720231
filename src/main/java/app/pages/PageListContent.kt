/*
 * Emits a single-line text chip for each page item, in list order. The chips take their colors and
 * text style from the custom page view, and tapping one runs an ItemClickAction for that item.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import model.PageItemDetail

class PageListContent(
    private val itemArray: ArrayList<PageItemDetail>,
    private val childView: AMSCustomPageView
) {
    @Composable
    operator fun invoke() {
        itemArray.forEach {
            // The name is padded with two spaces on each side, so "Sale" renders as "  Sale  ".
            // Modifiers apply from the outside in: the background fills the whole chip with
            // corners rounded by 20 percent, and the click area sits inside the 2 dp padding.
            Text(
                text = "  ${it.name}  ",
                modifier = Modifier
                    .background(Color(childView.backgroundColor), RoundedCornerShape(20))
                    .padding(2.dp)
                    .clickable(onClick = ItemClickAction(childView, it)),
                color = Color(childView.textColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = childView.textStyle,
            )
        }
    }
}
