/*
 * Gathers what a Polyline is built from; Polyline.applyOptions keeps its old width and colour when
 * these stay null, but always replaces its spans and points.
 */
package app.polyline

import app.map.MapMath
import geo.LatLng2
import geo.math.AxisAngle

class PolylineOptions {
    val points = ArrayList<LatLng2>()

    val spans = ArrayList<InternalStyleSpan>()

    var width: Float? = null

    var color: AxisAngle? = null

    /**
     * segments is summed along the span list, each truncated to Int; a point index below a span's
     * running total takes that span's color.
     */
    data class InternalStyleSpan(val color: AxisAngle, val segments: Double)

    fun addPoints(vararg points: LatLng2) {
        this.points.addAll(points)
    }

    fun addSpans(vararg spans: PolylineSpan) {
        spans.forEach {
            val span = InternalStyleSpan(MapMath.toFloatColor(it.color), it.segments)
            this.spans.add(span)
        }
    }

    fun setColor(color: Int) {
        this.color = MapMath.toFloatColor(color)
    }

    fun setWidth(width: Float) {
        this.width = width
    }
}
