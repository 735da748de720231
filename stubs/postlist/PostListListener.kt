// Stand-in for the app builder's UI library (not served by any registry): the post list's
// action button (shown on an empty or failed list).
package postlist

interface PostListListener {
    fun onActionClick()
}
