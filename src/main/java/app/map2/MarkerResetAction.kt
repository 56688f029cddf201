/*
 * Calls applyUpdates on each marker passed to invoke.
 */
package app.map2

import app.map5.MapMarker

public class MarkerResetAction : kotlin.Function1<MapMarker, Unit> {
  override fun invoke(marker: MapMarker): Unit = marker.applyUpdates()
}
