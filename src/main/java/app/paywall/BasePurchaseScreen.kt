/*
 * Builds the paywall UI in Compose: a full-screen surface, a header with a close button and
 * offer-dependent titles, and a list of offer cards with a purchase button. Each composable reads
 * the selected offer and offer list from the passed PurchaseViewModel and writes back through
 * selectOffer and startLoading. The screen owner sets the status bar icon style once and derives
 * an isScrolled flag from the shared scroll state for the content column. Annual plans get a "best
 * value" badge and either a trial tag or a per-day price computed from their micros amount.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import app.purchase.DemoArtPanel
import app.billing.introPrice
import app.purchase.OfferCard
import app.purchase.OfferRow
import app.sheet.LocalWindowContext
import app.sheet.WindowContext
import app.theme.ExtendedColorSchemeAccess
import app.theme.withLighterWeight
import app.ui2.ListDivider
import app.ui2.ScreenHelper
import app.ui2.primaryButtonColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

@Composable
fun BasePurchaseScreen(purchaseState: PurchaseViewModel) {
    ScreenHelper.TrackScreen(screenName = "Purchase")

    // The window is remembered from the window context on first composition; if it is null the
    // insets controller is null and the status bar step below does nothing.
    val view = LocalView.current
    val windowContext = LocalWindowContext.current
    val window = remember { windowContext.window }
    val insetsController = remember {
        window?.let { WindowInsetsControllerCompat(it, view) }
    }

    // The effect below is keyed on Unit, so this value is applied only on first composition and is
    // not reapplied if the system theme changes while the screen stays shown.
    val isDarkTheme = isSystemInDarkTheme()

    // Status bar icons follow the theme
    LaunchedEffect(key1 = Unit, block = {
        insetsController?.isAppearanceLightStatusBars = !isDarkTheme
    })

    val scrollState = rememberScrollState()
    // Wrapping the comparison in derivedStateOf makes readers recompose only when the flag flips
    // between zero and non-zero offset, not on every scrolled pixel.
    val isScrolled = remember {
        derivedStateOf { scrollState.value > 0 }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme.background,
        contentColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.onBackground
    ) {
        PurchaseContentColumn(
            purchaseState,
            scrollState = scrollState,
            windowContext = windowContext,
            isScrolled = isScrolled
        )
    }
}

/**
 * Shows the offer list only when the view model has offers; with an empty list a fixed 261 dp demo
 * panel fills the centered box instead.
 */
@Composable
fun PurchaseContent(viewModel: PurchaseViewModel, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // The divider is aligned to the top-start corner, while the box centers everything else.
        ListDivider(modifier = Modifier.align(Alignment.TopStart))

        if (viewModel.offers.isNotEmpty()) {
            OfferList(viewModel, modifier = Modifier.padding(16.dp))
        } else {
            DemoArtPanel(modifier = Modifier.size(261.dp))
        }
    }
}

/**
 * Stacks a transparent top app bar over a gradient column; its titles change with whether an offer
 * is selected and whether that offer has an intro price.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumHeader(
    viewModel: PurchaseViewModel,
    windowContext: WindowContext,
    modifier: Modifier = Modifier,
    footerColorRes: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme.headerBackground
) {
    val selectedOffer = viewModel.selectedOffer
    Box(modifier = modifier) {
        TopAppBar(
            // Above the header's gradient, which is drawn after it and would cover its close button.
            modifier = Modifier.zIndex(1f),
            title = EmptyContent() as @Composable () -> Unit,
            navigationIcon = { IconButton(onClick = windowContext::dismiss) { Icon(Icons.Filled.Close, stringResource(R.string.close)) } },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.onBackground
            )
        )

        // Modifier order matters: background comes before statusBarsPadding, so the gradient runs
        // up under the status bar while the content is pushed below it, fading from the footer
        // color to fully transparent.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(footerColorRes, footerColorRes.copy(alpha = 0f))))
                .statusBarsPadding()
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(
                painter = painterResource(id = R.drawable.premium_badge),
                contentDescription = null,
                tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.accent
            )

            // Intro price present gives the premium heading, a selected offer without one gives
            // the welcome-back heading, and no selection leaves both texts empty.
            val heading = if (selectedOffer?.introPrice != null) {
                stringResource(R.string.plane_finder_premium)
            } else if (selectedOffer != null) {
                stringResource(R.string.welcome_back)
            } else {
                ""
            }
            val subHeading = if (selectedOffer?.introPrice != null) {
                stringResource(R.string.purchase_subtitle)
            } else if (selectedOffer == null) {
                ""
            } else {
                stringResource(R.string.purchase_subtitle_renew)
            }

            Text(
                text = heading,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.withLighterWeight()
            )

            Text(
                text = subHeading,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Renders a summary row for the selected offer, one card per offer except those tagged
 * "weeklypremium", and a button that starts the purchase for the current selection.
 */
@Composable
fun OfferList(viewModel: PurchaseViewModel, modifier: Modifier) {
    // Rounding up keeps the shown per-day price from falling below the true daily share of the
    // annual price.
    val roundingMode = RoundingMode.UP
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
    ) {
        viewModel.selectedOffer?.let {
            OfferRow(
                offer = it,
                modifier = Modifier.padding(bottom = 2.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }

        // Selection is decided by equality with viewModel.selectedOffer, so only a card whose
        // offer equals the selected one is passed enabled = true.
        viewModel.offers.filterNot { it.tags.contains("weeklypremium") }.forEach { offer ->
            val selected = offer == viewModel.selectedOffer

            var badge: String? = null
            var tag: String? = null
            // Only "P1Y" billing periods get the badge; every other period leaves both badge and
            // tag null unless an intro price exists.
            if (offer.billingPeriod == "P1Y") {
                badge = stringResource(id = R.string.best_value)
            }
            if(offer.introPrice != null) {
                // An intro price takes priority over the per-day tag, so an annual plan with a
                // trial shows the trial text instead of its daily price.
                tag = "+ ${PurchaseViewModel.format(offer.introPrice)} " + stringResource(id =  R.string.free_trial)
            } else if(offer.billingPeriod == "P1Y") {
                // Annual plans show their price per day
                val formatNumber = NumberFormat.getCurrencyInstance().run {
                    maximumFractionDigits = 2
                    minimumFractionDigits = 2
                    setRoundingMode(roundingMode)
                    currency = Currency.getInstance(offer.currencyCode)

                    // Micros are divided by a million, then by 365: 59,990,000 micros gives 59.99
                    // / 365 ≈ 0.16435, which the two-digit UP rounding formats as 0.17 in the
                    // offer's currency.
                    val annualToDaily = offer.priceAmountMicros / 1000000.0 / 365
                    format(annualToDaily)
                }
                tag = stringResource(R.string.price_per_day_fmt, formatNumber)
            }

            OfferCard(
                offer = offer,
                enabled = selected,
                onClick = { viewModel.selectOffer(offer) },
                monthlyPrice = tag,
                badge = badge
            )
        }

        // The button stays disabled until an offer is selected, so startLoading is never triggered
        // from here without a selection.
        val isEnabled = viewModel.selectedOffer != null
        Button(
            onClick = viewModel.startLoading,
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            colors = primaryButtonColors()
        ) {
            // The label checks freeTrialPeriod, not introPrice, so the button text and the card
            // tag may follow different fields.
            Text(stringResource(if (viewModel.selectedOffer?.freeTrialPeriod != null) R.string.start_free_trial else R.string.continue_button))
        }
    }
}
