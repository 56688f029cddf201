/*
 * Applies the stored AR debug-mode setting, which defaults to false, to the fragment by toggling
 * the renderer's debug flag and the status text's visibility on each emitted value.
 */
package app.ar

import android.view.View
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.ar.ARFragment
import kotlinx.coroutines.flow.FlowCollector

object DebugStateCollector {

    /**
     * Suspends for as long as the settings flow keeps emitting.
     */
    suspend fun observe(fragment: ARFragment) {
        fragment.viewModel.dataStore.getFlow(SettingsDataStoreManager.arDebugMode, false).collect(Collector(fragment))
    }

    private class Collector(private val fragment: ARFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.renderer.isDebugEnabled = value
            // GONE rather than INVISIBLE, so the hidden text takes no layout space.
            fragment.renderer.arView.statusText.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
