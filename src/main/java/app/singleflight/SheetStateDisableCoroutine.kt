/*
 * Stores false under the sfpSheetHalfExpanded setting through the view model's settings store when
 * run as a suspending block; the scope is not read.
 */
package app.singleflight

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.CoroutineScope

class SheetStateDisableCoroutine(
    val viewModel: SingleFlightPlaybackViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsStore.putSetting(SettingsDataStoreManager.sfpSheetHalfExpanded, false)
    }
}
