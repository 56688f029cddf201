/*
 * Draws the settings body as a units section, a divider and an airport codes section, in that
 * order. Both sections get the same settings manager and coroutine scope, and all drawing goes
 * through the composer p2.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.ui2.SettingsComponents
import kotlinx.coroutines.CoroutineScope

class SettingsScreenContent2(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int): Unit {
        SettingsComponents.sectionBlock(null, null, 0L, 4.toFloat(), UnitsSection(settings = settings, scope = scope), p2, 0, 7)
        SettingsComponents.divider(null, p2, 0, 1)
        SettingsComponents.sectionBlock(null, null, 0L, 0f, AirportCodesSection(settings = settings, scope = scope), p2, 0, 15)
    }
}
