/*
 * Turns a 2D animation vector into a whole-degree bearing.
 */
package app.aircraft.ui

import androidx.compose.animation.core.AnimationVector2D
import kotlin.math.PI
import kotlin.math.atan2

class BearingLambda : (AnimationVector2D) -> Int {
    // Direction of the vector in whole degrees, normalized to 0..359.
    override fun invoke(vector: AnimationVector2D): Int {
        val bearingRadians = atan2(vector.v1, vector.v2)
        val bearingDegrees = (bearingRadians * 180f / PI).toFloat()
        // atan2 takes v1 as y and v2 as x, so (1, 0) gives 90. Adding 360 turns negative angles,
        // such as -90, into 270.
        val normalizedBearing = (bearingDegrees + 360f) % 360f
        return normalizedBearing.toInt()
    }
}
