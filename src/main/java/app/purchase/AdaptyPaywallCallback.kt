/*
 * Handles an Adapty paywall request result. On success it saves the variation id, logs the paywall
 * as shown, requests the profile and publishes the paywall to the purchase view model. Any other
 * result is ignored.
 */
package app.purchase

import android.util.Log
import androidx.compose.runtime.MutableState
import app.billing.ProfileCallback
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

class AdaptyPaywallCallback(val placementId: String, val purchaseState: PurchaseViewModel2, val variationState: MutableState<String?>): ResultCallback<AdaptyPaywall> {
    override fun onResult(result: AdaptyResult<AdaptyPaywall>) {
        when (result) {
            is AdaptyResult.Success -> {
                Log.d("AdaptyPaywallReporter", "$placementId success")
                // A non-null variation stops AdaptyPaywallReporter from requesting again.
                variationState.value = result.value.variationId
                Adapty.logShowPaywall(result.value)
                Adapty.getProfile(ProfileCallback(Adapty))
                // Stored as a lambda that returns the paywall.
                purchaseState.paywallState.value = { result.value }
            }
            else -> { }
        }
    }
}
