package app.airport.board

import app.ui.airport.board.BoardTransitions

// Picks the transition used when leaving the "board" route
class BoardRouteMatcher : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val scope = value as v.p_2
        // Only a route equal to "board" gets a transition; any other route gets null.
        if ((scope.a() as g9.z_2).b.b.f == "board") {
            return BoardTransitions.fromBoard
        }
        return null
    }
}
