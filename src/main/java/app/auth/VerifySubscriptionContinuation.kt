/*
 * Wraps the receipt in PurchaseParams for the auth service's subscription verification.
 */
package app.auth

import com.dorvenia.planefinder.api.models.PurchaseParams

class VerifySubscriptionContinuation(private val receipt: String) {
    suspend operator fun invoke() =
        AuthServiceHolder.authService.verifySubscription(PurchaseParams(receipt))
}
