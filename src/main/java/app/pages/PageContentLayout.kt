/*
 * Composable that places the chips emitted by PageListContent inside GradientHelper's FlowRow,
 * with start alignment and two 8 dp arguments.
 */
package app.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.gradient.GradientHelper
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import model.PageItemDetail

class PageContentLayout(
    private val itemArray: ArrayList<PageItemDetail>,
    private val childView: AMSCustomPageView
) {
    @Composable
    operator fun invoke() {
        // Modifier.padding takes start, top, end and bottom here, which gives 10, 13, 10 and 15
        // dp.
        GradientHelper.FlowRow(
            Modifier.padding(10.dp, 13.dp, 10.dp, 15.dp),
            Alignment.Start,
            8.dp,
            8.dp,

            ) { PageListContent(itemArray, childView)() }
    }
}
