/*
 * Supplies the Row-scoped content slot of a button as a function object that shows only the
 * localized replay_flight label.
 */
package app.flights

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

class ReplayButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(id = R.string.replay_flight))
    }
}
