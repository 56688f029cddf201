/*
 * Shows the retention offer to a subscriber whose subscription has lapsed, built from the view
 * model's lapsedOffer. It lays out a card and headline with the discount percent, a renew button,
 * the offer's fine print and a "Maybe later" button that runs onLapsedOffer. Nothing is drawn
 * while the view model has no lapsed offer.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

/**
 * The offer to a lapsed subscriber: the store's retention discount with its fine print, renewing buys it;
 * "Maybe later" runs the screen's onLapsedOffer.
 */
@Composable
fun LapsedSubOfferContent(state: PurchaseViewModel2) {
    // Without a lapsed offer the composable returns before emitting anything, so the screen stays
    // empty.
    val offer = state.lapsedOffer ?: return
    // A missing discount shows as "0%"; a discount of 30 gives "30%". The same text goes to both
    // the card and the headline.
    val percent = "${offer.discountPercent ?: 0}%"
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        offerCard(percent, Modifier)
        Text(
            stringResource(R.string.get_percentage_off_premium_today, percent),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        // The renew action is built from the view model and this offer. The button is disabled
        // while isBusy() is true.
        Button(onClick = ItemSelectAction(state, offer) as () -> Unit, enabled = !state.isBusy(), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.renew_premium))
        }
        offerFinePrint(offer, Modifier)
        TextButton(onClick = state.onLapsedOffer) { Text(stringResource(R.string.maybe_later)) }
    }
}
