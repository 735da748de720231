// Stand-in for the app builder's UI library (not served by any registry): one entry of its side
// menu, with its nested entries.
package model

class SideMenuItem {
    @JvmField var title: String? = null
    @JvmField var iconUrl: String? = null
    @JvmField var showImage: Boolean = false
    @JvmField var tintIcon: Boolean = false

    /** Nested entries, under both names the callers use. */
    @JvmField var subItems: List<SideMenuItem>? = null
    @JvmField var children: List<SideMenuItem>? = null

    /** The nested entries, whichever name they were given under. */
    fun nested(): List<SideMenuItem> = children ?: subItems ?: emptyList()
}
