/*
 * Collects the settings store's mapFlow and writes each MarkerSettings into the shared
 * AircraftMarker.settings. Every emission replaces the previous value for all readers.
 */
package app.telvonex

import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

class SettingsStateCollector2(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.settingsStore.mapFlow.collect(SettingsEmitter)
    }

    object SettingsEmitter : FlowCollector<MarkerSettings> {
        override suspend fun emit(value: MarkerSettings) {
            AircraftMarker.settings = value
        }
    }
}
