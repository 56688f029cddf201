/*
 * Shows the purchase screen for one aircraft-category plan. The top area holds a header image with
 * a button over it, and below it a black panel shows an optional badge, the plan name and
 * description, a price line and a main action button. The price text is built from
 * viewModel.selectedOffer(); when that returns null, the whole price block is left out.
 * hideDetails removes the badge, header and price. It also makes the main button call
 * onContinueClick instead of viewModel.purchase(). The button drawn over the image calls
 * onContinueClick in both modes.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2.PurchasePriceFormatter
import aircraft.AircraftCategory
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.app.ui.BigButton
import com.dorvenia.planefinder.app.ui.LabelBadge
import com.dorvenia.planefinder.app.ui.alternateBigButtonColors
import java.time.Period

@Composable
internal fun PurchaseStepContent(
    plan: AircraftCategory,
    viewModel: PurchaseViewModel2,
    onContinueClick: () -> Unit,
    recommendedPlan: AircraftCategory?,
    hideDetails: Boolean,
    buttonText: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // weight(1f) gives the image box whatever height the bottom panel does not use, so the
        // panel keeps its content height and the image shrinks or grows to fit.
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            OnboardingStepPurchase(
                plan.headerImage,
                plan.headerImageOptions,
                plan.headerImageAlignment,
            )
            // This button is declared after the image in the same Box, so it is drawn on top of
            // it. statusBarsPadding keeps it below the status bar.
            OnboardingPurchaseButton(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(4.dp),
                onClick = onContinueClick,
            )
        }
        Column(
            modifier = Modifier
                .background(Color.Black)
                .fillMaxWidth()
                .padding(top = 24.dp)
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!hideDetails) {
                // The badge only checks that recommendedPlan is non-null; it is not compared with
                // plan.
                if (recommendedPlan != null) {
                    LabelBadge(
                        Modifier.padding(bottom = 10.dp),
                        stringResource(R.string.recommended_for_you),
                        extendedColorScheme().accent,
                        extendedColorScheme().secondaryText,
                        MaterialTheme.typography.labelMedium,
                    )
                }
                val name = stringResource(plan.planName)
                // The plan's own description string is inserted as the argument of the shared
                // description format.
                val description = stringResource(R.string.onboarding_purchase_description_fmt, stringResource(plan.description))
                showStepHeader(
                    modifier = Modifier.padding(bottom = 24.dp),
                    title = name,
                    description = description,
                    color = extendedColorScheme().headerText,
                )
                // A null offer makes priceText null, which skips the price and cancellation lines
                // below.
                val price = viewModel.selectedOffer()
                val priceText = price?.let {
                    val str = it.formattedPrice
                    // billingPeriod must be an ISO-8601 period, or Period.parse throws.
                    // Period.parse does not normalise, so "P1Y" gives years = 1 and uses the year
                    // unit, while "P12M" gives years = 0 and uses the month unit.
                    val period = Period.parse(it.billingPeriod)
                    // With a trial, the formatted trial length, the price and the unit fill
                    // free_for_period_then_fmt. Without one, the fallback below uses
                    // price_period_fmt.
                    it.freeTrialPeriod?.let { trial ->
                        val priceFormatted = PurchasePriceFormatter.formatPeriod(trial)
                        // The plural is always asked for with quantity 1, so a "P3M" billing
                        // period still gets the one-month wording.
                        val priceUnit = if (period.years == 0) {
                            pluralStringResource(R.plurals.months, 1)
                        } else {
                            pluralStringResource(R.plurals.years, 1)
                        }
                        stringResource(
                            id = R.string.free_for_period_then_fmt,
                            priceFormatted,
                            str,
                            priceUnit
                        )
                    } ?: run {
                        // Without a free trial only the price per period is shown
                        val priceUnit = if (period.years == 0) {
                            pluralStringResource(R.plurals.months, 1)
                        } else {
                            pluralStringResource(R.plurals.years, 1)
                        }
                        stringResource(
                            id = R.string.price_period_fmt,
                            str,
                            priceUnit
                        )
                    }
                }
                if (priceText != null) {
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = priceText,
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = extendedColorScheme().primaryText,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The cancellation note is kept to a single line and ends with an ellipsis
                        // if it does not fit.
                        Text(
                            text = stringResource(R.string.no_commitment_cancel_anytime),
                            modifier = Modifier.padding(bottom = 24.dp),
                            color = extendedColorScheme().secondaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // With details shown, the main button starts viewModel.purchase() and does not
            // advance. With hideDetails set, it only calls onContinueClick.
            BigButton(
                onClick = {
                    if (hideDetails) {
                        onContinueClick()
                    } else {
                        viewModel.purchase()
                    }
                },
                modifier = Modifier
                    .padding(bottom = 20.dp),
                width = 240.dp,
                colors = alternateBigButtonColors(),
            ) {
                // The label comes from the caller, so the same layout serves both the purchase
                // mode and the continue-only mode.
                Text(text = buttonText)
            }
        }
    }
}
