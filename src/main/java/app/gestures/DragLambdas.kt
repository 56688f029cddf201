package app.gestures

import androidx.compose.ui.geometry.Offset
import app.ar2.ArDragState

/**
 * The drag detector's start callback (kind 2, the AR overlay's): the drag offsets start where the
 * finger went down, the drag is marked, and the state's own start callback gets the point.
 */
class DragLambdas(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val state = target as ArDragState
        val start = p1 as Offset
        state.offsetX.floatValue = start.x
        state.offsetY.floatValue = start.y
        state.dragging.value = true
        state.onDragStart(start.x, start.y)
    }
}
