package app.pages

object IgnoreItemClick : (PageListValue) -> Unit {
    override fun invoke(item: PageListValue) {
        // Ignore this click
    }
}
