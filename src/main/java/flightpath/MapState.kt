/*
 * Pairs optional extended map bounds with an optional camera position.
 */
package flightpath

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds

data class MapState(
    val extendedBounds: LatLngBounds?,
    val position: CameraPosition?
)
