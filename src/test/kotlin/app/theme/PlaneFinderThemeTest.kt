/*
 * Checks that AppTheme hands the dark or light color schemes to its content. themed() sets
 * AppTheme content on a Robolectric ComponentActivity and copies MaterialTheme.colorScheme and
 * currentExtendedColorScheme() out of the composition. It then idles the main looper so
 * composition has run before the values are read.
 */
package app.theme

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaneFinderThemeTest {
    private fun themed(dark: Boolean): Pair<ColorScheme, ExtendedColors> {
        var scheme: ColorScheme? = null
        var colors: ExtendedColors? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(dark) {
                scheme = MaterialTheme.colorScheme
                colors = currentExtendedColorScheme()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if composition never ran and nothing was captured.
        return scheme!! to colors!!
    }

    @Test
    fun darkThemePicksTheDarkSchemes() {
        val (scheme, colors) = themed(dark = true)
        assertEquals(darkColors.background, scheme.background)
        // pf_primary from values-night: white text
        assertEquals(Color.White, colors.textPrimary)
    }

    @Test
    fun lightThemePicksTheLightSchemes() {
        val (scheme, colors) = themed(dark = false)
        assertEquals(lightColors.background, scheme.background)
        assertEquals(Color(0xFF1A1C1E), colors.textPrimary)
    }
}
