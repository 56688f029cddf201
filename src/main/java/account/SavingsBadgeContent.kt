/*
 * Shows a badge with the percentage the yearly subscription saves against the weekly or monthly
 * one. When built with an upsell type, it reads a preview state from PurchasePriceFormatter
 * instead of the passed view model. It picks the weekly product if that is an active base plan,
 * otherwise the monthly one, and compares a year of that plan with the yearly price.
 * Tile.SavingsBadge is drawn only when a percentage was computed; otherwise nothing is emitted.
 */
package account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.settings.ScopedContent as ScopedContentLambda
import java.time.Instant
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneOffset
import kotlin.math.absoluteValue
import kotlin.math.floor

class SavingsBadgeContent(
    private val planSource: PurchaseViewModel2.PurchaseUpsellType?,
    private val modifier: Modifier
) : ScopedContentLambda {

    @Composable
    override fun invoke(purchaseState: PurchaseViewModel2) {
        val state = planSource?.let {
            PurchaseViewModel2.PurchasePriceFormatter.previewState(it)
        } ?: purchaseState

        // Products are matched by ISO-8601 billing period strings. The first match for each period
        // wins, and a missing period leaves that value null.
        val gW = state.products().find { it.billingPeriod == "P1W" }
        val gM = state.products().find { it.billingPeriod == "P1M" }
        val gY = state.products().find { it.billingPeriod == "P1Y" }

        val plan = gW?.takeIf { it.isActiveBasePlan } ?: gM?.takeIf { it.isActiveBasePlan }

        var savings: Int? = null

        // Yearly saving in percent against the weekly or monthly plan, only within three months of the stored time
        if (plan != null && gY != null) {
            state.purchaseOptionEndTime.value?.let { ts ->
                val purchaseOptionEndedAt =
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(ts), ZoneOffset.UTC)
                // Passes when the stored time is on or after the cutoff three months before now,
                // and also for times in the future.
                if (!purchaseOptionEndedAt.isBefore(
                        LocalDateTime.now().minus(Period.ofMonths(3))
                    )
                ) {
                    // P1M has months equal to 1 and gives 12; P1W parses to seven days with zero
                    // months and so gives 52.
                    val planWeeks = Period.parse(plan.billingPeriod).let {
                        if (it.months == 1) 12 else 52
                    }
                    // priceAmountMicros counts millionths of the currency unit, so 4_990_000
                    // becomes 4.99, and a weekly 4.99 becomes 4.99 × 52 = 259.48 a year.
                    val yearlySpend = plan.priceAmountMicros / 1_000_000.0 * planWeeks
                    // Example: with 259.48 a year against a yearly price of 39.99, (259.48 −
                    // 39.99) / 259.48 ≈ 0.846, which floors to 84. absoluteValue makes a yearly
                    // plan that costs more also show a positive number.
                    savings =
                        floor(100 * ((yearlySpend - (gY.priceAmountMicros / 1_000_000.0)) / yearlySpend).absoluteValue).toInt()
                }
            }
        }

        savings?.let {
            Tile.SavingsBadge(it, 0, modifier, state.onSavingsClick())
        }
    }
}
