/*
 * Function2 whose kind picks one of two jobs: kind 0 composes the internal tools scaffold for a
 * NavController, and any other kind applies a pointer drag to an AR drag state. In the compose
 * path, two click handlers built around the same NavController are kept in remembered slots and
 * handed to InternalToolsScaffold. In the drag path, the pointer change is consumed, and the drag
 * amount is added to both stored offsets and forwarded to onDrag.
 */
package app.devtools

import androidx.navigation.NavController
import app.ar2.ArDragState as DragOffsetState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.dorvenia.planefinder.ui.settings.internal.InternalToolsScaffold
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.settings.composeIn

/**
 * kind 0 expects target NavController, p0 composer, p1 Int; any other kind expects target
 * DragOffsetState (the AR overlay's ArDragState) with PointerInputChange and Offset arguments.
 */
class InternalToolsAction(
    val kind: Int,
    val target: Any?
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?, p1: Any?) {
        val target = this.target
        when (kind) {
            0 -> {
                val navController = target as NavController
                val composer = p0 as Composer
                val changed = p1 as Int
                // The first shouldExecute argument is false only when the low two bits of changed
                // equal 2, for example changed = 6 gives 6 and 3 = 2. When shouldExecute returns
                // false, the whole group is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val primaryChanged = composer.changedInstance(navController)
                    var primaryAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Each handler has its own slot and is rebuilt when navController differs from
                    // the remembered one or the slot still holds Composer.Empty.
                    if (primaryChanged || primaryAction === empty) {
                        primaryAction = NavigationAction(0, navController)
                        composer.updateRememberedValue(primaryAction)
                    }
                    val primary = primaryAction as Function0<Unit>
                    // Compose records each changedInstance and rememberedValue call in its own
                    // slot, so the check is repeated for the secondary handler. These calls must
                    // keep this order on every recomposition.
                    val secondaryChanged = composer.changedInstance(navController)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryChanged || secondaryAction === empty) {
                        secondaryAction = NotificationNavigationAction(0, navController)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    composeIn(composer) { InternalToolsScaffold(primary, secondaryAction as Function0<Unit>) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val state = target as DragOffsetState
                val change = p0 as PointerInputChange
                val dragAmount = p1 as Offset
                // Marks the change consumed, so other pointer handlers that check for consumption
                // can ignore this event.
                change.consume()
                // The offset packs x in the high 32 bits and y in the low 32 bits.
                val offsetX = state.offsetX.floatValue
                val newX = dragAmount.x + offsetX
                state.offsetX.floatValue = newX
                val offsetYState = state.offsetY
                val offsetY = offsetYState.floatValue
                // The y bits are masked to 32 bits before the or, because toLong sign-extends a
                // negative raw int and would overwrite the x half. The round trip gives onDrag the
                // same values as dragAmount, for example (3f, -2f) yields x 3f and y -2f.
                val packed = (dragAmount.x.toRawBits().toLong() shl 32) or (dragAmount.y.toRawBits().toLong() and 0xffffffffL)
                val yBits = (packed and 0xffffffffL).toInt()
                // offsetY grows by the drag's y, matching the earlier offsetX update, before
                // onDrag is called.
                offsetYState.floatValue = Float.fromBits(yBits) + offsetY
                state.onDrag.invoke(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits(yBits)
                )
            }
        }
    }
}
