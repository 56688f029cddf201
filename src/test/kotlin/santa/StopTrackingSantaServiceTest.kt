package santa

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvenia.planefinder.data.santa.StopTrackingSantaService
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopTrackingSantaServiceTest {

    @Test
    fun theNotificationsStopActionTurnsSantaTrackingOff() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val settings = SettingsDataStoreManager(context)
        SantaTracking.update(true, settings)

        // The Santa notification's stop action starts this service, which hands the work to its worker.
        Robolectric.buildService(StopTrackingSantaService::class.java).create().startCommand(0, 1)

        val tracking = settings.preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, true)
        assertEquals(false, withTimeout(10_000) { tracking.filter { !it }.first() })
    }
}
