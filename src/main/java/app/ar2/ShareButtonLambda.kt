/*
 * A single callable whose kind selects between tracing an outline path and emitting share-button
 * content. Kind 0 treats its three arguments as a path, a size and a layout direction; any other
 * kind treats them as a row scope, a composer and flags, then composes an icon followed by a
 * localized label. The arguments are cast without checks, so a mismatched kind throws
 * ClassCastException, and the result is Unit.
 */
package app.ar2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.settings.composeIn

class ShareButtonLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = p1 as Path
                val size = p2 as Size
                val layoutDirection = p3 as LayoutDirection

                val squareWidth = size.width / 4

                // From a fresh path's origin, the path runs down the left edge, across the bottom
                // and up the right edge, then cuts a V notch to the centre; at width 40 the notch
                // goes from x 30 down to (20, h/2) and back up to x 10.
                drawScope.lineTo(0f, size.height)
                drawScope.lineTo(size.width, size.height)
                drawScope.lineTo(size.width, 0f)
                drawScope.lineTo(size.width - squareWidth, 0f)
                drawScope.lineTo(size.width / 2, size.height / 2)
                drawScope.lineTo(squareWidth, 0f)
                drawScope.close()
            }
            else -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                composeIn(composer) {
                // The icon has no content description, so the text label carries the meaning; the
                // 8dp end padding separates it from the text.
                Icon(Icons.Filled.Share, contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(16.dp))
                Text(stringResource(R.string.share))
                }
            }
        }
        return Unit
    }
}
