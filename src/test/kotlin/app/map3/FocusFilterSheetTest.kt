package app.map3

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import flightpath.FocusFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import santa.AircraftViewModel
import testing.settingsWritten
import testing.withTestActivity

/** The focus filter row over the map: one aircraft class shown alone, behind FOCUS_MODE. */
@RunWith(RobolectricTestRunner::class)
class FocusFilterSheetTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app)
    private val purchases = mutableListOf<String>()
    private val store = ViewModelStore()

    @Before
    fun noFocus() = runBlocking {
        // The settings store outlives each test in this JVM: no class focused, and none focused
        // before either (a class focused before moves to the row's end, out of view).
        settings.resetFocusFilters()
        settings.putSetting(SettingsDataStoreManager.focusFilterLastActive, "{}")
    }

    @After
    fun signOut() {
        store.clear()
        settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showRow(permissions: List<Int>) {
        runBlocking {
            SessionDataStoreManager.getInstance(app).setAuthenticationSession(
                SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"),
            )
        }
        // A live view model: its auth state follows the session store while the row is shown.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainActivityViewModel(SessionDataStoreManager.getInstance(app), settings) as T
        })[MainActivityViewModel::class.java]
        // The row is drawn only once the session's permissions have reached the view model, so its first frame has them.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.authState.value.activeSession?.permissions != permissions && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rule.setContent {
            AppTheme(dark = false) {
                AircraftFilterSheet(viewModel, AircraftViewModel(settings), true, false, emptySet()) { purchases += it }
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Military")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun mask() = runBlocking { settings.getFocusFiltersFlow().first() }

    @Test
    fun focusingAClassWithoutFocusModeOpensThePurchaseScreenInstead() {
        showRow(emptyList())

        rule.onNodeWithText("Military").performScrollTo().performClick()
        rule.waitForIdle()

        assertEquals(listOf("focus"), purchases)
        assertEquals(0L, mask())
    }

    @Test
    fun focusModeShowsTheTappedClassAlone() {
        showRow(listOf(Feature.FOCUS_MODE.value))

        // The chip's own click action: the row may still be reordering and scrolling back to its start.
        rule.onNodeWithText("Military").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { mask() != 0L || purchases.isNotEmpty() }

        assertEquals(FocusFilter.MILITARY.bit, mask())
        assertEquals(emptyList<String>(), purchases)
    }
}
