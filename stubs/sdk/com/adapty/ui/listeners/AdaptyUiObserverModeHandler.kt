// Stand-in for the Adapty paywall UI SDK's observer-mode handler (com.adapty:android-ui): in observer mode the app's
// own billing code makes the purchase.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct

interface AdaptyUiObserverModeHandler {
    fun onPurchaseInitiated(
        product: AdaptyPaywallProduct,
        paywall: AdaptyPaywall,
        context: Context,
        onStartPurchase: PurchaseStartCallback,
        onFinishPurchase: PurchaseFinishCallback,
    )

    fun interface PurchaseStartCallback { operator fun invoke() }
    fun interface PurchaseFinishCallback { operator fun invoke() }
}
