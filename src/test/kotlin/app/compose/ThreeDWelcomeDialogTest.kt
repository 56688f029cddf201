package app.compose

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
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.launchChecksSeen
import testing.settingsWritten

/** The home map on the globe the first time: MapScreen shows the 3D welcome; "Got it" closes it and stores it seen. */
@RunWith(RobolectricTestRunner::class)
class ThreeDWelcomeDialogTest {
    private val server = StandInServer.startForApp()
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun onTheGlobeNotYetWelcomed() {
        launchChecksSeen()
        // The globe's frame loop asks for the next frame inside each frame (see GlobeReadyTest).
        ShadowChoreographer.setPaused(true)
        settingsWritten {
            putSetting(SettingsDataStoreManager.map3dModeActive, true)
            putSetting(SettingsDataStoreManager.map3dWelcomeSeen, false)
        }
    }

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
        settingsWritten { putSetting(SettingsDataStoreManager.map3dModeActive, false) }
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

    /** The shown dialog's nodes with [text]. */
    private fun dialogNodes(text: String) = nodes(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun welcomeSeen() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.map3dWelcomeSeen, false).first() }

    @Test
    fun theGlobeWelcomesAndGotItStoresItSeen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { dialogNodes("Welcome to 3D").isNotEmpty() }
        dialogNodes("Got it").single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        runUntil { welcomeSeen() && dialogNodes("Welcome to 3D").isEmpty() }
        assertEquals(true, welcomeSeen())
        assertEquals(emptyList<SemanticsNode>(), dialogNodes("Welcome to 3D"))
    }
}
