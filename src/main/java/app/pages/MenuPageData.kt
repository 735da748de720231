/*
 * Mutable holder for one menu page's text, links, level, prefix and item lists, plus child nodes.
 * Its id is a fixed val.
 */
package app.pages

import model.PageItemDetail

class MenuPageData {
    val id: Int = 2
    var title: String? = null
    var url: String? = null
    var description: String? = null

    var imageUrl: String? = null
    var link: String? = null
    var level: Int = 3
    var prefix: String = ""
    var subItems: ArrayList<PageItemDetail> = arrayListOf()
    var pageItems: ArrayList<PageItemDetail> = arrayListOf()
    var tagItems: List<PageItemDetail> = arrayListOf()

    val children = ArrayList<MenuNode>()

}
