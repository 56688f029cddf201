/*
 * Covers the whole available area with an empty box that sends pointer input to two handlers, both
 * built from the same ArDragState.
 */
package app.ar2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun InteractionOverlay(
    state: ArDragState,
    modifier: Modifier = Modifier
) {

    Box(modifier = modifier
        .fillMaxSize()
        .pointerInput(Unit, remember(state) { PointerHandler(state) } as suspend PointerInputScope.() -> Unit)
        .pointerInput(Unit, remember(state) { TapGestureHandler(state) } as suspend PointerInputScope.() -> Unit)
    )


}
