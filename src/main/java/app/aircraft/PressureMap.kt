/*
 * Holds a width × height grid of pressure values in a flat FloatArray. Equality and hashing use
 * array contents, so separate arrays with identical values compare equal.
 */
package app.aircraft

import java.util.Arrays

class PressureMap(
    val width: Int,
    val height: Int,
    val data: FloatArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PressureMap

        if (width != other.width) return false
        if (height != other.height) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + data.contentHashCode()
        return result
    }

    /**
     * Prints every array element, so a full-size grid produces a very long string.
     */
    override fun toString(): String {
        val intArray: String = Arrays.toString(data)
        return "PressureMap(width=$width, height=$height, data=$intArray)"
    }

}
