package filter.matcher

/** What the map does with the aircraft a filter matches: show only them (Hide the rest) or highlight them (Tint). */
enum class FilterBehaviour {
    Hide,
    Tint,
}
