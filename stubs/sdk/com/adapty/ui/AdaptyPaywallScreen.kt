// Stand-in for the Adapty paywall UI SDK's paywall view (com.adapty:android-ui): a plain list of the paywall's
// products; tapping one hands it to the observer-mode handler, the close button sends Action.Close, a custom-action
// button its Action.Custom.
package com.adapty.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.ui.listeners.AdaptyUiObserverModeHandler

@Composable
fun AdaptyPaywallScreen(
    viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
    products: List<AdaptyPaywallProduct>?,
    eventListener: AdaptyUiDefaultEventListener,
    observerModeHandler: AdaptyUiObserverModeHandler? = null,
) {
    val context = LocalContext.current
    val paywall = viewConfiguration.paywall
    Column {
        TextButton(onClick = { eventListener.onActionPerformed(AdaptyUI.Action.Close, context) }) { Text("×") }
        Text(paywall.name)
        paywall.customActions.forEach { id ->
            TextButton(onClick = { eventListener.onActionPerformed(AdaptyUI.Action.Custom(id), context) }) { Text(id) }
        }
        (products ?: paywall.products).forEach { product ->
            Text(
                "${product.localizedTitle} ${product.localizedPrice}",
                Modifier.clickable {
                    // The start and finish callbacks handed over here do nothing, whereas the real
                    // Adapty paywall view uses them to show and hide its purchase progress
                    // indicator.
                    observerModeHandler?.onPurchaseInitiated(
                        product, paywall, context,
                        AdaptyUiObserverModeHandler.PurchaseStartCallback { },
                        AdaptyUiObserverModeHandler.PurchaseFinishCallback { },
                    )
                }
            )
        }
    }
}
