package com.dorvenia.planefinder.ui.map

import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import actions.MarkerBatchAction
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.utils.DeviceOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.map4.MapController
import app.map4.MapType
import app.map2.MarkerAddHandler
import app.map2.MarkerRegistrar
import app.map2.MarkerResetAction
import app.map5.AircraftMarker
import kotlin.math.abs
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first

/**
 * Applies marker updates to the map and drives aircraft interpolation on every animation
 * frame while the fragment's view lifecycle is resumed.
 *
 * Frames are posted with [android.view.View.postOnAnimation] and stop when the view lifecycle
 * is paused.
 */
class MapFrameController(
    val viewModel: MapViewModel,
    private val fragment: MapFragment
) : LifecycleEventObserver {

    /** Map type captured at the end of the last [refreshMap]; passed to each marker per frame. */
    private var mapMode: MapType = MapType.MAP_2D

    private val deviceOptions: DeviceOptions = PlaneFinderApplication.deviceOptions
    private val frameRunnable = FrameCallback()

    // True while the view lifecycle is resumed.
    private var isResumed = false

    // True while a frame callback is posted and the loop should keep running.
    private var frameScheduled = false

    private companion object {
        /**
         * Shared by every instance, so refreshMap calls from all controllers run one at a time.
         */
        val updateMutex = Mutex()
    }

    init {
        // viewLifecycleOwner throws while the fragment has no view, so this controller must be
        // built after the view exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Processes [items] in batches of [DeviceOptions.markerRenderBatchSize], calling [action]
     * for each item and pausing [DeviceOptions.markerRenderDelayInterval] ms between batches.
     * Stops early when the map is in 2D mode and the view model neither forces rendering nor
     * reports the map as visible.
     */
    suspend fun <T> batchedForEach(mapController: MapController, items: Set<T>, action: (T) -> Unit) {
        // Throws if the batch size is not positive. An empty set makes no batches and never
        // delays. The returns inside this inline map leave batchedForEach entirely, not just the
        // current batch.
        items.chunked(deviceOptions.markerRenderBatchSize).withIndex().map { (batchIndex, batch) ->
            if (mapController.cameraController == MapType.MAP_2D && !viewModel.renderAllMarkers && viewModel.isMapVisible.value != true) return
            // Delays only between batches, e.g. 250 items at size 100 gives 3 batches and 2
            // delays.
            if (batchIndex > 0) delay(deviceOptions.markerRenderDelayInterval)
            for (item in batch) {
                // Checked again per item so a hidden 2D map stops mid-batch.
                if (mapController.cameraController == MapType.MAP_2D && !viewModel.renderAllMarkers && viewModel.isMapVisible.value != true) return
                action(item)
            }
        }
    }

    /**
     * Applies [data] to the map: removes stale markers and expired aircraft, then applies the
     * added and retained airport, coverage and aircraft markers in batches.
     */
    suspend fun refreshMap(
        mapController: MapController,
        data: MapViewModel.VisibleMarkerData
    ) = updateMutex.withLock {
        val thread = Thread.currentThread()
        val previousName = thread.name

        // Stops the frame loop while markers change; clearing the flag also makes a running
        // callback break its loop and return without reposting.
        fragment.view?.removeCallbacks(frameRunnable)
        frameScheduled = false

        // Remove stale markers
        for (removed in data.removed) {
            val key = removed.markerId
            viewModel.previousMarkerIds.remove(key)
            // Removing this map's selected marker also clears the selection.
            if (removed === viewModel.getSelectedMarker())
                viewModel.selectMarker(null)
            removed.detach()
        }

        // Remove flights that AircraftRegistry has expired.
        for (marker in viewModel.previousMarkerIds.values.filterIsInstance<AircraftMarker>()) {
            // Kept only if still active and still present in the registry.
            if (marker.active && AircraftRegistry.entries.containsKey(marker.markerKey)) continue

            val key = marker.markerId
            viewModel.previousMarkerIds.remove(key)
            if (marker === viewModel.getSelectedMarker())
                viewModel.selectMarker(null)
            marker.detach()
        }

        batchedForEach(mapController, data.airports.added + data.coverage.added, MarkerAddHandler(mapController, this))
        batchedForEach(mapController, data.airports.retained, MarkerResetAction())
        batchedForEach(mapController, data.aircraft.retained, MarkerBatchAction(1))

        batchedForEach(mapController, data.aircraft.added, MarkerRegistrar(mapController, this))

        // Captured after all batches; every frame uses this value until the next refresh.
        mapMode = mapController.cameraController

        // Restarts the loop only if resumed; otherwise ON_RESUME starts it.
        scheduleFrame()

        val markerCount = viewModel.previousMarkerIds.size
        val zoom = mapController.cameraPosition.zoom
    }

    /**
     * Each aircraft update from the poller: the markers the view model finds visible after it are
     * applied to the map, then the arguments waiting for them.
     */
    suspend fun update(update: AircraftManager.AircraftUpdate<*>) {
        fragment.googleMapController ?: return
        // A redraw (the camera moved, e.g. in playback, whose polls are paused) shows the loaded aircraft now in
        // view too; before the map has bounds the view model builds nothing, and the frames only move markers.
        if (update is AircraftManager.AircraftUpdate.Redraw && AircraftManager.mapState.bounds == null) {
            scheduleFrame()
            return
        }
        // The view model rebuilds its visible markers for each update; the value it held before
        // is the last update's, so the next one is this update's.
        val previous = viewModel.visibleMarkerData.value
        val data = viewModel.visibleMarkerData.asFlow().first { it !== previous }
        AircraftUpdatesObserver(fragment, data).observe()
    }

    /** Stops the frame loop (markers hold still) until the next [scheduleFrame]. */
    fun pause() {
        fragment.view?.removeCallbacks(frameRunnable)
        frameScheduled = false
    }

    /** Schedules a single frame if not already pending and the fragment is resumed. */
    fun scheduleFrame() {
        // Without a map there is nothing to move: frames start once the map is ready.
        if (fragment.googleMapController == null) return
        // Prevents a second post, which would run two loops per frame.
        if (isResumed && !frameScheduled) {
            frameScheduled = true
            fragment.view?.postOnAnimation(frameRunnable)
        }
    }

    // ── LifecycleEventObserver ───────────────────────────────────────────────

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                scheduleFrame()
            }
            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
                fragment.view?.removeCallbacks(frameRunnable)
                frameScheduled = false
            }
            else -> {}
        }
    }

    // ── Frame loop ────────────────────────────────────────────────────────────

    /**
     * The per-frame interpolation callback. Updates every active [AircraftMarker] when enough
     * time has passed and reschedules itself with [android.view.View.postOnAnimation].
     */
    inner class FrameCallback : Runnable {
        override fun run() {
            // A callback cancelled after it was posted returns here without reposting.
            if (!frameScheduled) return

            val is3dMode = mapMode == MapType.MAP_3D

            val currentTimeMillis = SystemClock.uptimeMillis()
            // abs keeps the difference non-negative even if lastDeltaTime is later than now.
            val deltaTime = abs(currentTimeMillis - AircraftManager.lastDeltaTime)

            val shouldUpdateMarkers = if (!AircraftManager.hasPendingPoll()) {
                // With no pending poll, maxDistance serves as the interval in ms.
                if (deltaTime < AircraftManager.maxDistance) false else {
                    AircraftManager.lastDeltaTime = currentTimeMillis
                    true
                }
            } else {
                val aircraftRepository = AircraftManager.aircraftRepository
                val cameraPosition = aircraftRepository.cameraPosition.value

                // Skips while the camera moves or cameraPosition is below zoom × 0.00017, e.g.
                // below 0.0017 at zoom 10.
                if (aircraftRepository.isCameraMoving.value || (cameraPosition < aircraftRepository.zoom.value * 0.00017)) false else {
                    // Minimum time between marker updates, in milliseconds.
                    val thresholdMs = if (is3dMode) 48L else {
                        // First match wins, so the high-frequency rates apply only when
                        // maxDistance is below 15800.
                        when {
                            AircraftManager.maxDistance >= 45000L -> 96L
                            AircraftManager.maxDistance >= 15800L -> 80L
                            PlaneFinderApplication.deviceOptions.playbackHighFrequency && aircraftRepository.zoom.value > 12.0f -> {
                                if (AircraftManager.maxDistance >= 1080L) 32L else 16L
                            }
                            AircraftManager.maxDistance >= 1080L -> 64L
                            else -> 48L
                        }
                    }


                    // E.g. with a 64 ms threshold, 50 ms since the last update skips this frame.
                    if (deltaTime < thresholdMs) false else {
                        AircraftManager.lastDeltaTime = currentTimeMillis
                        true
                    }
                }
            }

            if (shouldUpdateMarkers) {
                for (marker in viewModel.previousMarkerIds.values) {
                    if (!frameScheduled)
                        break

                    if (marker !is AircraftMarker)
                        continue

                    if (!marker.active)
                        continue

                    // Interpolates first so onPositionChanged sees the new position.
                    marker.interpolatePosition()
                    marker.onPositionChanged(mapMode)
                }
            }

            // Schedule next frame
            if (frameScheduled) fragment.view?.postOnAnimation(this)
        }
    }
}
