/*
 * Takes a list of points and passes a TrackedAircraftFlightPathCollector for that path to k_2.b,
 * returning that call's result.
 */
package app.map2

import app.geo.LatLng2
import com.dorvenia.planefinder.ui.map.MapViewModel

public class PathLaunchAction constructor(
    private val mapViewModel: MapViewModel,
) : Function1<List<LatLng2>, Any> {
    public override fun invoke(path: List<LatLng2>): Any = androidx.lifecycle.k_2.b(
        mp.a1_2.a, MapViewModel.TrackedAircraftFlightPathCollector(mapViewModel, path, null), 2)
}
