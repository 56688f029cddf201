package app.settings

import app.auth.SessionDataStoreManager
import app.components.SettingsListKt

/**
 * Fills a SettingsList with the premium items. navigator and dialogState go to
 * PremiumSettingsItems unchanged; the other list arguments stay null or zero.
 */
class PremiumScaffoldContent(
    val navigator: SessionDataStoreManager,
    dialogState: l1.w1_2,
) : (e0.g2_2, l1.l_2, Int) -> Unit {
    val dialogState: l1.r4_2 = dialogState

    override fun invoke(it: e0.g2_2, composer: l1.l_2, changed: Int) {
        // Returns without emitting anything when the same (changed and 0x11) != 16 check fails,
        // e.g. changed = 16.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            SettingsListKt.SettingsList(
                null,
                null,
                0L,
                0f,
                t1.g_2.c(-1817596240, true, PremiumSettingsItems(navigator, dialogState), composer),
                composer,
                24576,
                15,
            )
        } else {
            composer.y()
        }
    }
}
