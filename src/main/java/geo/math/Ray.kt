/*
 * Pairs an origin point with a direction vector and compares rays by value. The direction is
 * stored exactly as passed, so equality also depends on its length.
 */
package geo.math

class Ray(val origin: Vector3, val direction: Vector3) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ray) return false

        if (origin != other.origin) return false
        if (direction != other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ray(origin=$origin, direction=$direction)"
    }
}
