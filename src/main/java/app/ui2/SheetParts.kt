/*
 * Provides two small close-button pieces for sheets and banners. SheetHeader lays a title and a
 * close icon in one full-width row, and BannerCloseButton is a compact white close icon. Both take
 * the dismiss action from the caller and share the localized close description.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.currentExtendedColorScheme

/** A sheet's title with a close button at its end. */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Start padding applies to the title only. The close button keeps its own touch area flush
    // with the row's end.
    Row(modifier = modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the title take all width the button does not need, which keeps the
        // button pinned to the end even with a short title.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge,
            color = currentExtendedColorScheme().textPrimary,
        )
        // The header has no state of its own. Closing the sheet is entirely up to onClose.
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = currentExtendedColorScheme().iconTint)
        }
    }
}

/** The small white close button of a banner. */
@Composable
fun BannerCloseButton(onClick: () -> Unit) {
    // The button is limited to 32dp and its icon to 18dp, which keeps it small over banner
    // content.
    IconButton(onClick = onClick, modifier = Modifier.size(32.dp)) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = Color.White, modifier = Modifier.size(18.dp))
    }
}
