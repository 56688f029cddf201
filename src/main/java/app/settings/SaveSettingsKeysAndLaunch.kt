/*
 * Launches a LabelStyleSaveRoutine for the given keys and value in the held scope, returning
 * without waiting for it.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveSettingsKeysAndLaunch(
    val settings: SettingsDataStoreManager,
    val scope: CoroutineScope,
) : Function2<Set<*>, Int, Unit> {
    override fun invoke(
        keys: Set<*>,
        changed: Int,
    ) {
        // This cast does not check the elements, so a wrong element type fails later.
        @Suppress("UNCHECKED_CAST")
        val routine = LabelStyleSaveRoutine(settings, keys as Set<ColorScheme>, changed)
        scope.launch(block = routine)
    }
}
