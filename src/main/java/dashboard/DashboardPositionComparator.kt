/*
 * Sorts dashboard items in ascending order of their position converted to Int.
 */
package dashboard

import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem

class DashboardPositionComparator<T> : Comparator<DashboardDataItem> {
    override fun compare(o1: DashboardDataItem, o2: DashboardDataItem): Int {
        return compareValues(o1.position.toInt(), o2.position.toInt())
    }
}
