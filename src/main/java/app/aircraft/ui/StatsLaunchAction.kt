/*
 * Starts a LiveData that runs the stats launch block for an aircraft, with logging on for a random
 * share of calls.
 */
package app.aircraft.ui

import app.aircraft.Aircraft
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class StatsLaunchAction(
    private val viewModel: AircraftViewModel
) : (Aircraft) -> LiveData<*> {
    override fun invoke(aircraft: Aircraft): LiveData<*> {
        // The range 0..100 has 101 values and 0 to 24 are 25 of them, so about 24.8% of calls log.
        val shouldLog = (0..100).random() < 25

        return liveData(
            block = statsLaunchBlock(
                aircraft = aircraft,
                viewModel = viewModel,
                shouldLog = shouldLog
            )
        )
    }
}
