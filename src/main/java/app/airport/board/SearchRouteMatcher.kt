/*
 * Yields SearchDestination.transition when the string reached from the argument contains "search",
 * and null otherwise.
 */
package app.airport.board

import app.ui2.SearchDestination

class SearchRouteMatcher : Function1<v.p_2, Any?> {
    override fun invoke(scope: v.p_2): Any? {
        return (scope.d() as g9.z_2).b.b.f?.takeIf { it.contains("search") }?.let { SearchDestination.transition }
    }
}
