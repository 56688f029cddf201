/*
 * Holds one keyed marker's current and future positions, its map marker state, optional icon,
 * rotation and z-index.
 */
package app.ar

import geo.LatLng2
import icons.MarkerIcon
import com.google.maps.android.compose.MarkerState

data class ARMarkerData(
    val key: String,
    val positionCurrent: LatLng2,
    val positionFuture: LatLng2,
    val markerState: MarkerState,
    val icon: MarkerIcon?,
    val rotation: Float,
    val zIndex: Float,
)
