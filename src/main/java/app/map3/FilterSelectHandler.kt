/*
 * Turns a category click into a coroutine on the given scope, which records the feature tip for
 * that category as dismissed in settings.
 */
package app.map3

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterSelectHandler(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope
) : Function1<String, Unit> {
    override fun invoke(category: String) {
        scope.launch {
            focusFilterSetter(settings, category)
        }
    }
}
