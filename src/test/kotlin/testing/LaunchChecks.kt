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

/** Onboarding and this version's What's new count as seen, so MainActivity's map opens neither by itself. */
fun launchChecksSeen() {
    settingsWritten {
        putSetting(SettingsDataStoreManager.hasBeenOnboarded, true)
        setWhatsNewSeen()
    }
}

/**
 * Runs [write] on the process's settings store from Dispatchers.IO, turning the main looper till it is done (an edit
 * runs its change on its caller's dispatcher, the app's edits on the main thread); fails after 30 s rather than hang.
 * True if main looper tasks ran meanwhile.
 */
fun settingsWritten(write: suspend SettingsDataStoreManager.() -> Unit): Boolean {
    val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
    val job = CoroutineScope(Dispatchers.IO).launch { settings.write() }
    val looper = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 30_000
    var ran = false
    while (!job.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "settings write not done in 30 s: the store's write lock is held" }
        if (!looper.isIdle) { ran = true; looper.idle() } else Thread.sleep(5)
    }
    return ran
}

/**
 * The settings writes in flight finish before the test ends (HostApplication.onTerminate). The store outlives the test
 * and Robolectric then drops the main looper's queue: an edit begun on the main thread would keep the store's write
 * lock for good, and every later write in this JVM would wait forever. No-op edits go behind them till one goes
 * through with no main task due.
 */
fun settingsWritesDone() {
    repeat(50) { if (!settingsWritten { with(SettingsDataStoreManager) { context.dataStore.updateData { it } } }) return }
    error("settings writes still going on at the test's end")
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
