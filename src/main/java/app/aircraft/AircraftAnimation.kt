package app.aircraft

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * How aircraft move between position reports.
 */
object AircraftAnimation {
    class Config {
        /**
         * How far (0 to 1) a historic aircraft is drawn from its last reported position towards its
         * next one; playback moves it on as its time passes.
         */
        val interpolationFraction = MutableStateFlow(0f)
    }

    val config = Config()
}
