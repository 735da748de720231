package dashboard

import android.view.View
import app.databinding.ProgressBinding

class LanguageSheetShower(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        (fragment.binding as ProgressBinding).bottomSheet.languageRoot.visibility = View.VISIBLE
    }
}
