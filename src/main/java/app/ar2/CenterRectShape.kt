/*
 * Path builder that adds a full-width square centred vertically within the given size; layout
 * direction is ignored.
 */
package app.ar2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

class CenterRectShape : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // For a 100×300 size the square spans top 100 to bottom 200; if width exceeds height, top
        // goes negative.
        path.addRect(
            Rect(
                left = 0F,
                top = (size.height - size.width) / 2,
                right = size.width,
                bottom = (size.height - size.width) / 2 + size.width
            )
        )
    }
}
