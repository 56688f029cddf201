/*
 * Shows or hides the Compose search screen over the map, depending on the visible flag. Showing
 * re-registers and enables the shared back callback, builds a fresh ComposeView in the container
 * and composes SearchScreen with the pending or saved query. Hiding disables that callback,
 * dismisses the keyboard and fades the view out before ComposeViewRemover runs. The owner holds
 * the state both paths share: composeView, the callback, query and pendingQuery.
 */
package app.map2

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.search.SearchScreen
import app.theme.PlaneFinderTheme
import com.dorvenia.planefinder.R

class ComposeVisibilityToggle(private val owner: MapSearchController) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {

        with(owner) {
            val fragment = fragment
            val callback = backCallback

            if (visible) {
                MapControlsRefresher(fragment)()
                // Added again, so it is the newest and is asked before the marker sheet's while the search is shown.
                callback.remove()
                fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
                callback.isEnabled = true
                // A new view is built on every show, and its composition is disposed when the
                // lifecycle of the view tree it is attached to is destroyed.
                composeView = ComposeView(fragment.requireContext()).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
                binding.container.addView(
                    composeView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The query to open with is read now: query is cleared below, before composing.
                val initialQuery = pendingQuery ?: query
                // Cleared so that a pending query is used for one show only.
                pendingQuery = null
                composeView?.setContent {
                    PlaneFinderTheme {
                        // In onNavigateToTimeline the flight number wins over the aircraft key: a
                        // null flightNumber with aircraftDbKey "K" gives onFilter(mode, "K", ""),
                        // and both null give two empty strings.
                        SearchScreen(
                            initialQuery = initialQuery,
                            playback = interactive,
                            viewModel = viewModel,
                            mapViewModel = fragment.mapViewModel,
                            onNavigateToTimeline = { mode, flightNumber, aircraftDbKey ->
                                fragment.onFilter(mode, flightNumber ?: aircraftDbKey ?: "", flightNumber ?: "")
                            },
                            onNavigateToMyFlights = { fragment.findNavController().navigate(R.id.action_mapFragment_to_myFlightsScreen) },
                            onNavigateToAirportBoard = fragment.onSearch,
                            onNavigateToSFP = { icao, time -> fragment.onShare(icao, time) },
                            onNavigateToWebContent = fragment.onUrlOpened,
                            onNavigateToPurchase = { fragment.findNavController().navigate(R.id.action_mapFragment_to_purchaseFragment) },
                        )
                    }
                }
                query = null
            }
            else {
                callback.isEnabled = false
                // The keyboard is hidden only when both the fragment's view and its activity still
                // exist.
                fragment.view?.let { view ->
                    fragment.activity?.let { activity ->
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
                // If composeView is already null, no animation runs and ComposeViewRemover is not
                // invoked.
                composeView?.animate()?.apply {
                    alpha(0f)
                    setDuration(200)
                    withEndAction(ComposeViewRemover(owner))
                }
            }
        }
    }

}
