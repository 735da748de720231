/*
 * Holds only init_updated_at, kept as a raw String and not parsed.
 */
package app.belrenia.android.network.models.initData

data class InitData(
    val init_updated_at: String
)
