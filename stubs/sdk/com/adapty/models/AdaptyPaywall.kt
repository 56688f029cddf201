// Stand-in for the Adapty SDK's paywall model (com.adapty:android-sdk). Only the members the app reads.
package com.adapty.models

class AdaptyPaywall(
    val placement: AdaptyPlacement,
    val name: String,
    val variationId: String,
    val products: List<AdaptyPaywallProduct> = emptyList(),
    /** The ids of the custom-action buttons the paywall's remote layout puts on its view. */
    val customActions: List<String> = emptyList(),
) {
    class AdaptyPlacement(val id: String)
}
