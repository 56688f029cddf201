package com.dorvenia.planefinder.ui.sfp

import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Single-flight playback: a past flight's path from the server, shown at a chosen time, then played on at 2x. */
@RunWith(RobolectricTestRunner::class)
class SingleFlightPlaybackViewModelTest {
    @Test
    fun aFetchedFlightIsShownWhereItWasAtTheChosenTimeAndMovesOnAlongItsPathAtTwiceTheSpeed() = runBlocking {
        val viewModel = SingleFlightPlaybackViewModel(SettingsDataStoreManager(ApplicationProvider.getApplicationContext()))
        // The server anchors its schedule at its start.
        val server = StandInServer.startForApp()
        // The stand-in reports the flight once a minute for an hour; this is half a minute after its 31st report.
        val chosen = StandInData.epochSeconds - 3600 + 30 * 60 + 30.0
        try {
            FetchDataCoroutine(viewModel, "flt-4ca1f3", chosen).run()
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }

        val path = viewModel.payloadView.value!!.path!!
        val shown = viewModel.playbackStateView.value!!
        assertEquals(chosen, shown.timestamp, 1.0)
        assertEquals((path[30][0] + path[31][0]) / 2, shown.coordinate.latitude, 0.002)
        assertEquals((path[30][1] + path[31][1]) / 2, shown.coordinate.longitude, 0.002)
        assertEquals(36000.0, shown.altitude, 0.5)

        viewModel.playbackSpeed.value = 2f
        viewModel.togglePlayback()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        // At 1x the whole path plays in a minute, so 3 s at 2x move it on by a tenth.
        val moved = viewModel.playbackStateView.value!!
        assertEquals(shown.progress + 0.1f, moved.progress, 0.01f)
        assertEquals(chosen + 360, moved.timestamp, 10.0)
    }
}
