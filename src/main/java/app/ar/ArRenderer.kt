package app.ar

import android.opengl.GLES11Ext
import android.opengl.GLES20
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.DefaultLifecycleObserver
import app.map2.UserLocationManager
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.google.ar.core.TrackingState
import geo.LatLng2

/**
 * Runs the AR screen's frames (camera texture handed to the session; a plain stand-in for the
 * renderer: it clears each frame and draws no camera picture or model) and places the aircraft the
 * view model has in range around the user: from the session's geospatial pose once Earth tracks,
 * from the user's last known location before that.
 */
class ArRenderer(val fragment: ARFragment) : DefaultLifecycleObserver {
    val arView: ARLifecycleObserver get() = fragment.arView

    /** Set from the AR debug setting: frames then post the session state to the status text. */
    var isDebugEnabled = false

    /** The aircraft in view by key, where they stand in the sky; read by the Compose layer. */
    val placements = mutableStateMapOf<String, ArPlacement>()

    /** The camera's heading (degrees from north) of the last tracked frame; the labels follow it. */
    var heading by mutableDoubleStateOf(0.0)

    private var aircraft: List<ARMarkerData> = emptyList()
    private var user: LatLng2? = null
    private var cameraTexture = -1

    /** Takes the view model's aircraft within range and places them. */
    fun setAircraft(markers: List<ARMarkerData>) {
        aircraft = markers
        place()
    }

    private fun place() {
        val origin = user ?: UserLocationManager.ORIGIN.let { LatLng2(it.latitude, it.longitude, 0.0) }
        val range = fragment.viewModel.range.value
        val placed = aircraft.mapNotNull { marker ->
            ArPlacement.place(origin, marker.positionCurrent, range)?.let { marker.key to it }
        }.toMap()
        placements.keys.retainAll(placed.keys)
        placements.putAll(placed)
    }

    fun onSurfaceCreated() {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        cameraTexture = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        fragment.arCoreSessionHelper.session?.setDisplayGeometry(0, width, height)
    }

    fun onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        val session = fragment.arCoreSessionHelper.session ?: return
        session.setCameraTextureName(cameraTexture)
        val frame = session.update()
        val camera = frame.camera
        val earth = session.earth ?: return
        val pose = if (earth.trackingState == TrackingState.TRACKING) earth.cameraGeospatialPose else null
        if (pose != null) {
            arView.surface.post {
                heading = pose.heading
                user = LatLng2(pose.latitude, pose.longitude, pose.altitude)
                place()
            }
        }
        val activity = fragment.activity ?: return
        if (isDebugEnabled) {
            arView.statusText.post(StatusTextUpdater(pose, activity, arView, earth, camera, "${placements.size} aircraft"))
        }
    }
}
