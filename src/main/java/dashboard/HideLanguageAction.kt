package dashboard

import android.view.View

/**
 * Hides the language picker of the settings bottom sheet.
 */
class HideLanguageAction(private val owner: SettingsFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.bottomSheet.languageRoot.visibility = View.GONE
    }
}
