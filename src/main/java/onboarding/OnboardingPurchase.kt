/*
 * Builds the onboarding purchase step under a dark theme, along with a faded option background and
 * a close button. OnboardingStepPurchase reads premium state from PurchaseViewModel2 to choose the
 * button label and whether details are hidden. It falls back to GlobalAirTraffic when no category
 * is given, and it switches the host dialog's bar icons to light once. PurchaseOptionRow layers a
 * video under a black gradient, and OnboardingPurchaseButton places a close icon over a
 * translucent circle.
 */
package onboarding

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import aircraft.AircraftCategory
import app.theme.PlaneFinderTheme
import app.ui2.ScreenState
import app.ui2.RawVideo
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

@Composable
fun OnboardingStepPurchase(
    modifier: Modifier = Modifier,
    dialog: Dialog? = null,
    purchaseState: PurchaseViewModel2,
    aircraftCategory: AircraftCategory?,
    onNavigatePop: () -> Unit,
) {
    val plan = aircraftCategory ?: AircraftCategory.GlobalAirTraffic
    // A pending purchase counts as not purchased, so the buy label and the details stay until it
    // settles.
    val purchased = purchaseState.isPremium() && !purchaseState.isPending()

    // There are three cases: when not purchased, the view model's buy label is used; a purchase
    // made just now gets the welcome text; an existing premium gets the restore text.
    val label = when {
        !purchased -> purchaseState.buttonLabel()
        purchaseState.justPurchased.value -> stringResource(R.string.welcome_to_premium)
        else -> stringResource(R.string.restore_premium)
    }

    // Use the window/decorView from the dialog we're in if we find a dialog
    LaunchedEffect(Unit) {
        // Outside a dialog there is no window to style, so the effect returns early. Because it is
        // keyed on Unit, it runs once when entering composition.
        val window = dialog?.window ?: return@LaunchedEffect
        WindowInsetsControllerCompat(window, window.decorView)
            .apply {
                // Setting these to false turns off the light-bar appearance, so the bar icons draw
                // light against the dark theme.
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
    }

    PlaneFinderTheme(dark = true) {
        // recommendedPlan receives the raw category, which may be null, while plan has the
        // fallback applied.
        PurchaseStepContent(
            plan = plan,
            hideDetails = purchased,
            onContinueClick = onNavigatePop,
            buttonText = label,
            recommendedPlan = aircraftCategory,
            viewModel = purchaseState,
        )
    }
}

@Composable
fun PurchaseOptionRow(
    option: ScreenState,
    modifier: Modifier,
    alignment: Alignment,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(option.backgroundColor?.let { Modifier.background(it) } ?: Modifier),
    ) {
        // The caller's modifier goes to the video alone, aligned inside the full-size box.
        RawVideo(option, modifier.align(alignment))
        // Fades the bottom of the option out
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(260.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 1f)),
                    ),
                ),
        )
    }
}

@Composable
fun OnboardingPurchaseButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // This circle sits behind the icon button, and both are centered, giving a 40 dp
        // half-transparent backdrop.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color(0xFF444447).copy(alpha = 0.5f)),
        )
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
