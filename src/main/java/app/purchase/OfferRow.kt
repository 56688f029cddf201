/*
 * Shows a trial offer only when the offer has a free trial period, and draws nothing when
 * freeTrialPeriod is null. The first line gives the formatted trial length, the price and the
 * billing unit that follows. The second line is a fixed no-commitment notice.
 */
package app.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.SubscriptionOffer
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import java.time.Period

@Composable
fun OfferRow(offer: SubscriptionOffer, modifier: Modifier = Modifier, style: TextStyle) {
    offer.freeTrialPeriod?.let { period ->
        Column(
            modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // trialPeriod holds the parsed billingPeriod, which must be ISO-8601 text such as P1M,
            // since Period.parse throws on anything else.
            val trialPeriod = Period.parse(offer.billingPeriod)
            val formatted = PurchaseViewModel2.PurchasePriceFormatter.formatPeriod(period)
            // Fields are compared without normalising. P1Y gives years and P1M gives months. P3M,
            // P1W and P12M all fall to weeks, because P12M has months 12 and years 0.
            val periodAfterFreePeriod = when {
                trialPeriod.years == 1 -> pluralStringResource(R.plurals.years, 1)
                trialPeriod.months == 1 -> pluralStringResource(R.plurals.months, 1)
                else -> pluralStringResource(R.plurals.weeks, 1)
            }
            // maxLines 1 with ellipsis cuts a long translation short instead of wrapping it.
            Text(
                stringResource(
                    R.string.free_for_period_then_fmt,
                    formatted,
                    offer.formattedPrice,
                    periodAfterFreePeriod
                ), color = currentExtendedColorScheme().textPrimary,
                overflow = TextOverflow.Ellipsis, maxLines = 1, style = style
            )
            Text(
                stringResource(R.string.no_commitment_cancel_anytime),
                color = currentExtendedColorScheme().textSecondary,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
