/*
 * Describes a plane by a normal, taken from the vector's toVector3(), and a distance, taken from
 * its w. Both are fixed at construction, and planes are compared by value.
 */
package geo.math

class Plane(vector: AxisAngle) {
    val normal = vector.toVector3()
    val distance = vector.w

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Plane) return false

        if (normal != other.normal) return false
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = normal.hashCode()
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "Plane(normal=$normal, distance=$distance)"
    }
}
