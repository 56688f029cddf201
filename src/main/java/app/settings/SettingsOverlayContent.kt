/*
 * Builds the overlay settings body as a settings list whose content is an item group that receives
 * the two flags, the dismiss callback, the badge flag, the confirm callback and the context, in
 * constructor order.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import android.content.Context
import app.settings.SettingsRows as SettingsListKt
import androidx.compose.runtime.Composer

class SettingsOverlayContent(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val onDismiss: Function1<*, *>,
    val showBadge: Boolean,
    val onConfirm: Function1<*, *>,
    val context: Context,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            SettingsListKt.SettingsList(
                null,
                null,
                0L,
                0f,
                ComposeNodes.create(
                    1044792829,
                    true,
                    OverlaySettingsItems(isVisible, isEnabled, onDismiss, showBadge, onConfirm, context),
                    composer,
                ),
                composer,
                24576,
                15,
            )
        } else {
            // Reached when shouldExecute is false: the composer skips to the group end and keeps
            // the list from the previous composition.
            composer.skipToGroupEnd()
        }
    }
}
