/*
 * Looks up the marker for a fixed key using the Adshex lookup type. If found, it goes to onNearest
 * with a null second value; otherwise santa_not_found is reported through onError.
 */
package app.map2

import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.R

public class SelectSantaContinuation constructor(
    private val owner: NearestMarkerCallbacks,
) {
    public suspend fun selectSanta() {
        val maybeMarker = AircraftRegistry.findMarker(keyHex = "S4NTA1",
                lookupType = AircraftRegistry.AircraftLookupType.Adshex)
        if (maybeMarker != null) {
            owner.onNearest(maybeMarker, null)
        } else {
            owner.onError(R.string.santa_not_found)
        }
    }
}
