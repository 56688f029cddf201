/*
 * Supplies a button label as a callable: kind 0 shows the get-started string, and any other kind
 * shows the continue string.
 */
package app.ui.speedmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.dorvenia.planefinder.R

internal class ButtonContent(private val kind: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The RowScope argument is never read, so the label does not depend on the row it sits in.
        when (kind) {
            0 -> {
                Text(stringResource(R.string.get_started))
            }

            else -> {
                Text(stringResource(R.string.button_continue))
            }
        }
    }
}
