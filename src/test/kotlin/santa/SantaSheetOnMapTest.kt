package santa

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Santa button in the map's focus row opens Santa's sheet: tracking is turned on there, and Santa is shared. */
@RunWith(RobolectricTestRunner::class)
class SantaSheetOnMapTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @Before
    fun santaShown() {
        launchChecksSeen()
        // The internal "show Santa" switch brings the tracker in outside its December days.
        settingsWritten {
            putSetting(SettingsDataStoreManager.internalShowSanta, true)
            putSetting(SettingsDataStoreManager.santaTrackingEnabled, false)
        }
    }

    @After
    fun stop() {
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

    private fun sheet(text: String) = nodes(ShadowDialog.getLatestDialog()?.window?.decorView)
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()

    @Test
    fun theSantaButtonOpensTheSheetWhereTrackingIsTurnedOnAndSantaShared() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val row = (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.composeView
        // The Santa button is the focus row's first chip: the one chip with no text.
        val santaButton = {
            nodes(row).firstOrNull {
                SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                    it.config.getOrNull(SemanticsProperties.Selected) == false
            }
        }
        runUntil { santaButton() != null }
        click(santaButton()!!)
        runUntil { sheet("Enable Santa tracker").isNotEmpty() }
        click(sheet("Enable Santa tracker").single { SemanticsActions.OnClick in it.config })

        val tracking = SettingsDataStoreManager.getInstance(app).preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, false)
        runUntil { runBlocking { tracking.first() } && sheet("You're all set").isNotEmpty() }
        assertTrue(runBlocking { tracking.first() })

        click(sheet(app.getString(com.dorvenia.planefinder.R.string.share_santa_long)).first { SemanticsActions.OnClick in it.config })
        val chooser = shadowOf(app).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(com.dorvenia.planefinder.R.string.share_santa_long), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
