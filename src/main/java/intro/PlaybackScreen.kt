package intro

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.aircraft.AircraftManager
import app.auth.Feature
import app.screen.canStartPlayback
import app.screen.earliestPlaybackStart
import com.dorvenia.planefinder.ui.MainActivityViewModel
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Global playback as the map fragment opens it from its playbackModeTimestamp argument. */
object PlaybackScreen {
    private const val TIMESTAMP_KEY = "playbackModeTimestamp"

    /**
     * Pauses live polling and starts the playback clock at the fragment's playbackModeTimestamp
     * (epoch seconds), then holds the playback start to what the signed-in user may see: a start before their earliest
     * one (3 days back without the PLAYBACK feature) or in the future moves to the nearest allowed
     * time, in the fragment's argument and on the global playback clock.
     */
    fun prepare(fragment: Fragment) {
        val arguments = fragment.requireArguments()
        val start = arguments.getString(TIMESTAMP_KEY)?.toLongOrNull()
        AircraftManager.updateGlobalPlaybackManager(start)
        if (start == null) return
        val viewModel = ViewModelProvider(
            fragment.requireActivity().viewModelStore,
            MainActivityViewModel.Factory
        )[MainActivityViewModel::class.java]
        fragment.lifecycleScope.launch {
            val hasPlaybackFeature = viewModel.sessionStore.getAuthState().first().hasFeature(Feature.PLAYBACK)
            if (canStartPlayback(start, hasPlaybackFeature)) return@launch
            val allowed = start.coerceIn(earliestPlaybackStart(hasPlaybackFeature), Instant.now().epochSecond)
            arguments.putString(TIMESTAMP_KEY, allowed.toString())
            AircraftManager.updateGlobalPlaybackManager(allowed)
        }
    }
}
