package app.map2

import app.map5.MapMarker as SimpleMarker

public class MarkerResetAction : kotlin.Function1<SimpleMarker, Unit> {
  /**
   * Calls applyUpdates on each marker it is given.
   */
  override fun invoke(marker: SimpleMarker): Unit = marker.applyUpdates()
}
