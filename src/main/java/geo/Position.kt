package geo

/** A point in a QuadTree's plane. */
data class Position(val x: Double, val y: Double)
