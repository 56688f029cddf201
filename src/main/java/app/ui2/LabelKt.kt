/*
 * Draws small single-line uppercase text labels. UppercaseLabel paints a circle-shaped background
 * behind padded text, and ColoredLabelText draws a border instead. DefaultLabel and LiveLabel call
 * UppercaseLabel with theme colors, and LiveLabel also supplies a localized live string.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.text.asString
import app.theme.AppTheme
import app.ui.BorderHelper
import com.dorvenia.planefinder.R

@Composable
fun UppercaseLabel(
    modifier: Modifier = Modifier,
    label: String,
    backgroundColor: Color,
    textColor: Color,
    textStyle: TextStyle = AppTheme.labelTextStyle.copy(fontFamily = androidx.compose.ui.text.font.FontFamily.Default)
) {
    // Uppercasing happens here, so callers may pass text in any casing.
    val labelUppercase = label.uppercase();
    val textStyle = textStyle.toComposeTextStyle()

    // Background comes before padding in the chain, so the pill shape also covers the padding.
    Text(
            modifier = modifier
                .background(backgroundColor, CircleShape)
                .padding(horizontal = 5.dp, vertical = 1.dp),
            text = labelUppercase,
            color = textColor,
            maxLines = 1,
            style = textStyle,
        )
}

@Composable
fun ColoredLabelText(
    text: String,
    modifier: Modifier = Modifier,
    // Not used by the label itself.
    enabled: Boolean = true,
    color: Color? = null,
    textStyle: TextStyle = AppTheme.labelTextStyle
) {
    val textUppercase = text.uppercase()
    val textStyle = textStyle.toComposeTextStyle()

    // A null color falls back to theme defaults: low-emphasis text with a disabled-colored border.
    // A given color is used for both text and border.
    val textColor = if (color != null) color else AppTheme.colors.primaryForegroundLowEmphasis
    val borderColor = if (color != null) color else AppTheme.colors.disabled

    val modifier =
        modifier.then(BorderHelper.border(1F, borderColor, Modifier, CircleShape))

    // Padding follows the border modifier, so the border surrounds the padded text.
    Text(
            modifier = modifier.padding(horizontal = 5.dp, vertical = 1.dp),
            text = textUppercase,
            color = textColor,
            maxLines = 1,
            style = textStyle,
        )
}

@Composable
fun DefaultLabel(
    modifier: Modifier = Modifier,
    label: String = Aircraft.emergencySquawks.asString(),
    backgroundColor: Color = AppTheme.colors.labelBackground,
    textColor: Color = AppTheme.colors.labelText,
    textStyle: TextStyle = AppTheme.labelTextStyle
) {
    UppercaseLabel(modifier, label, backgroundColor, textColor, textStyle)
}

@Composable
fun LiveLabel(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.liveLabelBackground,
    textColor: Color = AppTheme.colors.liveLabelText
) {
    // No textStyle is passed, so this label gets UppercaseLabel's default, the label style with
    // the default font family. DefaultLabel passes the label style unchanged.
    val label = stringResource(R.string.live)

    UppercaseLabel(modifier, label, backgroundColor, textColor)
}
