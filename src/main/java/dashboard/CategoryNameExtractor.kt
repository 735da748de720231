/*
 * Function object that maps a Category to its name.
 */
package dashboard

import app.belrenia.android.network.models.asyncDashboard.Category

object CategoryNameExtractor : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
