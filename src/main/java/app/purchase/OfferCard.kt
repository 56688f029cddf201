/*
 * Draws one subscription offer as a rounded, bordered card that responds to a tap anywhere on it.
 * The enabled flag acts as the selected state: it switches the border, badge and monthly-price
 * colors between highlighted and plain theme tones, and it fills the radio button. Each card row
 * holds a radio button that ignores taps itself, then a column with the formatted billing period,
 * an optional badge and an optional monthly price, and finally the price label at the row's end.
 */
package app.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.billing.SubscriptionOffer
import com.dorvenia.planefinder.ui.purchase.PurchasePriceFormatter
import app.theme.currentExtendedColorScheme
import app.ui2.resolveTextStyle

/**
 * By default, label shows offer.formattedPrice and value shows offer.billingPeriod. monthlyPrice
 * has no default, so every caller passes it, and null hides that line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferCard(
  offer: SubscriptionOffer,
  enabled: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  label: String = offer.formattedPrice,
  value: String = offer.billingPeriod,
  badge: String? = null,
  monthlyPrice: String?,
  monthlyPriceDecoration: TextDecoration? = null,
  highlighted: Boolean = false,
  labelColor: Color = currentExtendedColorScheme().highlightedText,
) {
  // Each color below is chosen by enabled. For example, when enabled is false the border takes
  // surface, which is also the radio button's unselected color.
  val extendedColors = currentExtendedColorScheme()
  val cardColor =
    if (enabled) extendedColors.highlightedContainer else extendedColors.surface
  val textColor =
    if (enabled) extendedColors.highlightedText else extendedColors.secondaryText
  val containerColor =
    if (enabled) extendedColors.highlightedBadge else extendedColors.surface
  val contentColor =
    if (enabled) extendedColors.highlightedContainer else extendedColors.secondaryText
  val shape = RoundedCornerShape(12.dp)
  val typography = MaterialTheme.typography

  // The ripple is always tinted with highlightedContainer, whatever the value of enabled.
  CompositionLocalProvider(
    LocalRippleConfiguration provides RippleConfiguration(color = extendedColors.highlightedContainer)
  ) {
    // The clip comes before clickable, so the ripple stays inside the 12 dp rounded corners. A tap
    // anywhere in the box calls onClick.
    Box(
      modifier =
        modifier
          .defaultMinSize(minHeight = 66.dp)
          .clip(shape)
          .border(2.dp, cardColor, shape)
          .clickable { onClick() }
          .fillMaxWidth()
      ) {
        // The start padding is 0, so the radio button sits at the card's left edge. The 16 dp end
        // padding keeps the label away from the border.
        Row(
          modifier = Modifier.padding(vertical = 8.dp).padding(start = 0.dp, end = 16.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // With enabled set to false, the radio button does not handle taps, so the card's
          // clickable does. The button's selected state mirrors the card's enabled flag.
          RadioButton(
            selected = enabled,
            onClick = onClick,
            enabled = false,
            colors =
              RadioButtonDefaults.colors(
                selectedColor = cardColor,
                unselectedColor = extendedColors.surface
              )
          )

          // weight(1f) gives the column all leftover width, which pushes the label to the row's
          // end.
          Column(
              modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.spacedBy(4.dp)
          ) {
            Row(
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.CenterVertically
            ) {
              // The value goes through PurchasePriceFormatter and is colored with labelColor, not
              // the enabled-dependent textColor.
              Text(
                text = PurchasePriceFormatter.format(value),
                color = labelColor,
                style =
                  typography.titleMedium.copy(fontWeight = FontWeight(400)),
              )

              // The badge is drawn only when it is not null. An empty string still draws a small
              // padded chip, and maxLines keeps the badge on one line.
              if (badge != null) {
                Text(
                  text = badge,
                  modifier = Modifier
                    .background(
                      containerColor,
                      RoundedCornerShape(4.dp)
                    )
                    .padding(4.dp),
                  color = contentColor,
                  maxLines = 1,
                  style = typography.labelSmall.resolveTextStyle()
                )
              }
            }
            // When highlighted is true, highlightedDetail replaces the enabled-dependent color.
            // monthlyPriceDecoration can be used to strike the price through, for example.
            if (monthlyPrice != null) {
              Text(
                text = monthlyPrice,
                color = if (highlighted) {
                  extendedColors.highlightedDetail
                } else {
                  textColor
                },
                style = typography.bodyMedium,
                textDecoration = monthlyPriceDecoration
              )
            }
          }

          // The label is drawn at the row's end, showing the formatted price by default.
          Text(
            text = label,
            color = labelColor,
            style = typography.bodyLarge,
          )
        }
      }
    }
  }
