/*
 * Fills an add button's row with a 16dp leading graphic followed by the label text. The graphic is
 * a spinner while loading and a rounded add icon otherwise, so the label stays in the same
 * position when the loading state changes.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddButtonContent(
    private val isLoading: Boolean,
    private val colors: ButtonColors,
    private val text: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // While loading, a small spinner takes the place of the add icon
        if (isLoading) {
            // Uses the same end padding and size as the icon, so the text does not shift when
            // loading toggles. The spinner takes the button's disabled content color.
            CircularProgressIndicator(
                modifier = Modifier.padding(end = 8.dp).size(16.dp),
                color = colors.disabledContentColor,
                strokeWidth = 2.dp
            )
        } else {
            // The content description is null because the Text beside it already carries the
            // label.
            Icon(
                Icons.Rounded.Add,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).size(16.dp)
            )
        }
        Text(text)
    }
}
