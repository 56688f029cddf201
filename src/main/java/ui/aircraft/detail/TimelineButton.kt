/*
 * Renders a timeline icon-and-text button as a composable that takes its click handler as its
 * argument. The button is disabled whenever the aircraft state is restricted. The vector icon is
 * turned into a painter with rememberVectorPainter.
 */
package ui.aircraft.detail

import app.aircraft.Aircraft
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

internal class TimelineButton(
    private val state: Aircraft,
    private val icon: ImageVector,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onClick: () -> Unit) {
        ButtonComponents.IconTextButton(
            icon = rememberVectorPainter(icon),
            text = stringResource(R.string.timeline),
            onClick = onClick,
            enabled = !state.isRestricted
        )
    }
}
