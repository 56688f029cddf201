/*
 * Fills a button row with one text label read from the i_already_own_a_receiver string resource,
 * and nothing else.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
fun RowScope.OwnReceiverButtonContent() {
    Text(
        text = stringResource(id = R.string.i_already_own_a_receiver)
    )
}
