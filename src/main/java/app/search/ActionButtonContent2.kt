/*
 * Draws the content of a search row action button, using its own composable content in custom mode
 * and otherwise its label.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.ui2.SearchRowItem

internal class ActionButtonContent2(
    private val isCustom: Boolean,
    private val actionButton: SearchRowItem
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val content = actionButton.content
        if (isCustom && content != null) {
            content()
        } else {
            // Also reached when isCustom is true but content is null. The label is clipped to one
            // line with an ellipsis.
            Text(actionButton.label, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
