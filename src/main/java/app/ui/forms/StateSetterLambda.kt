/*
 * Stores the result of d() on each received a0_2 as the given state's value.
 */
package app.ui.forms

import e2.a0_2
import l1.w1_2

class StateSetterLambda (
    state: w1_2<Boolean?>,
) : (a0_2) -> Unit {
    val state = state
    override operator fun invoke(p1: a0_2) {
        state.let {
            ({
                it.value = p1.d()
            })()
        }
    }
}
