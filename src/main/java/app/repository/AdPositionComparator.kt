/*
 * Sorts monetization entries in ascending order of their ad position, with each position converted
 * to an integer before comparing.
 */
package app.repository

import app.belrenia.android.network.models.defaultData.AppMonetizationDataItem
import java.util.Comparator

/**
 * Compares two [AppMonetizationDataItem]s
 * by their numeric <code>ad_position</code> property
 */
class AdPositionComparator : Comparator<AppMonetizationDataItem> {
    override fun compare(
        o1: AppMonetizationDataItem,
        o2: AppMonetizationDataItem
    ): Int {
        // Equal positions give 0, so a stable sort keeps such entries in their original order.
        return o1.ad_position.toInt()
            .compareTo(o2.ad_position.toInt())
    }
}
