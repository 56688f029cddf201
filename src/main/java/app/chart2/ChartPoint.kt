/*
 * One sample, with altitude and speed as fractions of the chart maxima.
 */
package app.chart2

data class ChartPoint(
    val altitude: Double,
    val speed: Double,
    val timestamp: Double
)
