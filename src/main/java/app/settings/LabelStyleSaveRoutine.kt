/*
 * Suspend callable that, when run, picks the ColorScheme at colorSchemeIndex in the set's
 * iteration order and stores its enum name under the label color scheme key.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

// Stores the name of the color scheme at the given position
class LabelStyleSaveRoutine(
    private val settings: SettingsDataStoreManager,
    private val selectedColorSchemes: Set<ColorScheme>,
    private val colorSchemeIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The set's order decides the result; an out-of-range index throws.
        val colorScheme =
            selectedColorSchemes.elementAt(colorSchemeIndex)
        settings.putSetting(SettingsDataStoreManager.labelBothColorScheme, colorScheme.name)
    }
}
