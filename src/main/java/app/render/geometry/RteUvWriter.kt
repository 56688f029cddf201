/*
 * Writes a position's high and low parts into six floats starting at index, followed by a uv pair
 * clamped by UvRange.
 */
package app.render.geometry

import kotlin.jvm.functions.Function4
import clamp.UvRange
import geo.math.EncodedVector3
import geo.math.Vector2

class RteUvWriter : Function4<FloatArray, Int, EncodedVector3, Vector2, Unit> {
    override fun invoke(
        collection: FloatArray,
        index: Int,
        rtePosition: EncodedVector3,
        uv: Vector2
    ) {
        rtePosition.high.copyInto(collection, index)
        rtePosition.low.copyInto(collection, index + 3)
        collection[index + 3 + 3] = uv.x.coerceIn(UvRange()).toFloat()
        // v is stored as 1 minus the clamped value, which flips it vertically.
        collection[index + 3 + 3 + 1] = 1f - uv.y.coerceIn(UvRange()).toFloat()
    }
}
