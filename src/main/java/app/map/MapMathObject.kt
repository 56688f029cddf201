package app.map

import geo.math.AxisAngle

/** The map maths in MapMath.kt under the object name the camera and polyline code call. */
object MapMath {
    fun normalizeAngle(angle: Double): Double = app.map.normalizeAngle(angle)

    fun toFloatColor(color: Int): AxisAngle = color.toFloatColor()
}
