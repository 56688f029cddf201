package filter.matcher

import app.aircraft.Aircraft

/** One rule block of a Filter; an aircraft passes the filter when every rule's predicate accepts it. */
abstract class FilterRule {
    abstract fun toPredicate(): (Aircraft) -> Boolean

    /** Whether [aircraft] passes this rule. */
    fun predicate(aircraft: Aircraft): Boolean = toPredicate()(aircraft)
}
