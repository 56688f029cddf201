/*
 * One callback class covers four unrelated one-argument handlers: kind picks the body, and target
 * holds the state or dialog it acts on. Kinds 0 and 1 and the fallback return Unit. Kind 2 shows a
 * bottom-sheet dialog and returns a DialogDisposeResult wrapping it, shaped for a disposable
 * effect.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntSize
import bottomsheet.DialogDisposeResult
import app.ui2.AircraftSearchState

/** Shared one-argument callback; [kind] selects which body runs against [target]. */
class StateUpdateLambda(
        val kind: Int,
        val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = target as MutableState<Boolean>
                val focusState = arg as FocusState
                // Losing focus leaves the flag unchanged; only gaining focus clears it.
                if (focusState.isFocused) state.value = false
                Unit
            }
            1 -> {
                val searchState = target as AircraftSearchState
                val active = arg as Boolean
                searchState.active.value = active
                Unit
            }
            2 -> {
                val dialog = target as ModalBottomSheetDialogWrapper
                arg as DisposableEffectScope?
                dialog.show()
                DialogDisposeResult(dialog)
            }
            else -> {
                val state = target as MutableIntState
                // Any kind other than 0, 1 or 2 lands here, and only the width of the measured
                // size is kept, so IntSize(320, 48) stores 320.
                state.intValue = (arg as IntSize).width
                Unit
            }
        }
    }
}
