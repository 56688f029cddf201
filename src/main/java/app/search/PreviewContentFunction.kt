/*
 * Holds two composable bodies chosen by kind, each taking the composer and the changed flags as
 * untyped arguments: kind 0 draws the IconHolder icon, kind 1 draws the PainterHolder icon tinted
 * with the current extended scheme color, and every kind returns Unit.
 */
package app.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.icons.IconHolder
import app.icons.PainterHolder
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor

internal class PreviewContentFunction(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first shouldExecute argument is false only when the low two bits of changed
                // equal 2; when shouldExecute declines, skipToGroupEnd skips the group instead of
                // emitting the icon.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon(IconHolder.get(), null, null, 0L, composer, 0x30, 0xC)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = PainterHolder.get()
                    val color = ExtendedColorSchemeAccessor.current(composer).color
                    Icon(
                            icon,
                            null,
                            androidx.compose.foundation.layout.g_2.n(Modifier, 24f),
                            color,
                            composer,
                            0x1B0,
                            0x0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // track draw block that draws nothing
            else -> return Unit
        }
    }
}
