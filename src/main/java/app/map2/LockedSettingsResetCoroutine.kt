/*
 * Coroutine body that resets the map fragment's settings to their defaults with the flag set to
 * true.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment
import kotlinx.coroutines.CoroutineScope

class LockedSettingsResetCoroutine(
    val fragment: MapFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settings.resetDefaults(true)
    }
}
