package text

/**
 * An axis-aligned box on a QuadTree's plane (spatial.QuadTree names it). Edges at the max
 * side are outside, so boxes that share an edge do not overlap.
 */
class Bounds(val minX: Double, val maxX: Double, val minY: Double, val maxY: Double) {
    val midX: Double = (minX + maxX) / 2
    val midY: Double = (minY + maxY) / 2

    fun contains(x: Double, y: Double): Boolean = x >= minX && x < maxX && y >= minY && y < maxY
}
