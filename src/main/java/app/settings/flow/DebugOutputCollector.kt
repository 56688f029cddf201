/*
 * Appends each entry of the first settings snapshot to the shared string as one "key: value" line
 * per entry.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class DebugOutputCollector(
    private val settingsRepository: SettingsDataStoreManager,
    private val output: Ref.ObjectRef<String>
) {
    suspend fun collectOutput() {
        val currentPreferences = settingsRepository.getDataStoreFlow().first()
        for ((key, value) in currentPreferences) {
            // Earlier text in the holder is kept; nothing is cleared first.
            output.element = "${output.element}$key: $value\n"
        }
    }
}
