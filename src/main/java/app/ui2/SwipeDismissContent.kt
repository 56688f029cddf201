package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.uh_2

/**
 * Wraps SwipeDismissBox for the given state as a RowScope content slot.
 */
fun SwipeDismissContent(state: uh_2): @Composable RowScope.() -> Unit = {
    SwipeDismissBox(state)
}
