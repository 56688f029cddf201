/*
 * Clears, one by one, each given category's flag that is set in the mask, and saves the updated
 * mask after every change.
 */
package app.map3

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.BitMask
import flightpath.FocusFilter

suspend fun focusFilterLoader(items: Set<FocusFilter>, focusFilters: Long, settings: SettingsDataStoreManager) {
    var mask = focusFilters
    items.forEach { category ->
        if (BitMask.hasFlag(mask, category)) {
            // Toggling is done only after hasFlag holds, so here it clears the flag and never sets
            // it.
            mask = BitMask.toggle(mask, category)
            settings.setFocusFilters(mask)
        }
    }
}
