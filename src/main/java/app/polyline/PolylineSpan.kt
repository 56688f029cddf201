package app.polyline

/** A run of [segments] polyline points drawn in one packed ARGB [color]. */
data class PolylineSpan(val color: Int, val segments: Double)
