/*
 * Composes ContentLayer in the light theme around the GlobalPlaybackManager that AircraftManager
 * holds. The tests drive the playback setup sheet through semantics: the text-less start button,
 * the speed choice, the timezone and airport search, and the date picker. They then check the
 * manager's clock, its speed and the settings stored in SettingsDataStoreManager. Before each test
 * the intro is marked seen and the timezone set to UTC. After each test the global manager is
 * reset and the main looper drained. Times are epoch seconds truncated to the minute by
 * minutesAgo.
 */
package app.screen

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.airport.Airport
import app.airport.Airports
import app.camera.CameraUpdate
import app.compose.MapLocationHandler
import com.dorvenia.planefinder.data.settings.SettingsValue
import com.dorvenia.planefinder.ui.map.MapViewModel
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.aircraft.AircraftManager
import app.aircraft.GlobalPlaybackManager
import app.settings.flow.PlaybackTimezoneSettings
import app.theme.AppTheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import java.time.Instant
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.withTestActivity

/** Global playback's setup sheet and bar on the global playback clock. */
@RunWith(RobolectricTestRunner::class)
class GlobalPlaybackSetupTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * The tests write settings through this instance and read back, through preferenceFlow, what
     * the screen stored.
     */
    private val settings = SettingsDataStoreManager(ApplicationProvider.getApplicationContext<Context>())

    /** The sheet's start button: the one button in the sheet's header with no text. */
    private val startButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        /**
         * Both properties must be absent, so an icon button that has a content description does
         * not match.
         */
        SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }

    @Before
    fun introSeen() = runBlocking {
        // runBlocking waits for both writes, so every test starts from the same stored settings.
        settings.putSetting(SettingsDataStoreManager.playbackIntroSeen, true)
        settings.putSetting(SettingsDataStoreManager.playbackTimezoneOption, "UTC")
    }

    @After
    fun drainMainLooper() {
        // Resetting the manager and then idling runs any main-looper work still queued before the
        // next test starts.
        AircraftManager.updateGlobalPlaybackManager(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the setup sheet over playback that is at [start] (epoch seconds). */
    private fun showSetup(start: Long, hasPlaybackFeature: Boolean): GlobalPlaybackManager {
        // Points the global manager at start. aircraftRepository is then that manager, and pausing
        // it keeps the clock from advancing before the assertions.
        AircraftManager.updateGlobalPlaybackManager(start)
        val manager = AircraftManager.aircraftRepository
        manager.pause()
        showSetup(manager, hasPlaybackFeature)
        return manager
    }

    private fun showSetup(
        manager: GlobalPlaybackManager,
        hasPlaybackFeature: Boolean,
        timezone: PlaybackTimezoneSettings = PlaybackTimezoneSettings(zoneId = ZoneOffset.UTC),
        onAirportChange: (Airport?) -> Unit = {},
        onSelectAirport: (Airport?) -> Unit = {},
    ) {
        rule.setContent {
            AppTheme(dark = false) {
                // speed starts at 12f. onSpeedChange writes the new speed with runBlocking, so the
                // stored value can be read as soon as the click is idle.
                ContentLayer(
                    playbackManager = manager, playbackActive = hasPlaybackFeature, isLive = true,
                    onPlaybackActiveChange = {}, speed = 12f, startTime = null,
                    onSpeedChange = { runBlocking { settings.putSetting(SettingsDataStoreManager.playbackSpeedKey, it) } },
                    timezone = timezone, onSelectAirport = onSelectAirport, onAirportChange = onAirportChange,
                    onSearchClick = {}, onNavigateToPurchase = {}, onNavigateToFilters = {}, onNavigatePop = {},
                )
            }
        }
        rule.waitForIdle()
    }

    /**
     * Truncating first makes calls in the same minute agree: at 12:34:56, minutesAgo(5) is
     * 12:29:00.
     */
    private fun minutesAgo(minutes: Long) =
        Instant.now().truncatedTo(ChronoUnit.MINUTES).minus(minutes, ChronoUnit.MINUTES).epochSecond

    @Test
    fun freeUserCannotStartPlaybackFurtherBackThanThreeDays() {
        // 5 × 24 × 60 = 7200 minutes, five days back.
        val fiveDaysAgo = minutesAgo(5 * 24 * 60)
        val manager = showSetup(fiveDaysAgo, hasPlaybackFeature = false)

        rule.onNodeWithText("Your playback is limited to 3 days").assertExists()
        assertFalse(canStartPlayback(fiveDaysAgo, hasPlaybackFeature = false))
        // The clock itself was held to the free limit when the start was taken.
        assertTrue(manager.playbackFlow.value!! > fiveDaysAgo)
        // The sheet's time is moved into the limit, so its start plays from within the last 3 days.
        rule.onNode(startButton).assertIsEnabled().performClick()
        rule.waitForIdle()
        // The 60-second slack covers the minute truncation between the sheet's start time and now.
        assertTrue(manager.playbackFlow.value!! >= Instant.now().minus(3, ChronoUnit.DAYS).epochSecond - 60)
    }

    @Test
    fun startFromTheLiveMapPlaysBackFromTheSameMinuteYesterday() {
        // With null the manager has no playback start, as on the live map.
        AircraftManager.updateGlobalPlaybackManager(null)
        val manager = AircraftManager.aircraftRepository
        showSetup(manager, hasPlaybackFeature = false)
        manager.setCurrentTime(minutesAgo(5).toDouble())
        rule.waitForIdle()

        // The upper bound is computed again after the click, so a minute boundary crossed in
        // between widens the range by one minute.
        val dayAgo = minutesAgo(24 * 60)
        rule.onNode(startButton).assertIsEnabled().performClick()
        rule.waitForIdle()

        // The test may cross a minute boundary between the click and this check.
        assertTrue(manager.playbackFlow.value!! in dayAgo..minutesAgo(24 * 60))
        // After Start, the clock runs instead of staying paused.
        assertFalse(manager.pausedAlias.value)
    }

    @Test
    fun playbackFeatureReachesBeyondThreeDaysButNotIntoTheFuture() {
        showSetup(minutesAgo(10 * 24 * 60), hasPlaybackFeature = true)

        rule.onNodeWithText("Your playback is limited to 3 days").assertDoesNotExist()
        rule.onNode(startButton).assertIsEnabled()
        // Even with the feature, a start an hour in the future is refused. The next line refuses
        // one second before EPOCH_START_SECONDS.
        assertFalse(canStartPlayback(Instant.now().epochSecond + 3600, hasPlaybackFeature = true))
        assertFalse(canStartPlayback(GlobalPlaybackManager.EPOCH_START_SECONDS - 1, hasPlaybackFeature = true))
    }

    @Test
    fun chosenSpeedIsTheClocksSpeedAndIsKept() {
        val manager = showSetup(minutesAgo(60), hasPlaybackFeature = false)

        rule.onNodeWithText("Playback speed").performClick()
        rule.onNode(hasText("60×")).performClick()
        rule.waitForIdle()

        // The picked speed reaches the manager, the stored setting and the shown label.
        assertEquals(60f, manager.speed.value)
        assertEquals(60f, runBlocking { settings.preferenceFlow(SettingsDataStoreManager.playbackSpeedKey, 12f).first() })
        assertTrue(rule.onAllNodes(hasText("60×")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun timezoneAirportJumpsTheMapToIt() {
        val everdale = Airports.find("EVR")!!
        // Built with an empty SavedStateHandle; its cameraEvents receive the jump that
        // MapLocationHandler makes.
        val map = MapViewModel(ApplicationProvider.getApplicationContext<Application>(), SavedStateHandle())
        runBlocking {
            settings.putSetting(SettingsDataStoreManager.playbackTimezoneOption, SettingsValue.AIRPORT.name)
            settings.putSetting(SettingsDataStoreManager.playbackTimezoneAirportId, everdale.iata)
        }
        AircraftManager.updateGlobalPlaybackManager(minutesAgo(60))
        showSetup(
            AircraftManager.aircraftRepository, hasPlaybackFeature = false,
            timezone = PlaybackTimezoneSettings(SettingsValue.AIRPORT, everdale.zoneId, everdale),
            onAirportChange = { it?.let(MapLocationHandler(map)) },
        )

        // Invokes the node's click action directly, without a touch event on the node.
        rule.onNode(hasText("EVR", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()

        // Expects a zoom to the airport's coordinates, with a null third argument.
        assertEquals(CameraUpdate.ZoomUpdate(everdale.lat, everdale.lon, null), map.cameraEvents.value?.update)
    }

    @Test
    fun anAirportSearchedForBecomesThePlaybackTimezone() {
        val everdale = Airports.find("EVR")!!
        runBlocking { settings.putSetting(SettingsDataStoreManager.playbackTimezoneAirportId, "") }
        val picked = mutableListOf<Airport?>()
        AircraftManager.updateGlobalPlaybackManager(minutesAgo(60))
        showSetup(AircraftManager.aircraftRepository, hasPlaybackFeature = false, onSelectAirport = { picked += it })

        rule.onNodeWithText("Timezone").performClick()
        rule.onNodeWithText("Airport").performClick()
        // The field with a set-text action is the airport search box.
        rule.onNode(hasSetTextAction()).performTextInput("EVR")
        // Search results arrive asynchronously, so the test waits up to 30 s for the airport's
        // name.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(everdale.name)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(everdale.name).performClick()
        rule.waitForIdle()

        // onSelectAirport was called exactly once, with the searched airport.
        assertEquals(listOf(everdale), picked)
        val stored = { runBlocking { settings.preferenceFlow(SettingsDataStoreManager.playbackTimezoneOption, "").first() } }
        // The choice is stored on DataStore's own thread, which may finish after the click is idle: wait for it.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); stored() == "AIRPORT" }
    }

    @Test
    fun playbackStartsOnTheDayPickedInTheDateRow() {
        val manager = showSetup(minutesAgo(60), hasPlaybackFeature = true)
        // First day of the current UTC month. Its US English month name builds the label "<Month>
        // 1, <year>".
        val first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
        val month = first.month.getDisplayName(TextStyle.FULL, Locale.US)

        rule.onNodeWithText("Date").performClick()
        val day = "$month 1, ${first.year}"
        // The day may carry its label as text or as a content description, so either matches.
        // hasClickAction picks the clickable cell.
        rule.onNode((hasText(day, substring = true) or hasContentDescription(day, substring = true)) and hasClickAction()).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNode(startButton).performClick()
        rule.waitForIdle()

        // The clock's epoch seconds must fall on the picked day in UTC.
        assertEquals(first, LocalDate.ofInstant(Instant.ofEpochSecond(manager.playbackFlow.value!!), ZoneOffset.UTC))
    }
}
