package testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Onboarding and this version's What's new count as seen, so MainActivity's map opens neither by itself. */
fun launchChecksSeen() {
    val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
    val write = CoroutineScope(Dispatchers.IO).launch {
        settings.putSetting(SettingsDataStoreManager.hasBeenOnboarded, true)
        settings.setWhatsNewSeen()
    }
    val deadline = System.currentTimeMillis() + 30_000
    while (!write.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** [launchChecksSeen] as a rule to order before a Compose rule that starts MainActivity itself. */
fun launchChecksSeenRule() = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            launchChecksSeen()
            base.evaluate()
        }
    }
}
