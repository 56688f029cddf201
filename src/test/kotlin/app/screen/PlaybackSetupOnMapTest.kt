package app.screen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.aircraft.AircraftManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dorvenia.planefinder.ui.map.MapFragment
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import testing.click
import testing.withText
import testing.composedNodes
import testing.dialogNodes
import testing.launchChecksSeen
import testing.startMap
import testing.runUntil
import testing.settingsWritten

/**
 * The home map's playback button, and on the playback map a tap on the playback bar, open the setup sheet; without
 * PLAYBACK it tells of the 3-day limit.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSetupOnMapTest {
    private val server = StandInServer.startForApp()

    @Before
    fun introSeen() {
        launchChecksSeen()
        settingsWritten { putSetting(SettingsDataStoreManager.playbackIntroSeen, true) }
    }

    @After
    fun stop() {
        AircraftManager.updateGlobalPlaybackManager(null)
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBarOpensTheSetupSheetWhoseStartSeeksTheClock() {
        // Rounds down to a 300-second boundary: 10 000 becomes 9 900.
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=$start"))
        val map = startMap(link)
        // The bar is the one clickable node with text (its time); its buttons have descriptions only.
        val bar = { composedNodes(map.binding.playback!!.playbackLayer).firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Text in it.config } }
        // Polls until the playback layer has composed the bar.
        runUntil { bar() != null }
        bar()!!.click()

        // Matches any dialog node whose text begins with the limit notice.
        val notice = { dialogNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("Your playback is limited to 3 days") } == true } }
        runUntil(notice)
        assertTrue(notice())
        // The clock at the time the sheet is shown, rounded down to the minute: 9 959 becomes 9
        // 900.
        val shown = AircraftManager.aircraftRepository.playbackFlow.value / 60 * 60
        // The clock plays on past the sheet's time, within its 5-minute window: Start takes it back there.
        runUntil { AircraftManager.aircraftRepository.playbackFlow.value > shown + 150 }
        // The clock has moved past shown + 150 but not past the link's window end, start + 300.
        assertTrue(AircraftManager.aircraftRepository.playbackFlow.value in shown + 150 until start + 300)
        // The start button: the one clickable dialog node with neither text nor a content
        // description.
        dialogNodes().single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }.click()

        runUntil { !map.mapViewModel.showCoverage.value }
        assertFalse(map.mapViewModel.showCoverage.value)
        val now = AircraftManager.aircraftRepository.playbackFlow.value
        // After Start, the clock is back within two minutes of the sheet's time.
        assertTrue("the clock is at $now, the sheet started at $shown", now in shown..shown + 120)
    }

    @Test
    fun theHomeMapsPlaybackButtonOpensTheSetupSheetWhoseStartOpensThePlaybackMap() {
        val home = startMap()
        // The home map's primary FAB is its playback button.
        home.binding.home!!.primaryFab.performClick()
        val notice = { dialogNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("Your playback is limited to 3 days") } == true } }
        runUntil(notice)
        assertTrue(notice())

        dialogNodes().single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }.click()
        val host = home.requireActivity().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The playback map is the primary MapFragment that is not the home fragment and has a
        // playback binding.
        val playback = { (host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.takeIf { it !== home && it.binding.playback != null } }
        runUntil { playback() != null }
        // From the live map the sheet starts at the same minute yesterday, within the free 3 days.
        val ts = playback()!!.navArgs.playbackModeTimestamp!!.toLong()
        val dayAgo = Instant.now().epochSecond - 24 * 3600
        // Allows 120 s before and 60 s after a day ago, since the sheet's start is taken at a
        // minute boundary and the test's clock keeps moving.
        assertTrue("playback at $ts, a day ago is $dayAgo", ts in dayAgo - 120..dayAgo + 60)

        // Back: the live map, with no setup sheet.
        home.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Back is done once home is primary again and has its view.
        runUntil { host.childFragmentManager.primaryNavigationFragment === home && home.view != null }
        assertFalse(home.mapViewModel.showCoverage.value)
    }

    @Test
    fun thePlaybackBarsCloseGoesBackToTheLiveMap() {
        val home = startMap()
        val host = home.requireActivity().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Gives the home map a time a day back. The test then waits for a close button in
        // whichever MapFragment is primary.
        home.onLocationChanged(Instant.now().epochSecond - 24 * 3600)
        // Only a node whose content description is exactly the close string matches.
        val close = { composedNodes((host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.binding?.playback?.playbackLayer)
            .singleOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(home.getString(R.string.close)) } }
        runUntil { close() != null }
        close()!!.click()

        runUntil { host.childFragmentManager.primaryNavigationFragment === home && home.view != null }
        assertTrue(host.childFragmentManager.primaryNavigationFragment === home)
        // After returning to the live map, no poll is pending.
        assertEquals(null, AircraftManager.pendingPoll)
    }

    @Test
    fun theEndDialogsExitLeavesALinksPlaybackForTheLiveMap() {
        // A start 20 seconds back lets playback reach now quickly and bring up the end dialog.
        val map = startMap(Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=${Instant.now().epochSecond - 20}")))
        val host = map.requireActivity().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Playback reaches now, the end of the recorded data.
        val exit = { dialogNodes().withText(map.getString(R.string.exit_global_playback)).singleOrNull() }
        runUntil { exit() != null }
        exit()!!.click()

        // The live map is a primary MapFragment that has a view and no playback binding.
        val live = { (host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.takeIf { it.view != null && it.binding.playback == null } }
        runUntil { live() != null }
        assertTrue(live() != null)
        assertEquals(null, AircraftManager.pendingPoll)
    }
}
