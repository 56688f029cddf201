/*
 * Holds a vector as two float arrays, high parts and low remainders, compared and hashed by
 * content; toString reads indices 0 to 2 of each array.
 */
package geo.math

class EncodedVector3(val high: FloatArray, val low: FloatArray) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is EncodedVector3 -> false
        !high.contentEquals(other.high) -> false
        !low.contentEquals(other.low) -> false
        else -> true
    }

    override fun hashCode(): Int = high.contentHashCode() * 31 + low.contentHashCode()

    override fun toString(): String {
        return "EncodedVector3(high: ${high[0]}, ${high[1]}, ${high[2]}, low: ${low[0]}, ${low[1]}, ${low[2]})"
    }
}
