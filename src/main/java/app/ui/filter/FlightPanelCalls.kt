package app.ui.filter

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.settings.composeIn

/**
 * material3 Icon in the form the playback sheet's compiled icon content (CalendarIconLambda) calls
 * it: the composer, the changed flags and the default mask last, the tint as a packed long. Bit n of
 * the mask set means parameter n was left out (painter 0, contentDescription 1, modifier 2, tint 3).
 */
object FlightPanelCalls {

    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    @JvmStatic
    fun Icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                tint = if (given(default, 3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }
}
