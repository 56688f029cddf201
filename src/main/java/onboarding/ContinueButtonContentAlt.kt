/*
 * Renders the same localized continue label as ContinueButtonContent, as a separate row-scoped
 * content object for places that take such content.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.dorvenia.planefinder.R
import app.functions.ScopedContentLambda

class ContinueButtonContentAlt : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = stringResource(R.string.button_continue))
    }
}
