package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.functions.ScopedContentLambda

/**
 * The "maybe later" button's row content that HeaderFooterHolder holds as headerContent: the
 * first commit's RowScope.MaybeLaterLabel, as ContinueButtonContent is the continue button's.
 */
class MaybeLaterLabel : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.MaybeLaterLabel()
    }
}
