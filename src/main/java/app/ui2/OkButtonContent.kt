/*
 * Row content for an OK button: one Text showing the button_ok string, with the given RowScope
 * left unused.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

internal class OkButtonContent : ScopedContentLambda<RowScope> {

    @androidx.compose.runtime.Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.button_ok))
    }
}
