/*
 * Turns a settings toggle value into a background write. Kind 0 expects a Boolean and launches
 * SetBoolSettingBJob; every other kind expects a String and launches SetTypeJob.
 */
package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import myflights.SetTypeJob

class SettingsToggleHandler(
    private val kind: Int,
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : (Any?) -> Any? {
    /**
     * Returns Unit right after launching, before the write finishes. A value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val isChecked = it as Boolean
                scope.launch(block = SetBoolSettingBJob(settings, isChecked))
                return Unit
            }
            else -> {
                val s = it as String
                scope.launch(block = SetTypeJob(settings, s, null))
                return Unit
            }
        }
    }
}
