package app.repository2

import app.belrenia.android.network.models.rewards.EffectiveRewardsDiscountModel

internal class EffectiveDiscountContinuation (
    private val repository: RewardsRepository,
    private val endpoint: String,
    private val discountModel: EffectiveRewardsDiscountModel
) {

    suspend operator fun invoke(): Any? {
        return repository.api.applyRewardsDiscount(
            endpoint,
            repository.createParams(),
            discountModel
        )
    }
}
