/*
 * Holds one subscription offer as an immutable value, with its plan, price, trial and optional
 * discount details and its store tags; isPreferred checks those tags against the shared
 * PREFERRED_TAG constant.
 */
package app.billing

data class SubscriptionOffer(
    val productId: String,
    val basePlanId: String,
    val offerId: String?,
    val offerToken: String,
    val billingPeriod: String,
    val priceAmountMicros: Long,
    val formattedPrice: String,
    val currencyCode: String,
    val freeTrialPeriod: String?,
    val discountPeriod: String? = null,
    val discountCycleCount: Int? = null,
    val discountPriceAmountMicros: Long? = null,
    val discountFormattedPrice: String? = null,
    val discountPercent: Int? = null,
    val recurrenceMode: Int,
    val canPurchaseProduct: Boolean = true,
    val isProductPurchased: Boolean = false,
    val tags: List<String>,
    val isActiveBasePlan: Boolean = false
) {
    /** The offer the store tags as the one to put first ("preferred"). */
    val isPreferred: Boolean get() = PREFERRED_TAG in tags

    companion object {
        /**
         * Matched against each tag by exact, case-sensitive equality, so a tag "Preferred" would
         * not count.
         */
        const val PREFERRED_TAG = "preferred"
    }
}
