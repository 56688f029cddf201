/*
 * Checks that the placeholder modifier covers a box's own background while loading and lets it
 * show once loading ends. It draws the activity's window into a bitmap and reads the pixel at the
 * box's centre.
 */
package placeholder

import android.app.Application
import androidx.activity.ComponentActivity
import org.junit.rules.RuleChain
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.testTag
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceholderTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Waits for composition and layout, then draws the whole decor view into an ARGB bitmap of the
     * window's size. boundsInWindow gives the tagged box in those same coordinates, so its centre
     * picks a pixel inside the box.
     */
    private fun centre(): Color {
        rule.waitForIdle()
        val bounds = rule.onNodeWithTag("content").fetchSemanticsNode().boundsInWindow
        val root = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return Color(bitmap.getPixel(bounds.center.x.toInt(), bounds.center.y.toInt()))
    }

    @Test
    fun placeholderHidesContentWhileLoading() {
        // Created outside composition, so setting it later makes the Box recompose with or without
        // the placeholder.
        var loading by mutableStateOf(true)
        rule.setContent {
            Box(
                Modifier.testTag("content").size(40.dp)
                    .then(if (loading) placeholder(Color.Blue) else Modifier)
                    .background(Color.Red),
            )
        }
        // While loading, the placeholder's blue shows at the centre instead of the red background.
        assertEquals(Color.Blue, centre())

        // Dropping the placeholder leaves only the red background, once recomposition has run.
        loading = false
        rule.waitForIdle()
        assertEquals(Color.Red, centre())
    }
}
