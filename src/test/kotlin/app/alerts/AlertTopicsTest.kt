package app.alerts

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.google.firebase.messaging.holdPushToken
import com.google.firebase.messaging.queuedTopicOperations
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The emergency and featured-flight alert switches, as the activity's view model follows them, (un)subscribe their push topics. */
@RunWith(RobolectricTestRunner::class)
class AlertTopicsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val viewModels = ViewModelStore()

    // Stops the view model's observers (their subscribe calls wait for ever).
    @After
    fun clear() = viewModels.clear()

    @Test
    fun theAlertSwitchesSetTheirTopics() {
        holdPushToken(app, "device-topics-1")
        val settings = SettingsDataStoreManager.getInstance(app)
        runBlocking { settings.putSetting(SettingsDataStoreManager.emergencyAlertsEnabled, true) }

        val factory = viewModelFactory { initializer { MainActivityViewModel(SessionDataStoreManager.getInstance(app), settings) } }
        ViewModelProvider(viewModels, factory)[MainActivityViewModel::class.java]

        // The subscriptions go to Firebase Messaging, which queues them for Play services (absent here, so the
        // subscribe Task never completes).
        val queued = { queuedTopicOperations(app).containsAll(listOf("S!emergency", "U!featured-flights")) }
        val deadline = System.currentTimeMillis() + 30_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (!queued() && System.currentTimeMillis() < deadline)
        assertTrue(queuedTopicOperations(app).toString(), queued())
    }
}
