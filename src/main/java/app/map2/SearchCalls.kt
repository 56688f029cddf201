package app.map2

import app.search.SearchViewModel

// The names the map's search calls the search view model's members by.

val SearchViewModel.Companion.factory get() = FACTORY

/** Opens or closes the search over the map; each change starts a fresh search session. */
fun SearchViewModel.setExpanded(expanded: Boolean) = setActive(expanded)
