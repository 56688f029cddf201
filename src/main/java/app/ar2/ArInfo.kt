package app.ar2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorvenia.planefinder.R

/** The note under the AR welcome: labels follow reported positions, not the camera image. */
@Composable
fun showArInfo(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.ar_info),
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Center,
    )
}
