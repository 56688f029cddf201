/*
 * Supplies the continue-button label as a row-scoped content object, showing the localized
 * continue string as plain text.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.dorvenia.planefinder.R
import app.functions.ScopedContentLambda

class ContinueButtonContent : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = stringResource(R.string.button_continue))
    }
}
