/*
 * Draws a centered title above a centered description for an onboarding step, inside a column
 * padded 20dp on each side. The title always uses the theme text color in a semibold headline
 * style, and only the description takes the color argument.
 */
@file:JvmName("StepHeaderKt")

package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.theme.PlaneFinderTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

@Composable
@JvmName("showStepHeader")
fun showStepHeader(
    modifier: Modifier,
    title: String,
    description: String,
    color: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textColor,
) {
    // The caller's padding is applied first, outside these 20dp. On the onboarding screen the
    // parent column adds 16dp more, so the text sits 36dp from each side.
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title, modifier = Modifier.padding(bottom = 6.dp),
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textColor,
            textAlign = TextAlign.Center,
            style = PlaneFinderTheme.withSemiBoldWeight(MaterialTheme.typography.headlineMedium)
        )

        Text(
            text = description, color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
