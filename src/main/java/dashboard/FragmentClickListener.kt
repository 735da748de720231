package dashboard

import android.view.View
import app.belrenia.android.ui.activities.HomeActivity

/** Click handlers picked by [kind]: 3 applies the language chosen on the language screen and restarts the screen in it. */
class FragmentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val fragment = target as LanguageFragment
                val language = fragment.selectedLanguage ?: return
                fragment.bottomSheetDialog.dismiss()
                val activity = fragment.requireActivity()
                // the code HomeActivity applies when it starts again
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("selected_language_code", language.code).apply()
                (activity as? HomeActivity)?.setLanguage(language.code)
                activity.recreate()
            }
        }
    }
}
