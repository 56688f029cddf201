/*
 * Builds an internal purchase-testing screen. The entry composable finds the navigation controller
 * of the hosting fragment and gets a PurchaseViewModel2 from purchaseTestState, using the nav
 * graph's back stack entry as store owner. It then hands that view model to a scaffold. The
 * scaffold stacks two sections inside SettingsWindow. Each section picks a button or a status text
 * from the view model's subscription state and offers.
 */
package com.dorvenia.planefinder.ui.settings.internal

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.ui.settings.internal.purchaseTestState
import androidx.compose.material3.ButtonDefaults
import app.theme.AppTheme
import com.dorvenia.planefinder.ui.settings.SettingsWindow

@Keep
@Composable
fun PurchaseTestScreen() {
    // findNavController walks up from LocalFragment.current and throws if that fragment is not
    // inside a NavHostFragment, so this screen must be hosted as a navigation destination.
    val navController = NavHostFragment.findNavController(LocalFragment.current)

    AppTheme {
        // Passing the graph's back stack entry as owner scopes the view model to the whole
        // navigation graph rather than to this destination, so its state lasts while the graph
        // stays on the back stack.
        PurchaseTestScaffold(
            viewModel = purchaseTestState(viewModelStoreOwner = navController.getBackStackEntry(navController.graph.id))
        )
    }
}

@Composable
fun PurchaseTestScaffold(viewModel: PurchaseViewModel2) {
    SettingsWindow(title = "Purchase Testing") {
        ActiveSubscriptionSection(viewModel)
        InactiveSubscriptionSection(viewModel)
    }
}

@Composable
fun InactiveSubscriptionSection(viewModel: PurchaseViewModel2, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The button appears only when isSubscribed() is true and availableOffer.value is
        // non-null. A subscribed user with no offer sees "No offer available", and an unsubscribed
        // user sees "No subscription".
        if (viewModel.isSubscribed()) {
            val offer = viewModel.availableOffer.value
            if (offer != null) {
                Button(
                    onClick = { viewModel.changeSubscription() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors()
                ) {
                    // The label is whatever toString() returns for the offer, read again from
                    // availableOffer.value rather than from the local offer.
                    Text(text = viewModel.availableOffer.value.toString())
                }
            } else {
                Text(text = "No offer available")
            }
        } else {
            Text(text = "No subscription")
        }
    }
}

@Composable
fun ActiveSubscriptionSection(viewModel: PurchaseViewModel2, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // This is the inverse of the other section's first check, so for any one isSubscribed()
        // result only one of the two sections can show a button.
        if (viewModel.isSubscribed()) {
            Text(text = "Already subscribed")
        } else {
            val offer = viewModel.offer
            if (offer != null) {
                Button(
                    onClick = { viewModel.purchase() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors()
                ) {
                    // The label is the offer's toString() text, read from viewModel.offer again
                    // instead of the checked local value.
                    Text(text = viewModel.offer.toString())
                }
            } else {
                Text(text = "No offer available")
            }
        }
    }
}
