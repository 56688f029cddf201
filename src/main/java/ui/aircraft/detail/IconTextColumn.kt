/*
 * Emits a 40 dp icon above a centered label into the caller's Column, with both tinted by the
 * color read from the extended color scheme. The label uses the labelLarge text style after it
 * goes through the theme's lighter-weight helper. The scope argument is not used.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.theme.PlaneFinderTheme
import app.ui2.ScopedContentLambda

class IconTextColumn(
    @JvmField val iconRes: Int,
    @JvmField val label: String
) : ScopedContentLambda<ColumnScope> {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The null content description makes accessibility services skip the icon, so the label
        // below carries the only readable text.
        Icon(
            painter = painterResource(
                id = iconRes
            ),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = ExtendedColorSchemeAccess.current().color,
        )
        val style = MaterialTheme.typography.labelLarge
        val withLighterWeight =
            PlaneFinderTheme.withLighterWeight(style)
        val color = ExtendedColorSchemeAccess.current().color
        Text(
            text = label,
            color = color,
            textAlign = TextAlign.Center,
            style = withLighterWeight,
        )
    }
}
