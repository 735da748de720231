/*
 * Paging load-state listener that passes every CombinedLoadStates update, with its view, to
 * AMSPostListView.handleLoadState.
 */
package menu.product

import androidx.paging.CombinedLoadStates
import com.appmysite.baselibrary.custompost.AMSPostListView

class LoadStateHandlerAlt(val view: AMSPostListView) : Function1<CombinedLoadStates, Unit> {

    override fun invoke(state: CombinedLoadStates) {
        AMSPostListView.handleLoadState(view, state)
    }
}
