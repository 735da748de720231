/*
 * One menu entry with a name, id, url and an optional list of child entries.
 */
package app.pages

class PageListValue {
    var name: String? = null
    var id: String? = null
    var url: String? = null

    var children: List<PageListValue>? = null


}
