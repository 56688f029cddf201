/*
 * Draws a centered placeholder made of an info icon, a title and a secondary message; the flight
 * info screen shows it when a fetch fails, and its colors come from the extended color scheme.
 */
package app.lansavik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.ExtendedColorSchemeAccess

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any padding it carries adds to these values. The extra
    // 144dp of bottom padding shrinks the area that Arrangement.Center works in, which lifts the
    // group 72dp above the true middle.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(30.dp, 0.dp)
            .padding(bottom = 144.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The description is null, so screen readers skip the icon and rely on the title below it.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(70.dp),
            tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.textSecondary
        )
        // The 20dp top padding sets the title apart from the icon, and the 4dp bottom padding
        // keeps it close to the message.
        Text(
            text = stringResource(R.string.no_additional_data),
            modifier = Modifier.padding(0.dp, 20.dp, 0.dp, 4.dp),
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.info_empty_message),
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
