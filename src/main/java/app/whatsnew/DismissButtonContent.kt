package app.whatsnew

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import app.ui.rj_2
import l1.l_2
import lambdas.ScopedContentLambda

/**
 * Row content for the dismiss button. The label is the OK string when useOkLabel is true and the
 * continue string otherwise. The arguments must be a RowScope, the composer and an Int, or the
 * casts throw.
 */
class DismissButtonContent(val useOkLabel: Boolean) : ScopedContentLambda {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val rowScope = o as RowScope
        val composer = o1 as l_2
        val num = o2 as Int
        // Draws the label only when the group cannot be skipped
        if (composer.D(num and 1, (num and 0x11) != 16)) {
            val label: String =
                e3.f_2.c(composer, if (!useOkLabel) R.string.button_continue else R.string.button_ok)
            rj_2.d(
                label,
                androidx.compose.animation.e_2.a(Modifier),
                0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                0,
                0,
                262140
            )
        } else {
            composer.y()
        }
        return Unit
    }
}
