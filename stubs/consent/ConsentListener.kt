// Stand-in for the app builder's UI library (not served by any registry): what the consent view
// reports to its host.
package consent

interface ConsentListener {
    /** The accept button was pressed. */
    fun onConsentAccepted()

    /** The close button was pressed. */
    fun exitApp()
}
