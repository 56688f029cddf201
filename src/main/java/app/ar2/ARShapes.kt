/*
 * Bundles one rounded-corner cell shape with three path-built generic shapes into a single
 * immutable value.
 */
package app.ar2

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape

data class ARShapes(
    val cell: RoundedCornerShape,
    val arrow: GenericShape,
    val centeredCircle: GenericShape,
    val fieldOfVision: GenericShape
)
