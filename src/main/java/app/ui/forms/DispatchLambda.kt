/*
 * Implements a two-argument function whose branch is chosen by variant. Variant 0 emits a
 * clear-text icon through the Compose composer, and every other value forwards a boolean through
 * y2_2; both branches return Unit.
 */
package app.ui.forms

import android.os.RemoteException
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import cf.t_2
import com.dorvenia.planefinder.R
import app.ui.b9_2
import lj.y2_2

class DispatchLambda (
    val variant: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
    p1: Any?,
    p2: Any?): Any? {
        when (variant) {
            0 -> {
                // clear-text icon content
                val composer = p1 as l1.l_2
                val changed = p2 as Int
                // The low bit of changed, and whether its two low bits differ from 2, go to D.
                // When D returns true, the ic_text_clear painter is drawn with the clear string
                // and an inverseOnSurface tint; otherwise y is called.
                if (composer.D(changed and 1, (changed and 3) != 2)) {
                    val painter = e3.g_2.b(R.drawable.ic_text_clear, composer, 6)
                    val tint = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).inverseOnSurface
                    b9_2.b(painter, e3.f_2.c(composer, R.string.clear), null, tint, composer, 0, 4)
                } else {
                    composer.y()
                }
                return Unit
            }
            else -> {
                val node = p1 as y2_2
                val enabled = p2 as Boolean
                val uiSettings = node.b
                // A RemoteException from a5 is rethrown wrapped in t_2, so callers see t_2 rather
                // than RemoteException.
                try {
                    uiSettings.a.a5(enabled)
                } catch (e: RemoteException) {
                    throw t_2(e)
                }
                return Unit
            }
        }
    }
}
