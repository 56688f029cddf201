/*
 * Maps each ProductDetails to a SubscriptionOffer built from the first offer that
 * PurchaseRepository.filterOffersByTag gives for "trial-reactivation", and emits it; null is
 * emitted when there are no subscription offers or none is returned.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class TrialReactivationCollector(
    private val collector: FlowCollector<SubscriptionOffer?>,
    offerMapper: PurchaseRepository
) : FlowCollector<ProductDetails> {
    override suspend fun emit(offerDetails: ProductDetails) {
        collector.emit(
            offerDetails.subscriptionOfferDetails?.let {
                val productId = offerDetails.productId
                PurchaseRepository.filterOffersByTag("trial-reactivation", it)
                    .firstOrNull()
                    ?.let { offer -> PurchaseRepository.toSubscriptionOffer(offer, productId) }
            }
        )
    }
}
