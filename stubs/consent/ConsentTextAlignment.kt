// Stand-in for the app builder's UI library (not served by any registry): where the consent
// view places its texts.
package consent

enum class ConsentTextAlignment { TOP, CENTER, BOTTOM }
