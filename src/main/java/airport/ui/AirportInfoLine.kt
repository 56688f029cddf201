/*
 * Shows one labelled value: a single-line title above either a loading indicator or the value
 * text. The whole column accepts taps only while isRefreshing is true, and a tap calls
 * showMetricBanner with true.
 */
package airport.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess

@Composable
fun AirportInfoLine(
    isRefreshing: Boolean,
    showMetricBanner: (Boolean) -> Unit,
    infoTitle: String,
    infoText: String?
) = Column(
    verticalArrangement = Arrangement.spacedBy(2.dp),
    modifier = Modifier
        .clickable(enabled = isRefreshing, onClick = { showMetricBanner(true) })
        .padding(top = 16.dp),
) {
    // The title is clamped to one line with an ellipsis, so a long label cannot wrap onto a second
    // line.
    Text(
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme().secondaryText,
        text = infoTitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge,
    )
    // While refreshing, the indicator takes the value's place. Otherwise a null infoText is shown
    // as two dashes instead of an empty line.
    if (isRefreshing) {
        LoadingIndicator()
    } else {
        Text(
            text = infoText ?: "--",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
