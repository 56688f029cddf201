/*
 * Row content that shows the localized timeline string as its only child, or skips its group when
 * shouldExecute returns false.
 */
package app.airport.board

import androidx.compose.foundation.layout.RowScope
import com.dorvenia.planefinder.R
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import res.StringResources

class TimelineButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // shouldExecute gets bit 0 of changed and whether bits 0 and 4 differ from 16. changed = 0
        // gives 0 and true, and changed = 16 gives 0 and false.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ComposeText.Text(
                StringResources.stringResource(composer, R.string.timeline),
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
            composer.skipToGroupEnd()
        }
    }
}
