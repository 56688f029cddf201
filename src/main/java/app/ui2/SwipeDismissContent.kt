/*
 * Wraps SwipeDismissBox for the given state in a RowScope content lambda.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.SwipeToDismissBoxState

fun SwipeDismissContent(state: SwipeToDismissBoxState): @Composable RowScope.() -> Unit = {
    SwipeDismissBox(state)
}
