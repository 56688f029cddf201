/*
 * Sets the shared RouteConfig.Santa prefix from the internal show-Santa setting, which defaults to
 * false. A true value makes the prefix "/santa", and false makes it an empty string.
 */
package app.telvonex

import app.routes.RouteConfig
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

class SantaModeObserver(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.settingsStore
            .preferenceFlow(SettingsDataStoreManager.internalShowSanta, false)
            .collect(SantaModeEmitter)
    }

    object SantaModeEmitter : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // There is no duplicate filter, so each emission rewrites the prefix and the most
            // recent value wins.
            RouteConfig.Santa.prefix = if (value) {
                "/santa"
            } else {
                ""
            }

        }
    }
}
