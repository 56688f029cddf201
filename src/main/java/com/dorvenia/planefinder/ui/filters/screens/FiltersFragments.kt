package com.dorvenia.planefinder.ui.filters.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.auth.Feature
import app.filters.ui.rememberSettings
import app.theme.AppTheme
import app.ui.filters2.DuplicateFilterAction
import app.ui.filters2.FilterDetailScreenArgs
import app.ui.filters2.FilterMatchCountViewModel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import filter.matcher.matcher
import kotlinx.coroutines.launch

/** The graph's filtersScreen destination: the saved filters list. */
class FiltersFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { AppTheme { FiltersScreen(findNavController()) } }
}

/** The graph's filterDetailScreen destination: the editor of one filter (a new one without an id). */
class FilterDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = FilterDetailScreenArgs.fromBundle(arguments ?: Bundle())
        return content { AppTheme { FilterDetailRoute(findNavController(), args) } }
    }
}

/**
 * The Filters destination: the stored filters, edited here and written back with Apply. The
 * filters only work for a session with the FILTERS feature; without it the list is locked, and
 * stored filters show the premium-expired notice.
 */
@Composable
fun FiltersScreen(navController: NavController) {
    val store = rememberSettings()
    val stored = store.filtersFlow.collectAsState(initial = null).value ?: return
    val authState = MainActivityViewModel.provide().authState().collectAsState().value
    val scope = rememberCoroutineScope()
    val aircraft = viewModel<FilterMatchCountViewModel>().allAircraft.collectAsState().value
    FiltersListScreen(
        stored = stored,
        matchCount = { filter -> if (aircraft.isEmpty()) null else aircraft.count(filter.matcher()) },
        hasFiltersFeature = authState.hasFeature(Feature.FILTERS),
        onApply = { filters -> scope.launch { store.saveFilters(filters); navController.navigateUp() } },
        onDuplicate = { filter, filters -> DuplicateFilterAction(filter, filters, scope, store)() },
        onEdit = { id -> navController.navigate(R.id.action_filtersScreen_to_filterDetailScreen, bundleOf("id" to id)) },
        onUpsell = { navController.navigate(R.id.action_filtersScreen_to_purchaseFragment) },
        onClose = { navController.navigateUp() },
    )
}
