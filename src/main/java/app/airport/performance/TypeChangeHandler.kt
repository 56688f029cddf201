/*
 * Saves the chosen performance category; an instance serves directly as a (PerformanceCategory) ->
 * Unit callback.
 */
package app.airport.performance

import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Persists the selected performance category.
 */
class TypeChangeHandler(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : (PerformanceCategory) -> Unit {
    override fun invoke(category: PerformanceCategory) {
        // Each selection launches a separate coroutine, and the write is tied to the scope's
        // lifetime.
        scope.launch {
            settings.setPerformanceCategory(category)
        }
    }
}
