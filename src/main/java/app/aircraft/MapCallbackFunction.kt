/*
 * A single Function1 whose behaviour is chosen by kind, with captured holding the object it works
 * on. Kind 0 checks a time gap against a historic payload, kind 1 centers a map fragment on a
 * location, and any other kind applies a camera position to a camera state. Arguments of the wrong
 * type throw ClassCastException.
 */
package app.aircraft

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.dorvenia.planefinder.api.models.HistoricAircraftPayload
import com.dorvenia.planefinder.ui.map.MapFragment
import kotlin.math.abs

class MapCallbackFunction(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val payload = captured as HistoricAircraftPayload
                // This is true when p differs from the payload's timestamp by at least 600 in
                // either direction. With a timestamp of 1000, p = 1600.0 gives true and p = 1599.0
                // gives false.
                abs((p as Double) - payload.timestamp) >= 600
            }

            1 -> {
                val fragment = captured as MapFragment
                val location = p as Location
                fragment.centerOnLocation(location, true)
                Unit
            }

            else -> {
                val position = captured as CameraPosition
                val state = p as CameraPositionState
                state.position = position
                Unit
            }
        }
    }

}
