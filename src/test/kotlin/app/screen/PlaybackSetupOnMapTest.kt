package app.screen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.aircraft.AircraftManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.launchChecksSeen
import testing.settingsWritten

/** On the playback map, a tap on the playback bar opens the setup sheet; without PLAYBACK it tells of the 3-day limit. */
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

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun sheet() = nodes(ShadowDialog.getLatestDialog()?.window?.decorView)

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()

    @Test
    fun theBarOpensTheSetupSheetWhoseStartSeeksTheClock() {
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=$start"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        val layer = map.binding.playback!!.playbackLayer
        // The bar is the one clickable node with text (its time); its buttons have descriptions only.
        val bar = { nodes(layer).firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Text in it.config } }
        runUntil { bar() != null }
        click(bar()!!)

        val notice = { sheet().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("Your playback is limited to 3 days") } == true } }
        runUntil(notice)
        assertTrue(notice())
        val shown = AircraftManager.aircraftRepository.playbackFlow.value / 60 * 60
        click(sheet().single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config })

        runUntil { !map.mapViewModel.showCoverage.value }
        assertFalse(map.mapViewModel.showCoverage.value)
        val now = AircraftManager.aircraftRepository.playbackFlow.value
        assertTrue("the clock is at $now, the sheet started at $shown", now in shown..shown + 120)
    }
}
