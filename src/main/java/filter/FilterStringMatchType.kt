package filter

/** How a FilterStringValue is compared with an aircraft's text field (case is ignored). */
enum class FilterStringMatchType {
    Contains,
    Exact,
    BeginsWith,
}

typealias MatchType = FilterStringMatchType
