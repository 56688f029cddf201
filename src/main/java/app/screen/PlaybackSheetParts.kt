package app.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/** Explains global playback the first time its setup sheet opens; [onDismiss] records that it was seen. */
@Composable
fun PlaybackIntroDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.playback_intro_title)) },
        text = { Text(stringResource(R.string.playback_intro_body)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
    )
}

/** The playback bar's search action icon. */
@Composable
fun SearchIcon() {
    Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search))
}

/** The playback bar's close action icon. */
@Composable
fun CloseIcon() {
    Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close))
}
