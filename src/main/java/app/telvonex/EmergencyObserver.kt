/*
 * Mirrors the emergency-alerts setting into the alert subscriptions. run collects that setting,
 * which defaults to false, and drops repeated values. Each remaining value goes to
 * EmergencyEmitter, which calls setAlertsSubscribed for "emergency" with the new state.
 */
package app.telvonex

import app.alerts.AlertsRepository
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class EmergencyObserver(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        // Because of distinctUntilChanged, an unchanged value that is re-emitted does not call the
        // repository again.
        viewModel.settingsStore
            .preferenceFlow(SettingsDataStoreManager.emergencyAlertsEnabled, false)
            .distinctUntilChanged()
            .collect(EmergencyEmitter)
    }

    object EmergencyEmitter : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            AlertsRepository.setAlertsSubscribed("emergency", value)
        }
    }
}
