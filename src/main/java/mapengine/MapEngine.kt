package mapengine

import app.camera.CameraPosition2
import com.google.android.gms.maps.model.CameraPosition
import mapconvert.toMapCameraPosition

/** Options a map view builds its controller with; the defaults serve the home map. */
class MapControllerConfig private constructor() {
    companion object {
        fun create(): MapControllerConfig = MapControllerConfig()
    }
}

/** The saved 2D camera as the camera the engine moves to. */
fun CameraPosition.toMapCamera(): CameraPosition2 = toMapCameraPosition()
