package dashboard

import app.belrenia.android.network.models.pagesData.PagesDataItem

class PageTitleComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
                (first as PagesDataItem).title?.rendered,
                (second as PagesDataItem).title?.rendered
        )
    }
}
