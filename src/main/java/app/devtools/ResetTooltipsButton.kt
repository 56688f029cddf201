/*
 * Shows the Reset Feature Tooltips settings row inside a balloon window. Its click handler is
 * built from the window, scope and settings manager and is stored in the composer between
 * compositions.
 */
package app.devtools

import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope
import app.ui2.SettingsComponents
import app.settings.shouldExecute

class ResetTooltipsButton(private val settings: SettingsDataStoreManager, private val scope: CoroutineScope) : (BalloonWindow, Composer, Int) -> Unit {
    override fun invoke(balloonWindow: BalloonWindow, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller supplies no change flag for balloonWindow, it is worked out here: 4 if
        // the instance differs from the last composition, 2 if it is the same.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changedInstance(balloonWindow)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The click handler is kept while the window, scope and settings stay the same
            val invalid = ((dirty and 0xe) == 4) or composer.changed(scope) or composer.changed(settings)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, so the first composition always
            // creates the handler.
            if (invalid || onClick === Composer.Empty) {
                onClick = ResetTooltipsAction(balloonWindow, scope, settings)
                composer.updateRememberedValue(onClick)
            }
            SettingsComponents.settingRow(
                "Reset Feature Tooltips",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                onClick as () -> Unit,
                composer,
                6,
                254,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
