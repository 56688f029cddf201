package common

import androidx.compose.runtime.MutableState

/** A compiled handler over a boolean state, by [kind]: 1 (the only one built) closes it, as a menu's dismiss. */
class StateAction(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (kind == 1) state.value = false
    }
}
