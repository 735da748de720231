/*
 * Serializable wrapper pairing a payload, which defaults to a new instance, with an Int status
 * that defaults to 0.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class MultiSiteSupportFeature(
    val data: DataMultiSiteSupportFeature? = DataMultiSiteSupportFeature(),
    val status: Int? = 0
) : Serializable
