/*
 * Wraps the given row content in a Row filled with backgroundColor; the content runs with the new
 * Row's scope, not the scope passed to invoke.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class SwipeDismissContent2(
    private val backgroundColor: Color,
    private val content: @Composable RowScope.() -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        Row(Modifier.background(backgroundColor)) {
            content()
        }
    }
}
