/*
 * One of two two-argument lambdas, chosen by kind. Kind 0 draws a back-arrow icon with a localized
 * content description. Any other kind takes an alert and a flag and does nothing with them. Both
 * branches return Unit.
 */
package app.search

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.CustomAlert
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.airport.board.BoardComposeCalls
import res.StringResources
import androidx.compose.runtime.Composer
import app.settings.shouldExecute

class BackButtonContent(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = o as Composer
                val changed = o1 as Int
                // The icon is emitted only when shouldExecute allows it; otherwise the composer
                // skips the group and keeps what it drew last time.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BoardComposeCalls.Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResources.stringResource(composer, R.string.back), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The alert and its flag are ignored.
                o as CustomAlert
                // These casts still throw ClassCastException when the arguments have other types,
                // even though the values go unused.
                o1 as Boolean
                Unit
            }
        }
    }
}
