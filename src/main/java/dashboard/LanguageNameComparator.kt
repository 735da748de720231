package dashboard

import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel
import java.util.Comparator

/**
 * Orders CustomerLanguageModel items by name via compareValues; any other element type makes the
 * casts throw ClassCastException.
 */
class LanguageNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CustomerLanguageModel).name, (o2 as CustomerLanguageModel).name)
    }
}
