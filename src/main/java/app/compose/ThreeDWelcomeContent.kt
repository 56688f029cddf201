/*
 * Draws a rounded card holding a title, centered body text and a full-width button, stacked in one
 * column. The button's only effect is to call onDismiss, so whoever shows the card must hide it
 * there.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R

/** The 3D welcome card: what the globe is and how to move it; the button closes it. */
@Composable
fun ThreeDWelcomeContent(onDismiss: () -> Unit) {
    // This 24dp padding sits outside the surface and keeps the card clear of its container's
    // edges.
    Surface(
        modifier = Modifier.padding(24.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        // spacedBy puts 16dp between each pair of the three children; CenterHorizontally centers
        // the title, which is narrower than the column.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.three_d_welcome_title), style = MaterialTheme.typography.headlineSmall)
            // The body also needs TextAlign.Center, because the column's alignment places the text
            // block, not the lines inside it.
            Text(
                stringResource(R.string.three_d_welcome_body),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // fillMaxWidth stretches the button across the column, inside the column's 24dp
            // padding.
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.three_d_welcome_button))
            }
        }
    }
}
