/*
 * Turns flight path data from API points or a protobuf payload into PolylinePoint lists, can fill
 * gaps with estimated points, and builds coloured polyline options for the map. fromApiPoints and
 * fromProtoPayload filter raw points and give each an altitude colour through colorForAltitude.
 * interpolatePoints then sorts by timestamp and inserts estimated points, and toPolyline groups
 * runs of equal colour into spans. Estimated points get their colour from colorForMode and
 * themeColor, which read the map mode and a theme setting at call time. Real points keep the
 * altitude colour fixed when they were created.
 */
package flightpath

import app.map5.AircraftMarker
import android.content.res.Resources
import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.ApiPathPoint
import com.dorvenia.planefinder.data.settings.effectiveFlightThemeColorScheme
import com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload
import com.dorvenia.planefinder.utils.InterpolatingFloatMapFactory.interpolatingMapOf
import app.map.toFloatColor
import app.map4.MapType
import kotlin.collections.toList
import palette.AircraftTypeRegistry
import app.polyline.PolylineOptions
import app.polyline.PolylineSpan
import kotlin.math.abs
import kotlin.math.roundToInt

object FlightPaths {
    /**
     * Three density units truncated to whole pixels: at density 2.625 this is 7.875, stored as 7f.
     */
    val strokeWidth = (3 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    val outlineWidth = (2 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    /**
     * Base colour set on the whole polyline; the spans added by toPolyline carry the per-point
     * colours.
     */
    val routeColor = Color.parseColor("#8A1AF5")
    /**
     * Alpha 64 of 255 is about 25% opacity; themeColor picks between this and highlightColor.
     */
    private val shadowColor = Color.argb(64, 0, 0, 0)
    private val highlightColor = Color.argb(64, 255, 255, 255)

    // Altitude in feet mapped to the path colour
    private val altitudeColors = interpolatingMapOf(
        0f to AircraftTypeRegistry.colorOf(1f, 1f, 1f, 1f),
        328.08398f to AircraftTypeRegistry.colorOf(0.78f, 1f, 0f, 1f),
        656.16797f to AircraftTypeRegistry.colorOf(0.624f, 1f, 0.2f, 1f),
        984.25195f to AircraftTypeRegistry.colorOf(0.467f, 1f, 0.4f, 1f),
        1312.3359f to AircraftTypeRegistry.colorOf(0.314f, 1f, 0.6f, 1f),
        1968.5039f to AircraftTypeRegistry.colorOf(0.314f, 1f, 0.6f, 1f),
        2624.6719f to AircraftTypeRegistry.colorOf(0.157f, 1f, 0.8f, 1f),
        3280.8398f to AircraftTypeRegistry.colorOf(0f, 1f, 1f, 1f),
        3937.0078f to AircraftTypeRegistry.colorOf(0f, 0.922f, 1f, 1f),
        4921.26f to AircraftTypeRegistry.colorOf(0f, 0.922f, 1f, 1f),
        6561.6797f to AircraftTypeRegistry.colorOf(0f, 0.831f, 1f, 1f),
        8202.1f to AircraftTypeRegistry.colorOf(0f, 0.733f, 1f, 1f),
        9842.52f to AircraftTypeRegistry.colorOf(0f, 0.643f, 1f, 1f),
        11482.939f to AircraftTypeRegistry.colorOf(0f, 0.588f, 1f, 1f),
        13123.359f to AircraftTypeRegistry.colorOf(0f, 0.471f, 1f, 1f),
        14763.779f to AircraftTypeRegistry.colorOf(0f, 0.373f, 1f, 1f),
        16404.2f to AircraftTypeRegistry.colorOf(0f, 0.278f, 1f, 1f),
        18044.62f to AircraftTypeRegistry.colorOf(0f, 0.184f, 1f, 1f),
        19685.04f to AircraftTypeRegistry.colorOf(0f, 0.094f, 1f, 1f),
        21325.459f to AircraftTypeRegistry.colorOf(0f, 0f, 1f, 1f),
        22965.879f to AircraftTypeRegistry.colorOf(0.192f, 0f, 1f, 1f),
        24606.299f to AircraftTypeRegistry.colorOf(0.278f, 0f, 1f, 1f),
        26246.719f to AircraftTypeRegistry.colorOf(0.369f, 0f, 1f, 1f),
        27887.139f to AircraftTypeRegistry.colorOf(0.416f, 0f, 1f, 1f),
        29527.559f to AircraftTypeRegistry.colorOf(0.459f, 0f, 1f, 1f),
        31167.979f to AircraftTypeRegistry.colorOf(0.502f, 0f, 1f, 1f),
        32808.4f to AircraftTypeRegistry.colorOf(0.549f, 0f, 1f, 1f),
        34448.82f to AircraftTypeRegistry.colorOf(0.592f, 0f, 1f, 1f),
        36089.24f to AircraftTypeRegistry.colorOf(0.675f, 0f, 0.89f, 1f),
        37729.66f to AircraftTypeRegistry.colorOf(0.757f, 0f, 0.78f, 1f),
        39370.08f to AircraftTypeRegistry.colorOf(0.839f, 0f, 0.522f, 1f),
        41010.5f to AircraftTypeRegistry.colorOf(0.918f, 0f, 0.259f, 1f),
        42650.918f to AircraftTypeRegistry.colorOf(1f, 0f, 0f, 1f),
    )

    /**
     * Run-length encodes point colours into spans: every point is added to the line, and when a
     * point's colour differs from the running colour, a span for the previous run is closed first.
     * For colours A, A, B the spans are (A, 2) and (B, 1). An empty list yields no points and no
     * spans.
     */
    fun toPolyline(points: List<PolylinePoint>, mapMode: MapType): PolylineOptions {
        val line = PolylineOptions()

        // The starting colour is the first point's altitude colour, or the colour for 0 ft when
        // the list is empty.
        var currentColor = colorForAltitude(points.firstOrNull()?.altitude ?: 0L)
        var currentNumPoints = 0.0
        points.forEach {
            line.addPoints(it.coordinate.toLatLng2(it.altitude))
            if (it.colorForMode(mapMode) != currentColor) {
                line.addSpans(PolylineSpan(currentColor, currentNumPoints))
                currentNumPoints = 0.0
            }
            currentColor = it.colorForMode(mapMode)
            currentNumPoints++
        }
        // Closes the last run, which the loop itself never emits.
        if (currentNumPoints > 0)
            line.addSpans(PolylineSpan(currentColor, currentNumPoints))

        line.width = strokeWidth
        line.color = routeColor.toFloatColor()

        return line
    }

    /**
     * 2D maps use the theme-dependent colour; every other map type uses the translucent white
     * highlight.
     */
    fun colorForMode(mode: MapType): Int {
        return when (mode) {
            MapType.MAP_2D -> themeColor()
            else -> highlightColor
        }
    }

    /**
     * Without smooth altitude colours the altitude is snapped before lookup: 1499 ft gives 1.499
     * steps, rounds to 1 and becomes 1000 ft, while 999 ft uses 300 ft steps, gives 3.33, rounds
     * to 3 and becomes 900 ft.
     */
    fun colorForAltitude(altitude: Long): Int {
        var altitudeFeetRounded = altitude
        if (!PlaneFinderApplication.SingletonAccessors.getDeviceOptions().hasSmoothAltitudeColors()) {
            // Snap to 1000 ft steps from 1000 ft up, 300 ft steps below
            val intervalFeet = if (altitude >= 1000) {
                1000.0
            } else {
                300.0
            }
            // roundToInt rounds halves upward, so 450 ft gives 1.5, becomes 2 and snaps to 600 ft.
            altitudeFeetRounded = (altitude / intervalFeet).roundToInt().toLong() * intervalFeet.toLong()
        }
        // The non-null assertion throws if the map lookup yields null for this key.
        return altitudeColors[altitudeFeetRounded.toFloat()]!!
    }

    /**
     * Translucent white when the effective flight theme setting is on, translucent black
     * otherwise; the setting is read on each call, so results follow its current value.
     */
    fun themeColor(): Int {
        return if (AircraftMarker.settings.mapSettings.effectiveFlightThemeColorScheme()) {
            highlightColor
        } else {
            shadowColor
        }
    }

    /**
     * Sorts points by timestamp, then walks each consecutive pair. With interpolate true, a pair
     * far enough apart gets evenly spaced estimated points, and a pair mainly separated in time
     * gets two estimated copies marking the gap. With interpolate false the sorted points come
     * back unchanged. Every input point is kept, after any points inserted before it.
     */
    fun interpolatePoints(inPoints: List<PolylinePoint>, interpolate: Boolean): ArrayList<PolylinePoint> {
        val outPoints = ArrayList<PolylinePoint>()
        var prevPoint: PolylinePoint? = null
        inPoints.sortedBy { it.timestamp }.forEach { point ->
            prevPoint?.let { prev ->
                val prevTime = prev.timestamp
                val prevPos = prev.coordinate
                if (interpolate) {
                    val curPos = point.coordinate
                    val curTime = point.timestamp
                    val distance = SphericalUtil.computeDistanceBetween(prevPos, curPos)
                    // One interpolated step per 160934 m (100 miles)
                    val numInterpolatedPoints: Int =
                        Math.floor(
                            distance /
                                160934
                        ).toInt()
                    val timeChange = curTime - prevTime
                    val timeGap = abs(timeChange)
                    // Timestamps below this cutoff get an extra 300 s before a gap counts, raising
                    // the threshold from 120 s to 420 s.
                    val coverageGap = if (curTime < 1.3805856E9) {
                        5 * 60 // 5 minutes of gap is considered a coverage gap.
                    } else {
                        0
                    }
                    val timeGapThreshold = 120 + coverageGap
                    if (numInterpolatedPoints > 1) {
                        // The range is inclusive, so fractions run from 0 to 1: for 2 steps, 0,
                        // 0.5 and 1 give three points, the first at prev's position and the last
                        // at the current point's.
                        for (index in 0..numInterpolatedPoints) {
                            val fraction = index.toDouble() / numInterpolatedPoints.toDouble()
                            val intermediatePosition = SphericalUtil.interpolate(prevPos, point.coordinate, fraction)
                            // Inserted points keep prev's altitude, speed and heading, take a
                            // timestamp the same fraction along the time change, and are
                            // estimated, so colorForMode gives them the shared mode colour.
                            outPoints.add(
                                PolylinePoint(
                                    coordinate = intermediatePosition,
                                    altitude = prev.altitude,
                                    speed = prev.speed,
                                    heading = prev.heading,
                                    timestamp = prevTime + (timeChange * fraction),
                                    squawk = null,
                                    estimated = true,
                                    pathColor = null,
                                    graphColor = themeColor()
                                )
                            )
                        }
                    } else if (timeGap > timeGapThreshold) {
                        // A gap longer than 1200 s spanning less than 9000 m gets graph colour 0.
                        val graphColor = if ((timeGap > 1200.0 && distance < 9000.0)) {
                            // Transparent, hides the segment
                            0
                        } else {
                            themeColor()
                        }
                        // Both ends of the gap are duplicated as estimated copies carrying
                        // graphColor, and they go in before the current point itself.
                        val tapeAheadPoint = PolylinePoint.withGraphColor(prev, graphColor)
                        val tapeBehindPoint = PolylinePoint.withGraphColor(point, graphColor)
                        outPoints.add(tapeAheadPoint)
                        outPoints.add(tapeBehindPoint)
                    }
                }
            }
            // Runs for the first point too, which has no predecessor and gets nothing inserted
            // before it.
            outPoints.add(point)
            prevPoint = point
        }
        return outPoints
    }

    /**
     * Returns an empty list for null input. Points at exactly 0, 0 are dropped, as is a point
     * whose timestamp equals that of the last point kept; only the previous kept point is
     * compared, so an equal timestamp further back is not caught.
     */
    fun fromApiPoints(apiPoints: List<ApiPathPoint>?): ArrayList<PolylinePoint> {
        val pathPoints = ArrayList<PolylinePoint>()
        var lastPoint: PolylinePoint? = null
        apiPoints?.let {
            it.toList()
        }?.forEach { p ->
            if ((p.coordinate.latitude == 0.0 && p.coordinate.longitude == 0.0) ||
                lastPoint?.timestamp == p.timestamp.toDouble()) {
                return@forEach
            }
            lastPoint = PolylinePoint(
                coordinate = p.coordinate,
                altitude = p.altitude,
                speed = p.speed,
                heading = p.heading,
                timestamp = p.timestamp.toDouble(),
                squawk = "${p.squawk}",
                estimated = false,
                pathColor = colorForAltitude(p.altitude),
                graphColor = null
            )
            pathPoints.add(lastPoint ?: return@forEach)
        }
        return pathPoints
    }

    /**
     * Keeps only points that have latitude, longitude and update time, and drops a point whose
     * coordinates equal the entry just before it in the raw list, even when that entry was itself
     * dropped. Colours are fixed from altitude here.
     */
    fun fromProtoPayload(payload: FlightPathPayload): ArrayList<PolylinePoint> {
        val points = ArrayList<PolylinePoint>()
        val pointsList = payload.pointsList
        pointsList.forEachIndexed { index, current ->
            if (current.hasLat() && current.hasLon() && current.hasPosUpdateTime()) {
                // Skip points at the same position as the one before
                if (index == 0 ||
                    (index > 0 && pointsList.size > 1 &&
                            !(pointsList[index - 1].lat == pointsList[index].lat &&
                                    pointsList[index - 1].lon == pointsList[index].lon)
                            )
                ) {
                    points.add(
                        PolylinePoint(
                            coordinate = LatLng(current.lat, current.lon),
                            altitude = current.altitude,
                            speed = current.speed,
                            heading = current.heading,
                            timestamp = (payload.latestTimestampRef - current.posUpdateTime).toDouble(),
                            squawk = null,
                            estimated = false,
                            pathColor = colorForAltitude(current.altitude),
                            graphColor = null
                        )
                    )
                }
            }
        }
        return points
    }

    /**
     * Returns the tail starting at the first point whose timestamp exceeds the argument; when none
     * does, indexOfFirst gives -1 and the whole list is returned. The result is a subList view
     * backed by this list.
     */
    fun ArrayList<PolylinePoint>.sublistAboveAltitude(
        altitudeFeet: Double
    ): List<PolylinePoint> {
        val firstIndex = indexOfFirst { it.timestamp > altitudeFeet}
        return subList(if (firstIndex >= 0) firstIndex else 0, size)
    }
}
