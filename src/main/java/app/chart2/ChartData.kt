/*
 * Holds the scaled points and their maxima, and derives timestamp-keyed altitude and speed series
 * for plotting.
 */
package app.chart2

data class ChartData(
    val points: ArrayList<ChartPoint>,
    val maxAltitude: Double,
    val maxSpeed: Double
) {
    val altitudePoints = ArrayList(points.map { PointD(it.timestamp.toDouble(), it.altitude) })
    val speedPoints = ArrayList(points.map { PointD(it.timestamp.toDouble(), it.speed) })
}
