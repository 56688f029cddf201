/*
 * Defines a composable value, not a function, that renders an icon-and-text button. It shows the
 * vertical three-dot icon and the localised "more" label and passes clicks to the given handler.
 */
package ui.aircraft.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

val MoreButtonRow: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    ButtonComponents.IconTextButton(
        icon = rememberVectorPainter(Icons.Default.MoreVert),
        text = stringResource(R.string.more),
        onClick = onClick
    )
}
