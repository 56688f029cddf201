package com.dorvenia.planefinder.utils

import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.ui.MainActivityViewModel
import java.util.function.Consumer

/**
 * Watches whether the screen is being recorded while a single-flight playback is shown (Android 15
 * screen-recording callbacks), and reports a recorded playback once per playback id, with the
 * user and the flight it shows.
 */
class ScreenRecordDetectionManager private constructor(
    private val fragment: Fragment,
    private val mainViewModel: MainActivityViewModel
) : DefaultLifecycleObserver {

    var isRecording = false
        private set
    private var playbackId: String? = null
    private var payload: SFPPayload? = null
    private var reportedPlaybackId: String? = null

    private val callback = Consumer<Int> { state ->
        isRecording = state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE
        reportIfRecording()
    }

    override fun onStart(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT < 35) return
        val activity = fragment.activity ?: return
        try {
            val state = activity.windowManager.addScreenRecordingCallback(activity.mainExecutor, callback)
            callback.accept(state)
        } catch (e: SecurityException) {
            // Without the DETECT_SCREEN_RECORDING permission nothing is watched.
            Log.w(TAG, "screen recording detection unavailable", e)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT < 35) return
        val activity = fragment.activity ?: return
        try {
            activity.windowManager.removeScreenRecordingCallback(callback)
        } catch (e: SecurityException) {
            Log.w(TAG, "screen recording detection unavailable", e)
        }
        isRecording = false
    }

    /** The playback on screen now; called on every playback tick. */
    fun update(playbackId: String?, payload: SFPPayload?) {
        this.playbackId = playbackId
        this.payload = payload
        reportIfRecording()
    }

    private fun reportIfRecording() {
        val id = playbackId ?: return
        if (!isRecording || id == reportedPlaybackId) return
        reportedPlaybackId = id
        val userId = mainViewModel.authState.value.activeSession?.userID
        val flight = payload
        Bugsnag.notify(ScreenRecordingEvent()) { event ->
            event.addMetadata("playback", "playbackId", id)
            event.addMetadata("playback", "pfUserId", userId)
            event.addMetadata("playback", "callsign", flight?.flightInfo?.callsign)
            event.addMetadata("playback", "registration", flight?.aircraftInfo?.reg)
            true
        }
    }

    companion object {
        private const val TAG = "ScreenRecordDetection"

        /** Watches the screen for as long as the fragment's view is started. */
        @JvmStatic
        fun attach(fragment: Fragment, mainViewModel: MainActivityViewModel): ScreenRecordDetectionManager =
            ScreenRecordDetectionManager(fragment, mainViewModel).also {
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
            }
    }
}
