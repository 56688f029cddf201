package actions

import app.map5.AircraftMarker

/**
 * Applied to each aircraft marker kept on the map by a refresh: its marker takes the new data.
 * [kind] is the map's batch kind (1: retained aircraft).
 */
class MarkerBatchAction(private val kind: Int) : (AircraftMarker) -> Unit {
    override fun invoke(marker: AircraftMarker) = marker.applyUpdates()
}
