package app.map2

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.search.SearchViewModel
import auth.SearchBinding
import com.dorvenia.planefinder.ui.map.MapFragment

class MapSearchController(
    val binding: SearchBinding,
    val fragment: MapFragment,
    val interactive: Boolean,
    val onSearchVisible: MapControlsRefresher,
) {
    var composeView: ComposeView? = null
    var query: String? = null
    /**
     * Scoped to the fragment, so search state outlives view recreation.
     */
    val viewModel = ViewModelProvider(fragment, SearchViewModel.factory)[SearchViewModel::class.java]
    val backCallback = BackPressHandler(this)

    init {
        binding.searchButton?.setOnClickListener(ResetViewOnClickListener(this))
        viewModel.searchActiveState.observe(fragment.viewLifecycleOwner, ComposeVisibilityToggle(this))
        // Bound to the view lifecycle owner, so the callback is removed with the view and is not
        // stacked on recreation.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
    }
}
