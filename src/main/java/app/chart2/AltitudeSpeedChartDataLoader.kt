/*
 * Turns raw flight samples into chart data scaled to 0..1 against rounded maxima, then publishes
 * it to a Compose state. Null samples leave the state untouched.
 */
package app.chart2

import androidx.compose.runtime.MutableState
import flightpath.PolylinePoint
import kotlin.math.ceil

class AltitudeSpeedChartDataLoader(
    private val samples: List<PolylinePoint>?,
    private val chartData: MutableState<ChartData?>
) {
    suspend fun load() {
        samples?.let { polylinePoints ->
            val validPoints = polylinePoints.filterNotNull()
            // Round the maxima up and leave headroom above the highest value
            val maxAltitude = (ceil(((validPoints.maxOfOrNull { it.altitude } ?: 0L) / 10000.0)) * 10000) + 5000
            // A top speed of 480 gives ceil(4.8)·100 + 50 = 550.
            val maxSpeed = (ceil(((validPoints.maxOfOrNull { it.speed } ?: 0L) / 100.0)) * 100) + 50
            val points = validPoints.map { polylinePoint ->
                ChartPoint(
                    altitude = (polylinePoint.altitude / maxAltitude).coerceIn(0.0, 1.0),
                    speed = (polylinePoint.speed / maxSpeed).coerceIn(0.0, 1.0),
                    timestamp = polylinePoint.timestamp
                )
            }
            // Skip points whose timestamp repeats the previous one
            val deduplicatedItems = ArrayList<ChartPoint>()
            points.forEachIndexed { index, chartPoint ->
                if (index == 0 || points[index - 1].timestamp != chartPoint.timestamp) {
                    deduplicatedItems.add(chartPoint)
                }
            }
            chartData.value = ChartData(deduplicatedItems, maxAltitude.toDouble(), maxSpeed.toDouble())
        }
    }
}
