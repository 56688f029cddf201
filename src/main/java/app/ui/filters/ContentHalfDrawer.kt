/*
 * Supplies a drawWithContent lambda that clips drawing to the right half of the node's bounds, so
 * an image drawn on top covers only that side.
 */
package app.ui.filters

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

// Draws only the right half of the content.
class ContentHalfDrawer: (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        with(contentDrawScope) {
            clipRect(
                left = size.width / 2f,
                top = 0f,
                right = size.width,
                bottom = size.height,
            ) {
                // The this@with label is needed because clipRect's block receiver is a DrawScope,
                // which has no drawContent of its own.
                this@with.drawContent()
            }
        }
    }
}
