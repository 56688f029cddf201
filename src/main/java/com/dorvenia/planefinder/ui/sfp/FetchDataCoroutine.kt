/*
 * Loads one flight with fetchFlight and writes the outcome into the view model as a loading, error
 * or success UI state. On success it publishes the payload and the interpolated track, sums the
 * track's length, stores the first and last point timestamps, and resets playback. It then seeks
 * to the progress that matches the requested timestamp, and only after that publishes the loaded
 * state.
 */
package com.dorvenia.planefinder.ui.sfp

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.api.models.FlightPathConverter
import el.FlightPlaybackQuery
import el.FlightPlaybackRequest
import hk.FetchResult
import hk.fetchFlight
import geo.GeoUtils
import java.time.LocalDateTime
import java.time.ZoneOffset
import flightpath.FlightPaths

class FetchDataCoroutine(
    private val viewModel: SingleFlightPlaybackViewModel,
    private val flightId: String,
    private val timestamp: Double?
) {

    suspend fun run() {
        val uiState = viewModel.uiState
        val result = fetchFlight(
            FlightPlaybackQuery(flightId),
            FlightPlaybackRequest(flightId, null)
        )

        when (result) {
            is FetchResult.SuccessResult ->
                handleSuccess(uiState, result.data)

            is FetchResult.ErrorResult ->
                handleError(uiState, result.message)

            is FetchResult.Loading ->
                handleLoading(uiState)

            // Not returned by a finished request; nothing to show.
            is FetchResult.Idle -> Unit
        }
    }

    private fun handleLoading(uiState: MutableLiveData<SingleFlightPlaybackViewModel.UIState>) {
        uiState.value = SingleFlightPlaybackViewModel.UIState(loading = true)
    }

    private fun handleError(
        state: MutableLiveData<SingleFlightPlaybackViewModel.UIState>,
        message: String?,
    ) {
        state.value = SingleFlightPlaybackViewModel.UIState(
            loading = false,
            error = message,
        )
    }

    private suspend fun handleSuccess(
        state: MutableLiveData<SingleFlightPlaybackViewModel.UIState>,
        value: SFPPayload,
    ) {
        val newState = SingleFlightPlaybackViewModel.UIState(
            loading = false,
            data = value,
        )

        viewModel.checkAndUpdateState()

        // A SLEIGH type code passes false as the second argument to interpolatePoints; any other
        // type, or a null aircraftInfo, passes true.
        val isSleigh = value.aircraftInfo?.typeCode == "SLEIGH"
        val fromApiPoints = FlightPaths.fromApiPoints(value.path?.let(FlightPathConverter::convert))
        val points = FlightPaths.interpolatePoints(fromApiPoints, !isSleigh)

        viewModel.payload.value = value
        viewModel.trackPoints.value = points
        viewModel.pointLabels = points.map { it.point }

        // Initial timestamps, progress and position.

        // Total distance along the track.
        var totalDistance = 0.0
        // Adds up the length of each segment from points[index - 1] to points[index]. Segments of
        // 5 and 7 give 12; fewer than two points leave 0.0.
        run {
            var index = 1
            points.drop(1).forEach { point ->
                val start = points[index - 1]
                val end = points[index]
                totalDistance += GeoUtils.distance(
                    start.coordinate, end.coordinate
                )
                index += 1
            }
        }
        viewModel.totalDistance = totalDistance

        val firstPoint = points.firstOrNull()
        // startAltitude and endAltitude hold timestamps, not altitudes; an empty track gives 0.0
        // for both.
        viewModel.startAltitude = firstPoint?.timestamp ?: 0.0
        val lastPoint = points.lastOrNull()
        viewModel.endAltitude = lastPoint?.timestamp ?: 0.0

        // This must run after the track, the distance and the bounds are set, because seekTo and
        // getTimestampAt read them.
        viewModel.reset()
        var targetProgress = 0.0
        timestamp?.let {
            Log.w(SingleFlightPlaybackViewModel.TAG, "progressForTimestamp ${LocalDateTime.ofEpochSecond(it.toLong(), 0, ZoneOffset.UTC)}")
            // Scans 10,001 steps and keeps the first progress whose timestamp reaches the
            // requested one; step 2,500 gives 0.25. If no step reaches it, the progress stays 0.0.
            for (index in 0..10_000) {
                val progress = index / 10_000.0
                val timestamps = viewModel.getTimestampAt(progress)
                if (timestamps >= it) {
                    targetProgress = progress
                    break
                }
            }
        }

        viewModel.seekTo(targetProgress)
        // Published last, so observers see the loaded state only once the playback position
        // exists.
        state.value = newState
    }

}
