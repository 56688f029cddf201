package purchase

import androidx.compose.runtime.MutableState

/**
 * What the purchase screen's offer (the paywall SDK's paywall) hands back when it asks for the app's own purchase
 * screen: the source of the paywall's placement, null for none. The offer gives way to the screen for that source
 * (its feature upsell, else the plans) and the lapsed-subscriber offer no longer takes its place.
 */
class OfferResultHandler(
    private val showPaywall: MutableState<Boolean>,
    private val showOffer: MutableState<Boolean>,
    private val triggerState: MutableState<TimelineAction?>,
) : (TimelineAction?) -> Unit {
    override fun invoke(action: TimelineAction?) {
        triggerState.value = action
        showPaywall.value = false
        showOffer.value = false
    }
}
