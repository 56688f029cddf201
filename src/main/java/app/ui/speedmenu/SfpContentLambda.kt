/*
 * Renders one of four bodies chosen by kind: a full screen mode explainer with a button, a flight
 * card, an emergency alert preview, or plain text.
 */
package app.ui.speedmenu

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
import onboarding.EmergencyAlertPreview
import onboarding.NotificationText
import app.ui2.TitleAndDescription
import app.flights.MyFlightCard
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import app.theme.emphasized
import app.theme.extendedColorScheme

/**
 * captured must match kind: a click handler for 0, an MFFlight for 1, a NotificationText for 2 and
 * a String otherwise. The casts happen only in invoke, so a mismatch fails at composition rather
 * than at construction.
 */
@Suppress("UNCHECKED_CAST")
internal class SfpContentLambda(private val kind: Int, private val captured: Any) {

    // Restart entry for the emergency alert preview; the change flags are not used.
    constructor(notification: NotificationText, changed: Int) : this(2, notification)

    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 stacks, centered, a title, a description, two icon rows, a full-width button
            // and a disclaimer in the secondary text color.
            0 -> {
                // The typography is read once and supplies the styles of the three texts below.
                val tx = MaterialTheme.typography
                Column(
                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.full_screen_mode),
                        textAlign = TextAlign.Center,
                        style = tx.titleLarge.emphasized(),
                    )
                    Text(
                        text = stringResource(R.string.full_screen_description),
                        modifier = Modifier.padding(top = 6.dp, bottom = 8.dp),
                        textAlign = TextAlign.Center,
                        style = tx.bodyLarge
                    )
                    TitleAndDescription(
                        iconRes = R.drawable.ic_sfp_camera_share,
                        title = stringResource(R.string.perfect_for_sharing),
                        description = stringResource(R.string.full_screen_sharing_description)
                    )
                    TitleAndDescription(
                        iconRes = R.drawable.ic_sfp_copyright,
                        title = stringResource(R.string.accreditation),
                        description = stringResource(R.string.full_screen_accreditation_description)
                    )
                    // For kind 0, captured becomes the click handler, so nothing else is captured
                    // alongside it.
                    Button(
                        onClick = this@SfpContentLambda.captured as () -> Unit,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    ) {
                        // The Button's RowScope is passed as this, and kind 0 gives the
                        // get-started label.
                        ButtonContent(0)(this)
                    }
                    Text(
                        text = stringResource(R.string.full_screen_disclaimer),
                        modifier = Modifier.padding(top = 2.dp),
                        color = extendedColorScheme().textSecondary,
                        textAlign = TextAlign.Center,
                        style = tx.bodySmall
                    )
                }
            }

            1 -> {
                // This fails with ClassCastException if captured is not an MFFlight.
                MyFlightCard(flight = this.captured as MFFlight)
            }

            2 -> {
                // This branch is what the secondary constructor selects, so that constructor
                // always yields kind 2.
                EmergencyAlertPreview(this.captured as NotificationText)
            }

            else -> {
                // Every kind other than 0, 1 or 2, negative ones included, ends here and shows
                // captured as plain text.
                Text(text = this.captured as String)
            }
        }
    }
}
