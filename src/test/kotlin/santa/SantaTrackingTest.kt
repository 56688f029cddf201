package santa

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SantaTrackingTest {

    @Test
    fun stoppingSantaTrackingTurnsTheSettingOff() = runBlocking {
        val settings = SettingsDataStoreManager(ApplicationProvider.getApplicationContext())
        val tracking = settings.preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, false)

        // Without push services the subscription never completes (as offline); the stored switch still follows the user.
        withTimeoutOrNull(2000) { SantaTracking.update(true, settings) }
        assertEquals(true, tracking.first())

        withTimeoutOrNull(2000) { SantaTracking.update(false, settings) }
        assertEquals(false, tracking.first())
    }
}
