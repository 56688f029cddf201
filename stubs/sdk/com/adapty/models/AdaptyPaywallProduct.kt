// Stand-in for the Adapty SDK's paywall product (com.adapty:android-sdk). Only the members the app reads.
package com.adapty.models

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val localizedTitle: String,
    val localizedPrice: String,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class SubscriptionDetails(val basePlanId: String, val offerId: String?, val subscriptionPeriod: String)
}
