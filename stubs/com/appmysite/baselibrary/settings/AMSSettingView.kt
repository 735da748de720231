// Stand-in for the app builder's UI library (not served by any registry): the settings screen's
// rows (site, language, chat, notifications, terms, account) under its own title bar.
package com.appmysite.baselibrary.settings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.titlebar.TitleBarListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import settings.SettingListener

/** Each row is shown or hidden by the host; a tap on a row goes to [settingListener]. */
class AMSSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var settingListener: SettingListener? = null

    val titleBar = AMSTitleBar(context)
    val siteRow = row("Site")
    val languageRow = row("Language")
    val chatRow = row("Chat")
    val notificationRow = LinearLayout(context)
    val notificationSwitch = SwitchCompat(context)
    val termsRow = row("Terms and conditions")

    /** Rows the host may add; hidden unless it shows them. */
    @JvmField
    var optionalLayout: LinearLayout? = LinearLayout(context)

    /** The signed-in user's rows (delete account); hidden until the host shows them. */
    @JvmField
    var accountLayout: LinearLayout? = LinearLayout(context)

    private val mergeAppName = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        titleBar.setTitleBarHeading("Settings")
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onClose() {}
            override fun onSearchSubmitted(query: String) {}
            override fun onSearchCleared() {}
            override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
            override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
                settingListener?.onTitleBarClick(item)
            }
        })
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mergeAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        mergeAppName.setTextColor(Color.DKGRAY)
        mergeAppName.setPadding(dp(16), 0, dp(16), 0)
        siteRow.addView(mergeAppName)
        siteRow.setOnClickListener { settingListener?.openAddScreen() }
        languageRow.setOnClickListener { settingListener?.openPrimaryScreen() }
        chatRow.setOnClickListener { settingListener?.openSecondaryScreen() }
        termsRow.setOnClickListener { settingListener?.openTermsConditions() }

        notificationRow.orientation = HORIZONTAL
        notificationRow.gravity = Gravity.CENTER_VERTICAL
        notificationRow.addView(label("Notifications"), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        notificationSwitch.isClickable = false
        notificationRow.addView(notificationSwitch)
        notificationRow.setPadding(0, 0, dp(16), 0)
        notificationRow.setOnClickListener { settingListener?.onSettingItemClick() }

        val deleteRow = row("Delete account")
        deleteRow.setOnClickListener { settingListener?.showBottomSheet() }
        accountLayout?.orientation = VERTICAL
        accountLayout?.addView(deleteRow)
        accountLayout?.visibility = View.GONE
        optionalLayout?.orientation = VERTICAL

        for (view in listOf(siteRow, languageRow, chatRow, notificationRow, termsRow, optionalLayout, accountLayout)) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        siteRow.visibility = View.GONE
        chatRow.visibility = View.GONE
        termsRow.visibility = View.GONE
    }

    fun setSettingListener(listener: SettingListener?) {
        settingListener = listener
    }

    fun setTitleHeading(heading: String) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(item: AMSTitleBar.TitleBarItem) = titleBar.setLeftButton(item)

    fun setNotificationSwitch(enabled: Boolean) {
        notificationSwitch.isChecked = enabled
    }

    /** The site row with its [title], or hidden. */
    fun setMultiSiteName(show: Boolean, title: String) {
        siteRow.visibility = if (show) View.VISIBLE else View.GONE
        if (title.isNotEmpty()) (siteRow.getChildAt(0) as TextView).text = title
    }

    /** The name of the site chosen in the site picker, shown on the site row. */
    fun setMergeAppName(name: String) {
        mergeAppName.text = name
    }

    fun getMergeAppName(): String = mergeAppName.text.toString()

    fun setChat(show: Boolean) {
        chatRow.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the chat row. */
    fun show() = setChat(true)

    /** Hides the chat row. */
    fun hide() = setChat(false)

    /** The chat row's text. */
    fun setLinkTitle(title: String) {
        (chatRow.getChildAt(0) as TextView).text = title
    }

    /** The language row, with the chosen language's name. */
    fun setLanguage(language: String) {
        languageRow.visibility = View.VISIBLE
        (languageRow.getChildAt(0) as TextView).text = "Language: $language"
    }

    fun hideLanguage() {
        languageRow.visibility = View.GONE
    }

    fun setTermsAndConditions(show: Boolean) {
        termsRow.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun row(title: String): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = VERTICAL
        row.addView(label(title))
        return row
    }

    private fun label(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.setTextColor(Color.BLACK)
        view.setPadding(dp(16), dp(14), dp(16), dp(14))
        return view
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
