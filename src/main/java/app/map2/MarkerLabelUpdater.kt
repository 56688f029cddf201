/*
 * Hands a marker's id and the optional zoom to the fragment's jumpToPlace, passing the zoom
 * unchanged.
 */
package app.map2

import app.map5.MapMarker
import com.dorvenia.planefinder.ui.map.MapFragment

public class MarkerLabelUpdater constructor(
    private val fragment: MapFragment,
) : Function2<MapMarker, Float?, Unit> {
    public override fun invoke(mapMarker: MapMarker, zoom: Float?) {
        val markerId = mapMarker.markerId
        fragment.jumpToPlace(markerId, zoom)
    }
}
