package app.devtools

import androidx.navigation.NavController
import app.drag.DragOffsetState
import com.dorvenia.planefinder.ui.settings.internal.InternalToolsScreen
import androidx.compose.runtime.Composer
import app.settings.shouldExecute

/**
 * kind 0 expects target NavController, p0 composer, p1 Int; any other kind expects target
 * DragOffsetState with s2.y_2 and f2.d_2 arguments.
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
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val primaryChanged = composer.changedInstance(navController)
                    var primaryAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Each handler has its own slot and is rebuilt when navController differs from
                    // the remembered one or the slot still holds l1.l_2.a_2.a.
                    if (primaryChanged || primaryAction === empty) {
                        primaryAction = InternalToolsActionHandler(0, navController)
                        composer.updateRememberedValue(primaryAction)
                    }
                    val primary = primaryAction as Function0<Unit>
                    val secondaryChanged = composer.changedInstance(navController)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryChanged || secondaryAction === empty) {
                        secondaryAction = InternalToolsNavigationHandler(0, navController)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    InternalToolsScreen(primary, secondaryAction as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val state = target as DragOffsetState
                val change = p0 as s2.y_2
                val dragAmount = p1 as f2.d_2
                change.a()
                // The offset packs x in the high 32 bits and y in the low 32 bits.
                val offsetX = state.offsetX.e()
                // Example: packed 0x3F800000_40000000 gives x bits 0x3F800000 (1.0f) and y bits
                // 0x40000000 (2.0f).
                val newX = Float.fromBits((dragAmount.a shr 32).toInt()) + offsetX
                state.offsetX.d(newX)
                val offsetYState = state.offsetY
                val offsetY = offsetYState.e()
                val packed = dragAmount.a
                val yBits = (packed and 0xffffffffL).toInt()
                offsetYState.d(Float.fromBits(yBits) + offsetY)
                // onDrag gets the raw deltas, not the accumulated offsets.
                state.onDrag.invoke(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits(yBits)
                )
            }
        }
    }
}
