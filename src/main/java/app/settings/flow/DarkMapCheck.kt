/*
 * Acts as a no-argument function: kind 0 derives a dark-map flag from marker settings, and any
 * other kind returns whatever the holder's source loads.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.utils.ResourcesManager
import i0.ComponentHolder

class DarkMapCheck(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        // kind selects which of the two merged bodies runs
        when (kind) {
            0 -> {
                val mapSettings = (target as MarkerSettings).mapSettings
                // True only if dark mode is on and the scheme ordinal is 0; ordinal 1 yields
                // false.
                return ResourcesManager.isDarkMode() && when (mapSettings.darkModeColorScheme.ordinal) {
                    0 -> true
                    1 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> return (target as ComponentHolder).source.load()
        }
    }
}
