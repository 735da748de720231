/*
 * When invoked, sets the settings bottom sheet's language root to GONE, so it takes no layout
 * space.
 */
package dashboard

import android.view.View
import app.databinding.ProgressBinding

class HideLanguageRootAction(
    private val owner: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        (owner.binding as ProgressBinding).bottomSheet.languageRoot.visibility =
            View.GONE
    }
}
