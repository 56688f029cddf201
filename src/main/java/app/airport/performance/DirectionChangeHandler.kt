/*
 * Saves the chosen airport direction to settings; because it implements the function type, an
 * instance can be passed as an (AirportDirection) -> Unit callback.
 */
package app.airport.performance

import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Persists the selected airport direction.
 */
class DirectionChangeHandler(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : (AirportDirection) -> Unit {
    override fun invoke(direction: AirportDirection) {
        // Each call launches its own coroutine and returns at once, so the write finishes later.
        scope.launch {
            settings.setPerformanceDirection(direction)
        }
    }
}
