/*
 * After a 100 ms delay, unpauses the AR view model, requests an aircraft poll tick, then stores
 * the chosen range in settings.
 */
package app.ar

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.arRange
import kotlinx.coroutines.delay

class SetRangeCoroutine(val viewModel: ARViewModel, val range: Int) {
    suspend fun run() {
        delay(100)
        viewModel.paused = false
        AircraftManager.emitPollTick()
        viewModel.dataStore.putSetting(SettingsDataStoreManager.arRange, range)
    }
}
