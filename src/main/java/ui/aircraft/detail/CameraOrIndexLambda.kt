/*
 * One callback with two behaviours picked by kind: kind 0 writes an index from a packed value into
 * an int state, and any other kind moves a camera position state to a fixed position.
 */
package ui.aircraft.detail

import androidx.compose.runtime.MutableIntState
import app.aircraft.ui.IntSizeValues
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

class CameraOrIndexLambda(
    val kind: Int,
    val arg: Any?,
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        // arg must match kind, a MutableIntState for 0 and a CameraPosition otherwise, or the cast
        // throws.
        when (kind) {
            // the low 32 bits of the packed value hold the index
            0 -> (arg as MutableIntState).intValue = (IntSizeValues.packed(data) and 0xffffffffL).toInt()
            else -> {
                val camera = arg as CameraPosition
                (data as CameraPositionState).position = camera
            }
        }
    }
}
