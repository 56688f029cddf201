/*
 * Copies the map's visible region into the alert's bounding box when invoked as a plain function,
 * then signals completion through the supplied callback.
 */
package alerts

import app.alerts2.AlertState
import app.alerts2.alert
import map.MapViewModel

class AlertBoundsUpdater(
    private val viewModel: MapViewModel,
    private val onComplete: () -> Unit,
    private val alertState: AlertState,
) : () -> Unit {
    override fun invoke() {
        viewModel.googleMap.value?.projection?.apply {
            // The bounding box's northeast corner gives the max bounds and its southwest corner the min bounds.
            val maxLat = visibleRegion.latLngBounds.northeast
            alertState.alertHolder.value =
                alertState.alert.copy(maxLat = maxLat.latitude, maxLon = maxLat.longitude)
            val minLat = visibleRegion.latLngBounds.southwest
            alertState.alertHolder.value =
                alertState.alert.copy(
                    minLat = minLat.latitude,
                    minLon = minLat.longitude,
                )
        }
        // This runs even when no map or projection is available yet, so the caller is notified
        // whether or not any bounds were written.
        onComplete()
    }
}
