package santa

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.selectMarker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testing.click
import testing.composedNodes
import testing.dialogNodes
import testing.drawUntil
import testing.globeOn
import testing.runUntil
import testing.settingsWritten
import testing.startGlobe
import testing.withText

/** Santa's sheet with the sleigh live: its live position selects the sleigh, whose music plays till it is deselected. */
@RunWith(RobolectricTestRunner::class)
class SantaLivePositionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @Before
    fun santaShown() {
        settingsWritten { putSetting(SettingsDataStoreManager.internalShowSanta, true) }
        globeOn()
        MapFragment.savedArguments.putString("latLonZoom", "51.4,2.5,6")
        // Every sound lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun stop() {
        server.stop()
        MapFragment.savedArguments.remove("latLonZoom")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun livePositionSelectsTheSleighAndItsMusicPlaysTillDeselected() {
        val (map, globe) = startGlobe()
        drawUntil(globe) { AircraftRegistry.findMarker(AircraftViewModel.SANTA_HEX) != null }
        // The Santa button is the focus row's one chip with no text.
        val santaButton = {
            composedNodes(map.binding.composeView).firstOrNull {
                SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                    it.config.getOrNull(SemanticsProperties.Selected) == false
            }
        }
        runUntil { santaButton() != null }
        santaButton()!!.click()
        val livePosition = { dialogNodes().withText(app.getString(R.string.live_position)).filter { SemanticsActions.OnClick in it.config } }
        runUntil { livePosition().isNotEmpty() }
        // A user taps once the sheet is up: its show animation runs on the paused Choreographer's frames, so the clock
        // is moved on (a hide asked before the sheet starts to show is cancelled by that show).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        livePosition().single().click()

        val selected = { map.mapViewModel.getSelectedMarker() as? AircraftMarker }
        drawUntil(globe) { selected() != null && map.santaPlayer != null }
        assertTrue(selected()!!.isSleigh())
        val player = shadowOf(map.santaPlayer!!)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        map.mapViewModel.selectMarker(null)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
    }
}
