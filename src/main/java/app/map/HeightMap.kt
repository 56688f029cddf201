/*
 * Height grid read by cell index; out-of-range coordinates clamp to the edges, and an empty grid
 * gives 0.
 */
package app.map

data class HeightMap(
    val data: ArrayList<Double>,
    val width: Int,
    val height: Int
) {
    fun sample(x: Int, y: Int): Double {
        if (width == 0 || height == 0) return 0.0
        // Clamp both coordinates to valid cell indices
        val clampedX = x.coerceIn(0 until width)
        val clampedY = y.coerceIn(0 until height)
        // Row-major index: x=2, y=1, width=4 reads element 6.
        return data[clampedX + clampedY * width]
    }
}
