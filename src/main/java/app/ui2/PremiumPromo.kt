/*
 * Draws a centered promotional card with an icon, a title, a short description and an upgrade
 * button whose click is handed back to the caller. PremiumPromo chooses what surrounds the card:
 * in a running app the card becomes the content of the purchase screen, while under preview
 * rendering it is drawn alone. PremiumPromoBody does the layout and takes the button label as a
 * parameter, so both branches give it the same resource-backed label.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.purchase.MainPurchaseScreen
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R

@Composable
fun PremiumPromo(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    onPremiumClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // True only under inspection mode, as in previews; the value is not tied to any purchase state
    // read here.
    val isPurchasing = LocalInspectionMode.current

    // Previews render the promo on its own, outside the purchase screen.
    if (!isPurchasing) {
        // The caller's modifier goes to the card inside the purchase screen, not to the screen
        // itself.
        MainPurchaseScreen(
            onDismiss = {},
            purchaseContent = {
                PremiumPromoBody(
                    title = title,
                    description = description,
                    icon = icon,
                    buttonText = stringResource(R.string.go_premium),
                    onClick = onPremiumClick,
                    modifier = modifier
                )
            }
        )
    } else {
        PremiumPromoBody(
            title = title,
            description = description,
            icon = icon,
            buttonText = stringResource(R.string.go_premium),
            onClick = onPremiumClick,
            modifier = modifier
        )
    }
}

@Composable
fun PremiumPromoBody(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // One value sets both the corner radius and the inner padding, so changing it alters both
    // together.
    val padding = 16.dp

    // Order matters: clipping before the background cuts the rectangular fill to the rounded
    // corners, and padding after the background keeps the padded margin inside the filled area.
    Box(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(padding)).background(
            currentExtendedColorScheme.cardBackground,
            RectangleShape
        ).padding(padding)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the texts and the button.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = currentExtendedColorScheme.iconTint,
            )
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(top = 6.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Up to three lines are shown before the text is cut with an ellipsis, while the title
            // above allows only one.
            Text(
                text = description,
                color = currentExtendedColorScheme.textColor,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(bottom = 6.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Button(
                onClick = onClick,
                colors = primaryButtonColors(),
                content = { Text(buttonText) },
            )
        }
    }
}
