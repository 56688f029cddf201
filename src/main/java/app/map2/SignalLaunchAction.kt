/*
 * For each aircraft update, passes a VisibleMarkerDataCollector for that update to k_2.b and
 * returns that call's result.
 */
package app.map2

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.ui.map.MapViewModel

public class SignalLaunchAction constructor(
    private val mapViewModel: MapViewModel,
) : Function1<AircraftManager.AircraftUpdate<*>, Any> {
    public override fun invoke(signal: AircraftManager.AircraftUpdate<*>): Any = androidx.lifecycle.k_2.b(
        mp.a1_2.a, MapViewModel.VisibleMarkerDataCollector(mapViewModel, signal, null), 2)
}
