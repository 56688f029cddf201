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
            // The far-right corner gives the max bounds and the near-left corner the min bounds.
            val maxLat = visibleRegion.farRight
            alertState.alertHolder.value =
                alertState.alert.copy(maxLat = maxLat.latitude, maxLon = maxLat.longitude)
            val minLat = visibleRegion.nearLeft
            alertState.alertHolder.value =
                alertState.alert.copy(
                    minLat = minLat.latitude,
                    minLon = minLat.longitude,
                )
        }
        // This runs even when no map or projection was available.
        onComplete()
    }
}
