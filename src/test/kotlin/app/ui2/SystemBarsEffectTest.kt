/*
 * Checks that SystemBarsEffect gives the status bar light icons while it is in the composition and
 * puts back the earlier look once it leaves. The test builds its own WindowInsetsControllerCompat
 * on the activity's window and reads the same appearance flags the effect writes. The navigation
 * bar is given no flag, so it must keep its look.
 */
package app.ui2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import testing.deviceComposeRule
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemBarsEffectTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun darkBarsGetLightIconsWhileShownAndTheEarlierLookComesBackOnLeaving() {
        val window = rule.activity.window
        val bars = WindowInsetsControllerCompat(window, window.decorView)
        // Both flags start true (dark icons) on the UI thread, so a change to false can only come
        // from the effect.
        rule.runOnUiThread {
            bars.isAppearanceLightStatusBars = true
            bars.isAppearanceLightNavigationBars = true
        }
        // Compose state: setting it false recomposes the content without SystemBarsEffect, which
        // takes the effect out of the composition.
        var shown by mutableStateOf(true)
        rule.setContent {
            if (shown) SystemBarsEffect(darkStatusBars = true)
        }
        rule.waitForIdle()
        assertFalse(bars.isAppearanceLightStatusBars)
        // No flag for the navigation bar: it keeps its look.
        assertTrue(bars.isAppearanceLightNavigationBars)

        shown = false
        rule.waitForIdle()
        // Leaving the composition must bring the status bar flag back to its earlier true.
        assertTrue(bars.isAppearanceLightStatusBars)
    }
}
