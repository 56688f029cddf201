package mapengine

import app.camera.CameraPosition2
import app.map4.MapController
import app.map4.MapType
import com.google.android.gms.maps.model.CameraPosition
import mapconvert.toMapCameraPosition

/**
 * Options a map view builds its controller with; the defaults serve the home map: every aircraft
 * model, the user's location puck and Santa's sleigh on the 3D map.
 */
class MapControllerConfig private constructor(val models: Set<String>) {
    companion object {
        private val HOME_MODELS = setOf(
            "A320", "A330", "A380", "ASK21", "AW139", "B737", "B747-8", "B787-9", "C172", "Chinook",
            "E190-E2", "G650", "Q400", "Balloon", "Drone", "Ground-Station", "Tug", "Location", "Santa"
        )

        fun create(): MapControllerConfig = MapControllerConfig(HOME_MODELS)
    }
}

/** The saved 2D camera as the camera the engine moves to. */
fun CameraPosition.toMapCamera(): CameraPosition2 = toMapCameraPosition()

/** The tilt the map settles to: the 3D map looks on at 65 degrees, the 2D map straight down. */
fun MapController.defaultTilt(): Double = if (mapType == MapType.MAP_3D) 65.0 else 0.0
