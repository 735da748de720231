/*
 * A tree node that holds nothing but its list of child nodes.
 */
package app.pages

class MenuNode {
    val children = ArrayList<MenuNode>()
}
