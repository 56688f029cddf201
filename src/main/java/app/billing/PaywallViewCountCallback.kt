/*
 * Reads the paywall SDK's profile, adds one to its paywall view count and writes the count back;
 * UpdateProfileCallback logs any failure.
 */
package app.billing

import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

/** Counts one more paywall view on the paywall SDK's profile ("paywall_view_count"; a purchase resets it). */
class PaywallViewCountCallback(private val adapty: Adapty) : ResultCallback<AdaptyProfile> {
    override fun onResult(result: AdaptyResult<AdaptyProfile>) {
        if (result !is AdaptyResult.Success) return
        // A missing or non-Double value counts as 0.0, so the first view stores 1.0.
        val count = (result.value.customAttributes["paywall_view_count"] as? Double) ?: 0.0
        adapty.updateProfile(
            AdaptyProfileParameters.Builder().withCustomAttribute("paywall_view_count", count + 1).build(),
            UpdateProfileCallback()
        )
    }
}

typealias ProfileCallback = PaywallViewCountCallback
