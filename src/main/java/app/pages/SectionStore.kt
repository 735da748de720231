/*
 * Keeps menu pages by integer key. Putting an existing key replaces the page stored there before.
 */
package app.pages

import java.util.HashMap

class SectionStore {

    private val sections = HashMap<Int, MenuPageData>()

    fun putSection(id: Int, section: MenuPageData) {
        sections[id] = section
    }

    /** The sections by their position. */
    fun getSections(): Map<Int, MenuPageData> = sections


}
