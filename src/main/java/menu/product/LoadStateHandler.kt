package menu.product

import paging.LoadState2
import com.appmysite.baselibrary.custompost.AMSPostListView

class LoadStateHandler(val view: AMSPostListView) : Function1<LoadState2, Unit> {

    override fun invoke(state: LoadState2) {
        // Passes every load state unchanged to the view's shared handler.
        AMSPostListView.handleLoadState(view, state)
    }
}
