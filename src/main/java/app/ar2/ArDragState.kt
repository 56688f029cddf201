/*
 * Pairs drag and tap callbacks with Compose-observable x and y offsets and a dragging flag, which
 * start at zero and false.
 */
package app.ar2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class ArDragState(
    val onDragStart: (Float, Float) -> Unit,
    val onDrag: (Float, Float) -> Unit,
    val onDragEnd: () -> Unit,
    val onTap: () -> Unit
) {
    val offsetX = mutableFloatStateOf(0f)
    val offsetY = mutableFloatStateOf(0f)
    val dragging = mutableStateOf(false)
}
