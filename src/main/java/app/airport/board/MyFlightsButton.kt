package app.airport.board

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import app.ui.b9_2
import app.ui.rj_2

class MyFlightsButton : Function3<RowScope, l1.l_2, Int, Unit> {
    override fun invoke(scope: RowScope, composer: l1.l_2, changed: Int) {
        // The icon and label are emitted together, both gated on the same changed-bit check.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            // Emitted before the label so it sits first in the row, with a modifier built from 0,
            // 0, 8, 0, mask 11, then 16.
            b9_2.b(
                c1.a_2.a(),
                null,
                androidx.compose.foundation.layout.g_2.n(
                    androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 0f, 8f, 0f, 11),
                    16f,
                ),
                0L,
                composer,
                432,
                8,
            )
            rj_2.d(
                e3.f_2.c(composer, R.string.myflights),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142,
            )
        } else {
            composer.y()
        }
    }
}
