package intro

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapFragmentArgs

/** Readies the global playback screen before its layout is inflated. */
object PlaybackScreen {

    /** Live polling pauses and the playback clock starts at the fragment's playbackModeTimestamp (epoch seconds). */
    fun prepare(fragment: MapFragment) {
        val timestamp = MapFragmentArgs.fromBundle(fragment.requireArguments()).playbackModeTimestamp?.toLongOrNull()
        AircraftManager.updateGlobalPlaybackManager(timestamp)
    }
}
