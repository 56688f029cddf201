package app.map2

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle

class ComposeVisibilityToggle(private val owner: MapSearchController) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {

        with(owner) {
            val fragment = fragment
            val callback = backCallback

            if (visible) {
                onSearchVisible()
                // The back callback stays enabled only while the search view is shown.
                callback.isEnabled = true
                // A new view is built on each show; its composition is disposed when the view
                // tree's lifecycle is destroyed, not when it is hidden.
                composeView = ComposeView(fragment.requireContext()).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
                binding.container.addView(
                    composeView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                composeView?.setContent {
                    PlaneFinderTheme {
                        // Both collections pause while the lifecycle is below STARTED.
                        val results by viewModel.results.collectAsStateWithLifecycle()
                        val history by remainingHistory.collectAsStateWithLifecycle()
                        TopSearch(
                            query = query,
                            hasLocationPermission = hasLocationPermission,
                            results = results,
                            history = history,
                            isLoggedIn = mapViewModel.loginState.value == Authenticated,
                            setQuery = { query = it },
                            excludeFromHistory = viewModel::excludeFromHistory,
                            onFlightClick = ::onFlightSelected,
                            onAirportClick = ::onAirportSelected,
                            onSeeMoreClick = {
                                it.save(true)
                                with(backCallback) { handleOnBackPressed() }
                            },
                            onClick = {
                                it.save(true, fragment)
                                with(backCallback) { handleOnBackPressed() }
                            },
                            onLocationClick = { fragment.bubbles.enableLocation() }
                        )
                    }
                }
                query = null
            }
            else {
                // Disabled first, so back events during the fade no longer reach the search
                // handler.
                callback.isEnabled = false
                // The keyboard is hidden only while the fragment has both a view and an activity.
                fragment.view?.let { view ->
                    fragment.activity?.let { activity ->
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
                // Fades out over 200 ms, then removes the view and drops the reference; if
                // composeView is null, nothing is animated or removed.
                composeView?.animate()?.apply {
                    alpha(0f)
                    setDuration(200)
                    withEndAction ComposeViewRemover@ {
                        binding.container.removeView(composeView)
                        composeView = null
                    }
                }
            }
        }
    }

}
