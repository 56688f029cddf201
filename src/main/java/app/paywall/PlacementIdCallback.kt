/*
 * Callable that clears the held paywall state, then starts a new fetch using its own placement id
 * together with the one it is passed.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import com.adapty.errors.AdaptyError

class PlacementIdCallback(
    private val placementState: MutableState<PaywallData?>,
    private val placementId: String,
    private val loadedState: MutableState<AdaptyError?>,
) : (String) -> Unit {
    override fun invoke(otherPlacementId: String) {
        placementState.value = null
        fetchPaywall(placementId, otherPlacementId, loadedState, placementState)
    }
}
