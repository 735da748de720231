package app.repository2

class CouponCheckFetch (
    private val repository: ApplyCouponRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.api.getCoupons(url, repository.getHeaders())
}
