/*
 * Shows the playback intro: a heading, a centred description, two feature rows for speed and
 * timezone, and a full-width button that calls onContinue. Every text comes from string resources,
 * so it follows the device locale.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.headingStyle
import app.ui2.IntroFeatureRow
import com.dorvenia.planefinder.R

@Composable
fun PlaybackIntroScreen(onContinue: () -> Unit) {
    // The column centres its children horizontally inside 30dp of side padding and 20dp of
    // vertical padding, while the description's own TextAlign centres the text within its lines.
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.global_playback),
            style = headingStyle(MaterialTheme.typography.titleLarge)
        )
        Text(
            stringResource(R.string.playback_intro_description),
            modifier = Modifier.padding(top = 6.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        IntroFeatureRow(
            R.drawable.ic_intro_speed,
            stringResource(R.string.adjust_the_speed),
            stringResource(R.string.playback_speed_description)
        )
        IntroFeatureRow(
            R.drawable.ic_intro_timezone,
            stringResource(R.string.select_your_timezone),
            stringResource(R.string.playback_timezone_description)
        )
        // fillMaxWidth comes before padding, so the 8dp top gap is added inside the full-width
        // area instead of shrinking it.
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        ) {
            Text(stringResource(R.string.got_it))
        }
    }
}
