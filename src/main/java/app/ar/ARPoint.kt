/*
 * Screen position of a point, its distance from screen center and overlap rectangle.
 */
package app.ar

import android.graphics.RectF

data class ARPoint(
    val x: Float,
    val y: Float,
    val distanceFromScreenCenter: Float,

    val overlapRect: RectF
)
