/*
 * A double-precision x, y pair, where the chart uses the timestamp as x.
 */
package app.chart2

data class PointD(val x: Double, val y: Double)
