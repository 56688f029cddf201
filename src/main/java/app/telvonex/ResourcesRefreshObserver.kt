/*
 * Empties both ResourcesManager bitmap caches whenever the marker style flow emits. The emitted
 * LabelColor itself is never read, so any emission clears the caches, including the first one.
 */
package app.telvonex

import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.ResourcesManager
import kotlinx.coroutines.flow.FlowCollector

class ResourcesRefreshObserver(private val viewModel: MainActivityViewModel) {
    suspend fun run() {
        viewModel.settingsStore
            .getMarkerStyleFlow()
            .collect(ResourcesRefreshEmitter)
    }

    object ResourcesRefreshEmitter : FlowCollector<LabelColor> {
        override suspend fun emit(value: LabelColor) {
            // A size of -1 evicts every cached entry
            ResourcesManager.bitmapCache.trimToSize(-1)
            ResourcesManager.labelBitmapCache.trimToSize(-1)
        }
    }
}
