/*
 * Moves a map camera to the centre of stored bounds at zoom 7, with no tilt or bearing.
 */
package app.ar2

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

class CameraBoundsLambda(val bounds: MutableState<LatLngBounds?>) : (CameraPositionState) -> Unit {
    override fun invoke(p0: CameraPositionState) {
        // Throws if bounds is null, so it must be set before this runs.
        val center = bounds.value!!.center
        val cameraPos = CameraPosition(center, 7f, 0f, 0f)
        p0.position = cameraPos
    }
}
