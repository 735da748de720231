// Stand-in for the app builder's UI library (not served by any registry): what the site picker
// reports to its host.
package app.mergeapp

import app.mergeapp.model.MergeAppItem

interface MergeAppListener {
    fun onSiteSelected(item: MergeAppItem)
}
