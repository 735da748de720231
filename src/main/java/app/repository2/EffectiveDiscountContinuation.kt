/*
 * Packages a rewards-discount request as a suspend function; invoking it sends the captured
 * discount model to the endpoint and returns the resulting list of discounts.
 */
package app.repository2

import app.belrenia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.belrenia.android.network.models.rewards.RewardDiscountModel

internal class EffectiveDiscountContinuation (
    private val repository: RewardsRepository,
    private val endpoint: String,
    private val discountModel: EffectiveRewardsDiscountModel
) : suspend () -> List<RewardDiscountModel> {

    override suspend operator fun invoke(): List<RewardDiscountModel> {
        return repository.api.applyRewardsDiscount(
            endpoint,
            repository.createParams(),
            discountModel
        )
    }
}
