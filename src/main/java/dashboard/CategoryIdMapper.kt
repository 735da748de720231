package dashboard

import app.belrenia.android.network.models.asyncDashboard.Category

object CategoryIdMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.id.toString()
    }
}
