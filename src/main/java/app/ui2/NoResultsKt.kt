/*
 * Shows a full-screen empty state with a centered title and description. In the playback variant
 * an icon appears above them. The isPlaybackEmpty flag picks the description string, the top
 * inset, and whether the icon is shown.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R

@Composable
fun NoResults(text: String = stringResource(R.string.no_results_found), isPlaybackEmpty: Boolean = false) {
    // Example: isPlaybackEmpty = true picks the alternate playback description, and false picks
    // the generic no-results description.
    val descriptionId = if (!isPlaybackEmpty) R.string.no_results_found_description else R.string.no_results_playback_description_alt
    // Example: false gives 140 dp of top padding and true gives 70 dp. The icon added in the true
    // case is 70 dp tall, plus 8 dp of bottom padding.
    val topSpacer = if (isPlaybackEmpty) 70f else 140f
    val modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)
        .padding(30.dp, topSpacer.dp, 30.dp, 0.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isPlaybackEmpty)
            Icon(
                painter = painterResource(R.drawable.ic_playback),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 8.dp).size(70.dp),
                tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary
            )

        // The title is the caller's text, which defaults to the no-results string, while the
        // description always comes from the chosen resource.
        Text(text = text, color = ExtendedColorSchemeAccess.currentExtendedColorScheme.primary, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(descriptionId), color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
    }
}
