/*
 * Splits a "key~~zoom" string at the first "~~" and jumps the map to the key, with the zoom if it
 * parses.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class MarkerKeyParser(val fragment: MapFragment) : (String) -> Unit {
    override fun invoke(markerKeyZoom: String) {
        val parts = markerKeyZoom.split("~~", limit = 2)
        val key = parts[0]
        // A missing or non-numeric zoom gives null. For example, "ABC~~7.5" yields key ABC with
        // zoom 7.5, and "ABC" alone yields zoom null.
        val zoom = parts.getOrNull(1)?.toFloatOrNull()
        fragment.jumpToPlace(key, zoom)
    }
}
