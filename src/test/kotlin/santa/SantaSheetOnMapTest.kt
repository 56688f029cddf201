package santa

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.click
import testing.composedNodes
import testing.dialogNodes
import testing.launchChecksSeen
import testing.startMap
import testing.runUntil
import testing.settingsWritten
import testing.withText

/** The Santa button in the map's focus row opens Santa's sheet: tracking is turned on there, and Santa is shared. */
@RunWith(RobolectricTestRunner::class)
class SantaSheetOnMapTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = StandInServer.startForApp()

    @Before
    fun santaShown() {
        launchChecksSeen()
        // The internal "show Santa" switch brings the tracker in outside its December days.
        settingsWritten {
            putSetting(SettingsDataStoreManager.internalShowSanta, true)
            // Tracking starts off, so the test can see the sheet's enable button turn it on.
            putSetting(SettingsDataStoreManager.santaTrackingEnabled, false)
        }
    }

    @After
    fun stop() {
        server.stop()
        // Runs what is still queued on the main looper once the server is stopped.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only nodes with a click action count, so a plain label with the same text is left out.
     */
    private fun sheet(text: String) = dialogNodes().withText(text).filter { SemanticsActions.OnClick in it.config }

    @Test
    fun theSantaButtonOpensTheSheetWhereTrackingIsTurnedOnAndSantaShared() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val row = startMap().binding.composeView
        // The Santa button is the focus row's first chip: the one chip with no text.
        val santaButton = {
            composedNodes(row).firstOrNull {
                // A node qualifies if it is clickable, has no text and reports itself unselected;
                // the first such node is taken.
                SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                    it.config.getOrNull(SemanticsProperties.Selected) == false
            }
        }
        runUntil { santaButton() != null }
        santaButton()!!.click()
        // The sheet appears after the click, so its enable button is waited for before it is
        // clicked.
        runUntil { sheet("Enable Santa tracker").isNotEmpty() }
        sheet("Enable Santa tracker").single().click()

        // A flow of the stored setting with false as the default, where first() reads its current
        // value.
        val tracking = SettingsDataStoreManager.getInstance(app).preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, false)
        // Waits for both results of the click: the setting stored as true and the sheet's
        // confirmation text.
        runUntil { runBlocking { tracking.first() } && dialogNodes().withText("You're all set").isNotEmpty() }
        assertTrue(runBlocking { tracking.first() })

        // Several clickable nodes may carry the share text, and the first is clicked.
        sheet(app.getString(R.string.share_santa_long)).first().click()
        // The next started activity carries the shared intent under EXTRA_INTENT, as a chooser
        // does, and that intent's text must be the long share string.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.share_santa_long), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
