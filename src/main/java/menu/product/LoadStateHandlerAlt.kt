package menu.product

import paging.LoadState2
import com.appmysite.baselibrary.custompost.AMSPostListView

class LoadStateHandlerAlt(val view: AMSPostListView) : Function1<LoadState2, Unit> {

    override fun invoke(state: LoadState2) {
        // Every load state goes unchanged to the shared handler.
        AMSPostListView.handleLoadState(view, state)
    }
}
