/*
 * Picks a result by kind: kind 0 casts the value to v.p_2 and returns BoardTransitions.standard,
 * and every other kind casts it to Long and returns Unit.
 */
package app.airport.board

import app.ui.airport.board.BoardTransitions

class ComposableRouteLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as v.p_2
                BoardTransitions.standard
            }
            else -> {
                value as Long
                Unit
            }
        }
    }
}
