package com.dorvenia.planefinder.ui.map

import androidx.compose.runtime.snapshotFlow
import app.search.SearchViewModel
import app.search2.SearchResult
import kotlinx.coroutines.flow.Flow

// The names the map screen calls its search view model's members by.

/** The results of the search session, each time a search finishes. */
val SearchViewModel.results: Flow<List<SearchResult>?> get() = snapshotFlow { searchState.results.value }

/** The search still running for the map. */
val SearchViewModel.loading: RunningSearch get() = RunningSearch(this)

class RunningSearch(private val viewModel: SearchViewModel) {
    /** The map is cleared: a search still running is cancelled so its results don't land on it. */
    fun detach() = viewModel.searchJob.cancel()
}
