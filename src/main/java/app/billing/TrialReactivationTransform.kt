/*
 * Collects the upstream product flow through a TrialReactivationCollector, so the given collector
 * receives one nullable offer per product.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrialReactivationTransform(
    private val upstream: Flow<ProductDetails>,
    private val offerMapper: PurchaseRepository,
) {
    suspend fun collectInto(collector: FlowCollector<SubscriptionOffer?>) {
        upstream.collect(TrialReactivationCollector(collector, offerMapper))
    }
}
