/*
 * Keeps the "featured-flights" alert subscription in line with the featured-alerts setting. run
 * collects that setting, which defaults to false, and skips consecutive duplicates. Each change
 * reaches FeaturedFlightsEmitter, which subscribes or unsubscribes.
 */
package app.telvonex

import app.alerts.AlertsRepository
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class FeaturedFlightsObserver(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.settingsStore
            .preferenceFlow(SettingsDataStoreManager.featuredAlertsEnabled, false)
            .distinctUntilChanged()
            .collect(FeaturedFlightsEmitter)
    }

    object FeaturedFlightsEmitter : FlowCollector<Boolean> {
        /**
         * When the setting is absent, the first call unsubscribes, because false is the default.
         */
        override suspend fun emit(value: Boolean) {
            AlertsRepository.setAlertsSubscribed("featured-flights", value)
        }
    }
}
