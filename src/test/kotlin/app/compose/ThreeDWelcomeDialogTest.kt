/*
 * Launches the full main activity with 3D mode on and the welcome marked unseen, then finds the
 * welcome dialog by reading the semantics nodes of the latest dialog that is still showing.
 * Clicking its clickable "Got it" node must both store the seen flag and close the dialog, and
 * runUntil polls until both are true. Teardown stops the server started by
 * StandInServer.startForApp, drains the main looper and turns 3D mode back off.
 */
package app.compose

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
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
import testing.click
import testing.composedNodes
import testing.runUntil
import testing.withText

/** The home map on the globe the first time: MapScreen shows the 3D welcome; "Got it" closes it and stores it seen. */
@RunWith(RobolectricTestRunner::class)
class ThreeDWelcomeDialogTest {
    /**
     * Started when the test instance is built, so each test gets its own server, stopped in
     * stop().
     */
    private val server = StandInServer.startForApp()
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun onTheGlobeNotYetWelcomed() {
        // Settings are written before any activity is built, so MainActivity starts already on the
        // globe with the welcome unseen.
        launchChecksSeen()
        // The globe's frame loop asks for the next frame inside each frame (see testing.globeOn).
        ShadowChoreographer.setPaused(true)
        settingsWritten {
            putSetting(SettingsDataStoreManager.map3dModeActive, true)
            putSetting(SettingsDataStoreManager.map3dWelcomeSeen, false)
        }
    }

    @After
    fun stop() {
        server.stop()
        // Idling after the server stops lets posted main-thread work finish inside this test.
        shadowOf(Looper.getMainLooper()).idle()
        settingsWritten { putSetting(SettingsDataStoreManager.map3dModeActive, false) }
    }

    /** The shown dialog's nodes with [text]. */
    private fun dialogNodes(text: String) = composedNodes(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).withText(text)

    /**
     * Reads the stored flag once, with false as the default, so a missing key counts as not seen.
     */
    private fun welcomeSeen() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.map3dWelcomeSeen, false).first() }

    @Test
    fun theGlobeWelcomesAndGotItStoresItSeen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { dialogNodes("Welcome to 3D").isNotEmpty() }
        // The single call with the OnClick predicate picks the button's node and throws if there
        // is not exactly one.
        dialogNodes("Got it").single { SemanticsActions.OnClick in it.config }.click()

        // Both conditions are required because the store write and the dialog closing can finish
        // in either order.
        runUntil { welcomeSeen() && dialogNodes("Welcome to 3D").isEmpty() }
        assertEquals(true, welcomeSeen())
        assertEquals(emptyList<SemanticsNode>(), dialogNodes("Welcome to 3D"))
    }
}
