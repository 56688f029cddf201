/*
 * Writes one encoded position into a float array, the high part at index..index+2 and the low part
 * at index+3..index+5, and returns the same array.
 */
package app.render.geometry

import kotlin.jvm.functions.Function3
import geo.math.EncodedVector3

class RtePositionWriter : Function3<FloatArray, Int, EncodedVector3, FloatArray> {
    override fun invoke(
        collection: FloatArray,
        index: Int,
        rtePosition: EncodedVector3
    ): FloatArray {
        rtePosition.high.copyInto(collection, index)
        rtePosition.low.copyInto(collection, index + 3)
        return collection
    }
}
