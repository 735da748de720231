/*
 * When manually is true, passes the item, flag and position to the view's listener as a selection;
 * otherwise reports a deselection of the item. Does nothing without a listener.
 */
package menu.product

import com.appmysite.baselibrary.custompost.AMSPostListView

class PostSelectionCallbackAlt(val view: AMSPostListView) : Function3<ItemPosition, Boolean, Int, Unit> {

    override fun invoke(item: ItemPosition, manually: Boolean, position: Int) {
        if (manually) {
            view.listener?.onPostSelected(item, manually, position)
        } else {
            view.listener?.onPostDeselected(item)
        }
    }
}
