/*
 * Formats the AR status text and writes it into the observer's status view. The text combines the
 * Earth and camera tracking states, an info string, the optional geospatial pose and a
 * tracking-failure hint. All inputs are fixed at construction, so run() only formats them. Because
 * it sets a TextView, run() has to execute on the UI thread.
 */
package app.ar

import com.google.ar.core.Camera
import com.google.ar.core.Earth
import com.google.ar.core.GeospatialPose
import com.dorvenia.planefinder.R
import com.google.ar.core.TrackingFailureReason
import android.os.Build
import androidx.fragment.app.FragmentActivity

class StatusTextUpdater(
    private val geospatialPose: GeospatialPose?,
    private val context: FragmentActivity,
    private val overlay: ARLifecycleObserver,
    private val earth: Earth,
    private val camera: Camera,
    private val info: String,
) : Runnable {
    override fun run() {
        // A null pose gives an empty pose section. Otherwise the resource takes, in order,
        // latitude, longitude, horizontal accuracy, altitude, vertical accuracy, the four
        // quaternion components by index, and yaw accuracy.
        val poseText = if (geospatialPose == null) ""
        else context.getString(
            R.string.geospatial_pose,
            geospatialPose.latitude,
            geospatialPose.longitude,
            geospatialPose.horizontalAccuracy,
            geospatialPose.altitude,
            geospatialPose.verticalAccuracy,
            geospatialPose.eastUpSouthQuaternion[0],
            geospatialPose.eastUpSouthQuaternion[1],
            geospatialPose.eastUpSouthQuaternion[2],
            geospatialPose.eastUpSouthQuaternion[3],
            geospatialPose.orientationYawAccuracy
        )

        // Arguments are positional, so their order must match the earth_state resource's
        // placeholders.
        overlay.statusText.text = context.getString(
            R.string.earth_state,
            earth.earthState.toString(),
            earth.trackingState.toString(),
            camera.trackingState.toString(),
            info,
            poseText,
            when (camera.trackingFailureReason) {
                // No failure, so no hint text.
                TrackingFailureReason.NONE -> ""
                TrackingFailureReason.BAD_STATE ->
                    "Tracking lost due to bad internal state. Please try restarting the AR experience."

                // From API level S (Android 12) the hint also mentions the system camera-blocking
                // toggle.
                TrackingFailureReason.INSUFFICIENT_LIGHT ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                        "Too dark. Try moving to a well-lit area."
                    else
                        "Too dark. Try moving to a well-lit area. Also, make sure the Block Camera is set to off in system settings."

                TrackingFailureReason.EXCESSIVE_MOTION ->
                    "Moving too fast. Slow down."

                TrackingFailureReason.INSUFFICIENT_FEATURES ->
                    "Can't find anything. Aim device at a surface with more texture or color."

                TrackingFailureReason.CAMERA_UNAVAILABLE ->
                    "Another app is using the camera. Tap on this app or try closing the other one."
            }
        )
    }
}
