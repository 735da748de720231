// Stand-in for the app builder's UI library (not served by any registry): the settings of its
// in-app web view. Flags given as text count as on for "1" or "true".
package config

class WebViewConfig {
    private var appHeader = true
    private var webViewHeader = true
    private var webViewFooter = true
    private var webViewSidebar = true
    private var domain = false
    private var backAndForthArrows = false
    private var optionsShortcut = false
    private var pinchToZoom = false
    private var pullToRefresh = false
    private var rememberCookies = true
    private var customTitleShown = false
    private var customTitleText = ""
    private var nativeLoader = true
    private var loaderDuration = 0
    private var centeredTitle = false
    private var hiddenClasses = ""
    private var hiddenIds = ""
    private var cameraPermission = false
    private var contactsPermission = false
    private var appendVersion = false
    private var colorsApplied = false

    var backgroundColor: Int? = null
        private set
    var borderColor: Int? = null
        private set
    var iconColor: Int? = null
        private set
    var textColor: Int? = null
        private set

    val showAppHeader get() = appHeader
    val showWebViewHeader get() = webViewHeader
    val showWebViewFooter get() = webViewFooter
    val showWebViewSidebar get() = webViewSidebar
    val showDomain get() = domain
    val showBackAndForthArrows get() = backAndForthArrows
    val showOptionsShortcut get() = optionsShortcut
    val enablePinchToZoom get() = pinchToZoom
    val enablePullToRefresh get() = pullToRefresh
    val rememberCookiesEnabled get() = rememberCookies
    val showCustomTitle get() = customTitleShown
    val customTitle get() = customTitleText
    val showNativeLoader get() = nativeLoader
    val nativeLoaderDuration get() = loaderDuration
    val isTitleCentered get() = centeredTitle
    val hideElementsByClass get() = hiddenClasses
    val hideElementsById get() = hiddenIds
    val cameraPermissionEnabled get() = cameraPermission
    val contactsPermissionEnabled get() = contactsPermission
    val appendsAppVersion get() = appendVersion
    val colorsEnabled get() = colorsApplied

    fun setShowAppHeader(value: String?) { appHeader = flag(value) }
    fun setShowWebViewHeader(value: String?) { webViewHeader = flag(value) }
    fun setShowWebViewFooter(value: String?) { webViewFooter = flag(value) }
    fun setShowWebViewSidebar(value: String?) { webViewSidebar = flag(value) }
    fun setShowDomain(value: String?) { domain = flag(value) }
    fun setShowBackAndForthArrows(value: String?) { backAndForthArrows = flag(value) }
    fun setShowOptionsShortcut(value: String?) { optionsShortcut = flag(value) }
    fun setEnablePinchToZoom(value: String?) { pinchToZoom = flag(value) }
    fun setEnablePullToRefresh(value: Boolean) { pullToRefresh = value }
    fun setRememberCookies(value: String?) { rememberCookies = flag(value) }
    fun setShowCustomTitle(value: Boolean) { customTitleShown = value }
    fun setCustomTitle(value: String) { customTitleText = value }
    fun setShowNativeLoader(value: Boolean) { nativeLoader = value }
    fun setNativeLoaderDuration(value: Int) { loaderDuration = value }

    /** Title alignment: any enum whose name is CENTER centres the title, others align it left. */
    fun setTitleAlignment(alignment: Enum<*>) { centeredTitle = alignment.name == "CENTER" }

    /** CSS classes (comma separated) hidden in loaded pages. */
    fun setHideElementsByClass(value: String?) { hiddenClasses = clean(value) }

    /** Element ids (comma separated) hidden in loaded pages. */
    fun setHideElementsById(value: String?) { hiddenIds = clean(value) }

    fun setBackgroundColor(color: Int) { backgroundColor = color }
    fun setBorderColor(color: Int) { borderColor = color }
    fun setIconColor(color: Int) { iconColor = color }
    fun setTextColor(color: Int) { textColor = color }

    /** The colours set above are used by the web view's header. */
    fun applyColors() { colorsApplied = true }

    fun setCameraPermissionEnabled(value: Boolean) { cameraPermission = value }
    fun setContactsPermissionEnabled(value: Boolean) { contactsPermission = value }
    fun appendAppVersionToUserAgent() { appendVersion = true }

    private fun flag(value: String?): Boolean =
        value != null && (value.trim() == "1" || value.trim().equals("true", ignoreCase = true))

    private fun clean(value: String?): String = if (value == null || value == "null") "" else value.trim()
}
