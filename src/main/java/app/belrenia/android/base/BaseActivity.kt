package app.belrenia.android.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.belrenia.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** Base of the app's activities: where a screen opens the next one and goes back. */
open class BaseActivity : AppCompatActivity() {

    /** Shows [fragment] over the current screen (in the activity's container, on the back stack). */
    open fun showFragment(fragment: Fragment, isFromBottomBar: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** The title bar's left button of [fragment]: back closes it. */
    open fun onTitleBarLeftButtonClick(leftButton: AMSTitleBar.TitleBarItem, fragment: Fragment) {
        if (leftButton == AMSTitleBar.TitleBarItem.BACK || leftButton == AMSTitleBar.TitleBarItem.CLOSE) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
