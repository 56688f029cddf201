package app.billing

import android.app.Activity
import billing.SubscriptionsDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The user's subscription as Play Billing reports it, and the offers the store has for the app's products.
 * Nothing here grants premium: only a purchase the store reports as purchased does.
 */
class PurchaseRepository(private val dataSource: SubscriptionsDataSource) {

    /** The purchases the store reported last. */
    data class State(val purchases: List<Purchase>) {
        /** The most recent purchase, whatever its state. */
        val purchase: Purchase? get() = purchases.maxByOrNull { it.purchaseTime }
        /** The most recent purchase the store reports as paid. */
        val activePurchase: Purchase?
            get() = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.maxByOrNull { it.purchaseTime }
        val isPremium: Boolean get() = activePurchase != null
        val isPending: Boolean get() = purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING }
    }

    val scope: CoroutineScope get() = dataSource.scope

    val state: State get() = State(dataSource.purchases.value)

    val stateFlow: Flow<State> = dataSource.purchases.map { State(it) }

    /** The latest purchase, for reporting it to the paywall SDK. */
    val value: Purchase? get() = state.purchase

    val purchaseState: Purchase? get() = state.activePurchase

    /** Null until the store answers, then whether billing is available. */
    val billingAvailable: StateFlow<Boolean?> get() = dataSource.billingAvailable

    val lastResult: StateFlow<BillingResult?> get() = dataSource.lastResult

    val productDetails: StateFlow<List<ProductDetails>> get() = dataSource.productDetails

    /** Every base plan and offer of the products, except the offers kept for retention and reactivation. */
    val offers: Flow<List<SubscriptionOffer>> = dataSource.productDetails.map { products ->
        products.flatMap { details ->
            details.subscriptionOfferDetails.orEmpty()
                .filterNot { it.offerTags.any { tag -> tag in HIDDEN_OFFER_TAGS } }
                .map { toSubscriptionOffer(it, details.productId, isPurchased(details.productId, it.basePlanId)) }
        }
    }

    val retentionOffer: Flow<SubscriptionOffer?> =
        flow { RetentionOfferTransform(eachProduct, this@PurchaseRepository).collectInto(this) }

    val trialReactivationOffer: Flow<SubscriptionOffer?> =
        flow { TrialReactivationTransform(eachProduct, this@PurchaseRepository).collectInto(this) }

    /** Premium, pending and trial, as the store reports them. */
    val isPremium: Flow<Boolean> = stateFlow.map { it.isPremium }
    val isPending: Flow<Boolean> = stateFlow.map { it.isPending }
    val isTrialActive: Flow<Boolean> = combine(stateFlow, dataSource.productDetails) { state, products ->
        isTrialActive(state, products, System.currentTimeMillis())
    }

    suspend fun refresh() = dataSource.refreshPurchases()

    /** Opens the store's purchase sheet for [offer]; the store answers unavailable when there is no billing. */
    fun purchase(activity: Activity, offer: SubscriptionOffer): BillingResult {
        val details = dataSource.productDetails.value.firstOrNull { it.productId == offer.productId }
            ?: return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build()
        return dataSource.launchBillingFlow(activity, details, offer.offerToken)
    }

    private fun isPurchased(productId: String, basePlanId: String): Boolean =
        state.activePurchase?.products?.contains(productId) == true && basePlanId.isNotEmpty()

    private val eachProduct: Flow<ProductDetails>
        get() = flow { dataSource.productDetails.collect { list -> list.forEach { emit(it) } } }

    companion object {
        /** The repository over the store connection the application made, if it made one. */
        fun current(): PurchaseRepository? = SubscriptionsDataSource.current()?.let { PurchaseRepository(it) }

        val PRODUCT_IDS = listOf("premium")
        private val HIDDEN_OFFER_TAGS = setOf("retention-discount", "trial-reactivation")

        fun filterOffersByTag(
            tag: String,
            offers: List<ProductDetails.SubscriptionOfferDetails>
        ): List<ProductDetails.SubscriptionOfferDetails> = offers.filter { tag in it.offerTags }

        fun toSubscriptionOffer(
            offer: ProductDetails.SubscriptionOfferDetails,
            productId: String,
            isProductPurchased: Boolean = false,
        ): SubscriptionOffer {
            val phases = offer.pricingPhases.pricingPhaseList
            // The last phase is the plan's own recurring price; a free phase before it is the trial, a paid one
            // with a limited number of cycles is the discount.
            val base = phases.last()
            val trial = phases.dropLast(1).firstOrNull { it.priceAmountMicros == 0L }
            val discount = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0L }
            return SubscriptionOffer(
                productId = productId,
                basePlanId = offer.basePlanId,
                offerId = offer.offerId,
                offerToken = offer.offerToken,
                billingPeriod = base.billingPeriod,
                priceAmountMicros = base.priceAmountMicros,
                formattedPrice = base.formattedPrice,
                currencyCode = base.priceCurrencyCode,
                freeTrialPeriod = trial?.billingPeriod,
                discountPeriod = discount?.billingPeriod,
                discountCycleCount = discount?.billingCycleCount,
                discountPriceAmountMicros = discount?.priceAmountMicros,
                discountFormattedPrice = discount?.formattedPrice,
                discountPercent = discount?.let { 100 - (it.priceAmountMicros * 100 / base.priceAmountMicros).toInt() },
                recurrenceMode = base.recurrenceMode,
                isProductPurchased = isProductPurchased,
                tags = offer.offerTags,
            )
        }

        /** A trial is active while the paid purchase is younger than the free phase of its product's offer. */
        fun isTrialActive(state: State, products: List<ProductDetails>, now: Long): Boolean {
            val purchase = state.activePurchase ?: return false
            val trial = products.filter { it.productId in purchase.products }
                .flatMap { it.subscriptionOfferDetails.orEmpty() }
                .flatMap { it.pricingPhases.pricingPhaseList.dropLast(1) }
                .firstOrNull { it.priceAmountMicros == 0L } ?: return false
            val end = purchase.purchaseTime + java.time.Period.parse(trial.billingPeriod).let {
                java.time.Duration.ofDays(it.toTotalMonths() * 30 + it.days)
            }.toMillis()
            return now < end
        }
    }
}
