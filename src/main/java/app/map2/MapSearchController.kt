package app.map2

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.search.SearchViewModel
import auth.SearchBinding
import com.dorvenia.planefinder.ui.map.MapFragment
import app.map5.MapMarker
import app.search2.SearchResult

class MapSearchController(
    val binding: SearchBinding,
    val fragment: MapFragment,
    val interactive: Boolean,
    val onSelect: (MapMarker) -> Unit,
) {
    var composeView: ComposeView? = null
    var query: String? = null
    /**
     * Scoped to the fragment, so search state outlives view recreation.
     */
    val viewModel = ViewModelProvider(fragment, SearchViewModel.factory)[SearchViewModel::class.java]
    val backCallback = BackPressHandler(this)

    init {
        binding.searchButton?.setOnClickListener { panel.setVisible(true) }
        viewModel.searchActiveState.observe(fragment.viewLifecycleOwner, ComposeVisibilityToggle(this))
        // Bound to the view lifecycle owner, so the callback is removed with the view and is not
        // stacked on recreation.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
    }

    /** A query to open the search with (from the searchQuery argument); used once. */
    var pendingQuery: String? = null

    /** The latest results of the map's search; null before the first search finishes. */
    var results: List<SearchResult>? = null
        private set

    /** Shows or hides the search over the map. */
    val panel = SearchPanel()

    inner class SearchPanel {
        fun setVisible(visible: Boolean) = viewModel.setActive(visible)
    }

    fun showResults(results: List<SearchResult>?) {
        this.results = results
    }

    /** Runs the current query again, so its results follow the user's access after sign-in changes. */
    fun refreshUsage() {
        val current = viewModel.searchState.query.value.text
        if (current.isNotBlank()) viewModel.launchSearch(current)
    }
}
