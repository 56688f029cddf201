/*
 * Row content that shows a filled Add icon followed by the localized myflights text, or skips its
 * group when shouldExecute returns false.
 */
package app.airport.board

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import app.airport.board.BoardComposeCalls
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import app.settings.Modifiers
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import res.StringResources

class MyFlightsButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The icon gets null as its second argument and a modifier built by padding a bare
            // Modifier and then passing the result to size with 16f.
            BoardComposeCalls.Icon(
                Icons.Filled.Add,
                null,
                BoardComposeCalls.size(
                    Modifiers.padding(Modifier, 0f, 0f, 8f, 0f, 11),
                    16f,
                ),
                0L,
                composer,
                432,
                8,
            )
            // The text is emitted after the icon, so it follows the icon within the row. Only the
            // string argument is set, and every other argument stays null, zero or false.
            ComposeText.Text(
                StringResources.stringResource(composer, R.string.myflights),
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
