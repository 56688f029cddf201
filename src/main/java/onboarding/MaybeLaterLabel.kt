/*
 * Renders the localized maybe-later text in the theme's text-button color, for use inside a Row.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import app.theme.ExtendedColorSchemeAccess

@Composable
fun RowScope.MaybeLaterLabel() {
    // The RowScope receiver only limits where this can be called; the text uses no row modifiers.
    Text(
        text = stringResource(id = R.string.maybe_later),
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textButtonColor,
        style = MaterialTheme.typography.labelLarge,
    )
}
