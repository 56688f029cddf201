/*
 * Holds an axis-aligned rectangle as origin plus size, where a size component may be negative.
 */
package geo.math

class Rect(val origin: Vector2, val size: Vector2) {
    /**
     * For example, origin y 5 and size y -4 give max(5, 1) = 5.
     */
    fun maxY() = kotlin.math.max(origin.y, origin.y + size.y)

    /**
     * For example, origin x 2 and size x -3 give min(2, -1) = -1.
     */
    fun minX() = kotlin.math.min(origin.x, origin.x + size.x)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rect) return false

        if (origin != other.origin) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "Rect(origin=$origin, size=$size)"
    }
}
