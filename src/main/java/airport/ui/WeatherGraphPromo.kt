/*
 * Lays out a centred card: a tinted icon, a one-line title, a description and a button that hands
 * the tap to onPremiumClick. All of its colours come from the extended colour scheme, except the
 * title and the button, which use the Material theme.
 */
package airport.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R

/**
 * The locked weather graph's card: icon, title, description and the go-premium button. The weather
 * graph shows it under app.ui2.PremiumPromo's name while that one waits for the purchase screen
 * (app.purchase.MainPurchaseScreen) to come into the build.
 */
@Composable
fun WeatherGraphPromo(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    onPremiumClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before the clip and the background, so any size or padding
    // it brings lies outside the rounded card. The inner 16dp padding sits inside the background.
    // CenterVertically packs the items in the middle when the card is taller than its content.
    Column(
        modifier = modifier.clip(RoundedCornerShape(16.dp)).background(currentExtendedColorScheme().cardBackground).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is drawn at a fixed 40dp and tinted with iconTint, whatever the drawable's own
        // colours are.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp), tint = currentExtendedColorScheme().iconTint)
        // Long titles are cut to a single line.
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center, maxLines = 1)
        // The description may wrap to three lines and is cut after that.
        Text(description, color = currentExtendedColorScheme().textColor, style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center, maxLines = 3)
        // The button label comes from a string resource, not from the parameters, so it is the
        // same on every card.
        Button(onClick = onPremiumClick) { Text(stringResource(R.string.go_premium)) }
    }
}
