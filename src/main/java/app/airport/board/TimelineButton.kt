package app.airport.board

import androidx.compose.foundation.layout.RowScope
import com.dorvenia.planefinder.R
import app.ui.rj_2

class TimelineButton : Function3<RowScope, l1.l_2, Int, Unit> {
    override fun invoke(scope: RowScope, composer: l1.l_2, changed: Int) {
        // This uses the same changed-bit check as the other row buttons, and the timeline label is
        // emitted only when it passes.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            rj_2.d(
                e3.f_2.c(composer, R.string.timeline),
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
