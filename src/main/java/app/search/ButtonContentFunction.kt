/*
 * Wraps a composable row-content lambda in a class; invoking it forwards the RowScope unchanged.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class ButtonContentFunction(
    val content: @Composable (RowScope) -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = content(scope)
}
