package app.polyline

import app.map.MapView
import app.map.MapMath
import geo.LatLng2
import geo.math.AxisAngle
import geo.math.encode
import geo.distanceTo
import geo.projectCoordinate
import numeric.Interpolation
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// polyline
// *  every polyline creates 2 mesh layers:
//      *  a line layer, using the line shader. creates a line with custom width
//      *  a mesh polygon (triangles) with all of the segments and their points,
//      *   using the untexturedRTEShader. holds all the vertex information. transparent to avoid writing to depth


/**
 * a line on the map drawn with the polyline shader, which creates
 *  thick lines on the gpu.
 */
class Polyline(private val map: MapView, options: PolylineOptions) {

    /**
     * Only replaced as a whole by applyOptions, which also sets the dirty flag. Changes made any
     * other way are not rebuilt into the layers.
     */
    var points: List<LatLng2> = emptyList()
        private set

    var width = 3f
        private set

    private var color: AxisAngle? = null
    private var spans: List<PolylineOptions.InternalStyleSpan> = emptyList()


    companion object {
        // if our polyline has more than one color, use the span it's in to get the right color
        private fun addPoint(polyline: Polyline, to: ArrayList<PolylinePoint>, _point: LatLng2, index: Int) {
            // normalize altitude to be 1m above the ground
            val point = polyline.map.run {
                val lat = pressureManager.transform(_point)
                val alt = _point.altitude ?: 0.0

                // Points above 762 m keep their altitude as given.
                if(alt > 762) { // 2500 ft
                    // disregard, we're too high
                } else {
                    // a bit higher to prevent z-ing with tiles if the polyline is actually on the ground
                    getElevationAt(lat)?.let { elevation ->
                        if(alt == 0.0 || alt <= elevation) {
                            return@run LatLng2(lat.latitude, lat.longitude, elevation + 1.0)
                        }
                    }
                }

                lat
            }

            val encodedPosition = polyline.map.projection.run { projectCoordinate(point).encode() }

            // if our polyline has no styles, just use the whole polyline color, not a span
            var color = if(polyline.spans.isEmpty()) polyline.color else null

            // Each span covers a run of point indices. With spans of 2 and 3 segments, indices 0
            // and 1 take the first color, 2 to 4 take the second, and 5 or more fall back to the
            // last span.
            if(polyline.spans.isNotEmpty() || color == null) {
                // get the style span that we're in
                var n = 0
                for(span in polyline.spans) {
                    // A fractional count is truncated, so 2.7 covers 2 indices.
                    n += span.segments.toInt()

                    if(index < n) {
                        color = span.color
                        break;
                    }
                }

                if(color == null) {
                    // If there are no spans and no color, the point is drawn opaque white.
                    color = polyline.spans.lastOrNull()?.color ?: AxisAngle(1.0, 1.0, 1.0, 1.0)
                }
            }

            // just convert it to a float color
            val floatColor = floatArrayOf(color.x.toFloat(), color.y.toFloat(), color.z.toFloat(), color.w.toFloat())
            to.add(PolylinePoint(point, encodedPosition, floatColor))
        }
    }

    var lineLayer: PolylineLineLayer? = null
        private set
    var fillLayer: PolylineSegmentLayer? = null
        private set

    // dirty guarding not this [Polyline], becaue that may change randomly, but [points]
    //  another reason that points have to be reassigned, and NOT [add]'d to
    var dirty = false

    init {
        applyOptions(options)
    }

    fun render(map: MapView) {
        if(dirty) {
            dirty = false

            // convert to layer points
            val to = ArrayList<PolylinePoint>()
            val points = this.points.toList()
            if(points.isNotEmpty()) {
                addPoint(this, to, points[0], 0)
                if(points.size > 1) {
                    for(x in 1 until points.size) {
                        // long segments get split into extra points
                        val from = points[x - 1]
                        val dest = points[x]
                        // one chunk per 50 miles (80467.2 m)
                        val distance = from.distanceTo(dest) / 80_467.2
                        val chunks = floor(distance).toInt()
                        if(chunks > 1) {
                            for(j in 1 until chunks) {
                                // fraction along the segment
                                val a = j.toDouble() / chunks.toDouble()

                                // degrees to radians
                                val latFrom = from.latitude * 0.017453292519943295
                                val lonFrom = from.longitude * 0.017453292519943295
                                val latDest = dest.latitude * 0.017453292519943295
                                val lonDest = dest.longitude * 0.017453292519943295

                                // With equal endpoints, rad is 0 and sin(rad) would divide by
                                // zero, so the destination is used as is.
                                val computed = if(latFrom == latDest && lonFrom == lonDest) {
                                    // don't compute
                                    dest
                                } else {
                                    // absolute angular difference, in radians (haversine)
                                    val rad = asin(
                                        sqrt(
                                            sin((lonFrom - lonDest) / 2).pow(2) * (cos(latDest) * cos(latFrom)) +
                                                    sin((latFrom - latDest) / 2).pow(2)
                                        )
                                    ) * 2

                                    // use spherical interp
                                    val weightFrom = sin((1 - a) * rad) / sin(rad)
                                    // Slerp on the unit sphere keeps the inserted points on the
                                    // great circle between the two ends, not on a straight lat/lon
                                    // line.
                                    val weightDest = sin(a * rad) / sin(rad)
                                    val x = (weightFrom * cos(latFrom) * cos(lonFrom)) + (weightDest * cos(latDest) * cos(lonDest))
                                    val y = (weightFrom * cos(latFrom) * sin(lonFrom)) + (weightDest * cos(latDest) * sin(lonDest))
                                    val z = (weightFrom * sin(latFrom)) + (weightDest * sin(latDest))
                                    val latI = atan2(z, sqrt(y.pow(2) + x.pow(2)))
                                    val lonI = atan2(y, x)
                                    val ai = from.altitude ?: 0.0
                                    val bi = dest.altitude ?: 0.0
                                    val altI = Interpolation.interpolate(bi, ai, a.coerceIn(0.0, 1.0), ai)

                                    // radians to degrees
                                    LatLng2(latI * 57.29577951308232, lonI * 57.29577951308232, altI)
                                }

                                // Inserted points take the destination's original index, so spans
                                // count input points, not the subdivided ones.
                                addPoint(this, to, computed, x)
                            }
                        }

                        addPoint(this, to, points[x], x)
                    }
                }
            }

            // The old meshes are released before new ones replace them.
            lineLayer?.release()
            fillLayer?.release()

            // put new mesh in the line array
            lineLayer = null
            fillLayer = null

            // Both layers read the same point list.
            PolylineLineLayer().apply {
                polyline = this@Polyline
                this.points = to
            }.also { lineLayer = it }

            PolylineSegmentLayer().apply {
                polyline = this@Polyline
                this.points = to
            }.also { fillLayer = it }
        }

        // draw new ones
        lineLayer?.draw(map)
        fillLayer?.draw(map)
    }

    fun applyOptions(options: PolylineOptions) {
        // A null color or width keeps the previous value. Spans and points are always replaced.
        options.color?.let { color = it }
        options.width?.let { width = it }

        spans = options.spans
        points = options.points

        dirty = true
    }

    /** Replaces the points only: width, colour and spans stay. */
    fun setPoints(points: List<LatLng2>) {
        this.points = points
        dirty = true
    }

    /** One packed ARGB colour for the whole line, in place of any spans. */
    fun setColor(color: Int) {
        this.color = MapMath.toFloatColor(color)
        spans = emptyList()
        dirty = true
    }

    /** Takes the line off its map; it is no longer drawn. */
    fun remove() {
        map.polylines.remove(this)
        // The meshes are released on the GL thread, which owns their buffers.
        val line = lineLayer
        val fill = fillLayer
        lineLayer = null
        fillLayer = null
        dirty = true
        map.queueEvent { line?.release(); fill?.release() }
    }
}
