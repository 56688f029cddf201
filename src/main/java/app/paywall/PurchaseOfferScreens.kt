/*
 * Jetpack Compose UI for a discounted subscription offer. lapsedSubOfferScreen records a screen
 * view and sets the status bar icon style on the bottom sheet's window. It then hosts
 * LapsedSubOfferContent inside ProfileConfigScreen, bound to the sheet state. offerCard draws a
 * theme-tinted background image with a rotated discount tag in its top-right corner.
 * offerFinePrint turns the offer's ISO-8601 discount period into a month count for a one-line
 * price notice, followed by a line saying there is no commitment.
 */
@file:JvmName("PurchaseOfferScreens")

package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import app.billing.SubscriptionOffer
import app.sheet.LocalSheetContext
import app.snackbar.SnackbarStateProvider
import app.theme.ExtendedColorSchemeAccess
import material.TypographyLocals.LocalTypography
import app.ui2.ProfileConfigScreen
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import java.time.Period

@Composable
fun offerCard(tag: String, modifier: Modifier) =
    Box(
        modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The outer box only centres the card, while this inner box takes the background image's
        // size, so the TopEnd-aligned tag lands on that image's top-right corner.
        Box(contentAlignment = Alignment.TopStart) {
            // The tint comes from the extended colour scheme, so the same drawable follows the
            // current theme's offerTint.
            Image(
                painterResource(R.drawable.purchase_offer_background),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ExtendedColorSchemeAccess.currentExtendedColorScheme.offerTint)
            )

            // Padding comes before rotate in the chain, so only the tag itself turns 15 degrees
            // about its centre, and its 36dp drop from the top stays vertical.
            offerTag(
                tag,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 36.dp)
                    .rotate(15f)
            )
        }
    }

@Composable
fun lapsedSubOfferScreen(state: PurchaseViewModel2) {
    trackScreenView("Purchase - Lapsed Subscriber Offer")

    val view = LocalView.current
    val sheetContext = LocalSheetContext.current
    // remember has no keys here, so the window read on first composition is kept, and a later
    // change to sheetContext.window is not picked up.
    val window = remember {
        sheetContext.window
    }
    val insetsController = remember {
        window?.let { WindowInsetsControllerCompat(it, view) }
    }

    val isDarkTheme = isSystemInDarkTheme()
    // Dark status bar icons on a light theme, light icons on a dark theme
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time the screen enters composition,
        // and a theme switch while the screen stays shown does not re-run it. With no window, the
        // controller is null and nothing happens.
        insetsController?.isAppearanceLightStatusBars = !isDarkTheme
    }

    ProfileConfigScreen(
        snackbarStateProvider = SnackbarStateProvider,
        sheetState = sheetContext.sheetState,
    ) {
        LapsedSubOfferContent(state)
    }
}

@Composable
fun offerTag(text: String, modifier: Modifier) =
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(
            painterResource(R.drawable.purchase_offer_tag),
            contentDescription = null
        )
        // A minus sign is prepended to the tag text, so "30%" is shown as "-30%".
        Text(
            "-" + text,
            style = TextStyle(
                fontSize = 36.sp,
                lineHeight = 40.sp,
                fontWeight = FontWeight(700),
                letterSpacing = 0.4.em,
                textAlign = TextAlign.Center,
                color = Color.Black
            )
        )
    }

@Composable
fun offerFinePrint(offer: SubscriptionOffer, modifier: Modifier) {
    // Period.parse throws DateTimeParseException on text that is not an ISO-8601 period. For
    // "P1Y6M", years is 1, so the month count is 1*12+6 = 18, and that number picks both the digit
    // text and the plural form. For "P3M", the first branch gives 3.
    val discountPeriod = Period.parse(offer.discountPeriod)
    val extraColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondaryText

    // A non-zero year part is converted to months and added to the month part.
    val strMonth = if (discountPeriod.years == 0) discountPeriod.months.toString() + " " + pluralStringResource(
        R.plurals.months,
        discountPeriod.months
    )
    else (discountPeriod.years * 12 + discountPeriod.months).toString() + " " + pluralStringResource(
        R.plurals.months,
        discountPeriod.years * 12 + discountPeriod.months
    )

    // The format resource receives the store-formatted price first, then the month text.
    val formattedOfferPrice = stringResource(R.string.offer_fine_print_fmt, offer.formattedPrice, strMonth)
    val textStyle = LocalTypography.current.bodySmall
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both lines are capped at one line with an ellipsis, so long localized text is cut off
        // instead of wrapping.
        Text(
            text = formattedOfferPrice,
            color = extraColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
        Text(
            text = stringResource(R.string.no_commitment_cancel_anytime),
            color = extraColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
