/*
 * Lays out a range button's content: a plus icon followed by the localized "range" label, side by
 * side in one row.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R

/**
 * The icon has no content description because the "range" label beside it already names the
 * button.
 */
@Composable
fun RangeButtonContent() {
    // spacedBy puts the 8dp only between the icon and the label, not at the row's edges, and both
    // are centred vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
        )

        // Neither Text nor Icon sets a colour, so both take the surrounding content colour.
        Text(
            text = stringResource(R.string.range),
        )
    }
}
