/*
 * Builds a full-height feature upsell: a banner with video and a close icon on top, and a details
 * panel below with title, description, the selected offer and the purchase controls. The entry
 * composable records a screen view, sets the status bar icon appearance on the sheet's window,
 * then stacks the banner over the details. The details read the selected offer, the feature list
 * and the button label from purchaseState, and pass the trial flag and onClose to its purchase
 * call. Both the status bar and the banner's close icon colour follow
 * config.isAppearanceLightStatusBars.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import app.sheet.LocalSheet
import app.ui2.RawVideo
import app.ui2.trackScreenView
import app.ui2.primaryButtonColors
import app.purchase.OfferRow
import app.purchase.PlayStoreUnavailablePanel
import app.theme.currentExtendedColorScheme
import app.theme.withSemiBoldWeight
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.purchase.UpsellConfig

@Composable
fun FeatureUpsellPurchaseScreen(
    purchaseState: PurchaseViewModel2,
    config: UpsellConfig,
    onClose: () -> Unit = {}
) {
    // The label includes the feature name, so a feature named Radar is recorded as "Purchase -
    // Radar Upsell".
    trackScreenView("Purchase - ${config.feature.name} Upsell")
    val view = LocalView.current
    val sheet = LocalSheet.current
    // remember has no keys, so the controller is built once per composition. If sheet.window is
    // null at that moment, it stays null and the status bar appearance is never applied.
    val controller = remember {
        sheet.window?.let { WindowInsetsControllerCompat(it, view) }
    }

    // Keyed on Unit, so this runs once on entering composition. A later change to config does not
    // reapply the appearance.
    LaunchedEffect(Unit) {
        controller?.isAppearanceLightStatusBars = config.isAppearanceLightStatusBars
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The weight lets the banner take whatever height is left after the details panel is
            // measured at its natural height.
            PurchaseBanner(
                config = config,
                modifier = Modifier.weight(1f)
            )
            PurchaseDetails(
                purchaseState = purchaseState,
                config = config,
                onClose = onClose,
                modifier = Modifier
            )
        }
    }
}

@Composable
internal fun PurchaseDetails(
    purchaseState: PurchaseViewModel2,
    config: UpsellConfig,
    onClose: () -> Unit,
    modifier: Modifier
) {
    // This is false when no offer is selected, so the trial-only "Not now" button is hidden then.
    val hasFreeTrial = purchaseState.selectedOffer?.freeTrialPeriod != null
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, shape = RectangleShape)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        // An empty feature list replaces the title, offer and buttons with a fixed 210 dp
        // unavailable panel. The panel keeps the banner from taking the whole screen.
        if (purchaseState.features.isEmpty()) {
            PlayStoreUnavailablePanel(modifier = Modifier.height(210.dp))
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(config.titleRes),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge.withSemiBoldWeight()
                )
                Text(
                    text = stringResource(config.descriptionRes),
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )


                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The offer row is skipped entirely while no offer is selected.
                    purchaseState.selectedOffer?.let { offer ->
                        OfferRow(
                            offer = offer,
                            modifier = Modifier.padding(top = 16.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    val hasSelectedOffer = purchaseState.selectedOffer != null
                    val buttonModifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)

                    val buttonColors = primaryButtonColors()
                    // The trial flag is captured at composition time and passed to purchase
                    // together with onClose.
                    val onPurchaseClick: () -> Unit = {
                        purchaseState.purchase(hasFreeTrial, onClose)
                    }
                    // The button is disabled while selectedOffer is null, so this button never
                    // starts a purchase without an offer.
                    Button(
                        onClick = onPurchaseClick,
                        modifier = buttonModifier,
                        enabled = hasSelectedOffer,
                        colors = buttonColors
                    ) {
                        Text(text = purchaseState.purchaseButtonText)
                    }
                    // The secondary dismiss shows only for trial offers. Without a trial, the
                    // banner's close icon is the only way out.
                    if (hasFreeTrial) {
                        val textButtonContent = currentExtendedColorScheme().textButtonContent
                        TextButton(
                            onClick = onClose,
                            colors = ButtonDefaults.textButtonColors(contentColor = textButtonContent)
                        ) {
                            Text(text = "Not now")
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PurchaseBanner(
    config: UpsellConfig,
    modifier: Modifier
) {
    val video = config.video
    val sheet = LocalSheet.current
    // The background is added only when the video supplies a colour. Otherwise the empty Modifier
    // leaves the box unpainted.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(video.backgroundColor?.let { Modifier.background(it, shape = RectangleShape) } ?: Modifier)
    ) {

        // Size and placement come from the config's own modifier, aligned inside this Box.
        RawVideo(
            config = video,
            modifier = config.videoModifier.align(config.videoAlignment)
        )

        // Icon colour follows the status bar appearance chosen for the banner
        val navigationIconColor = if (config.isAppearanceLightStatusBars) {
            currentExtendedColorScheme().navigationIcon
        } else {
            Color.White
        }
        // A transparent container lets the video show through behind the close icon.
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            navigationIconContentColor = navigationIconColor
        )
        // The close icon calls sheet.dismiss() directly instead of onClose, so callers relying on
        // onClose are not notified from here.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { sheet.dismiss() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
            colors = colors
        )
    }
}
