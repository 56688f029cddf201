/*
 * Implements one function object whose branch is fixed by kind at construction and whose target
 * and argument are cast to match that branch. Kind 0 writes a size's width into a shared int state
 * and returns Unit. Every other kind builds a list of aircraft tests from the matcher's ignore
 * flags, runs them in order and returns a Boolean. A target or argument of the wrong type for the
 * kind throws ClassCastException.
 */
package app.ui.filter

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import app.aircraft.Aircraft
import app.filters.ui.ArgumentOrTriangleLambda
import app.filters.ui.DestinationLambda
import app.predicates.AircraftPredicate
import filter.matcher.AircraftHasAltitude
import filter.matcher.AircraftMatcher

// Kind 0 stores a measured width into an int state; any other kind tests an aircraft against the enabled filters.
class DispatchingLambda(kind: Int, target: Any) : (Any?) -> Any? {
    private val kind: Int
    private val target: Any

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                (this.target as MutableIntState).intValue = (obj as IntSize).width
                return Unit
            }
            else -> {
                val matcher = this.target as AircraftMatcher
                val aircraft = obj as Aircraft
                // Only tests whose ignore flag is false are added, so with all four flags set the
                // list stays empty and the aircraft passes.
                val arrayList = ArrayList<Any>()
                if (!matcher.ignorePredicate) {
                    arrayList.add(AircraftPredicate(1))
                }
                if (!matcher.ignoreArgumentOrTriangle) {
                    arrayList.add(ArgumentOrTriangleLambda(1))
                }
                if (!matcher.ignoreDestination) {
                    arrayList.add(DestinationLambda(2))
                }
                if (!matcher.ignoreAltitude) {
                    arrayList.add(AircraftHasAltitude())
                }
                var index = 0
                while (index < arrayList.size) {
                    @Suppress("UNCHECKED_CAST")
                    if (!(arrayList[index] as (Aircraft) -> Boolean).invoke(aircraft)) {
                        return false
                    }
                    index++
                }
                return true
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
    }
}
