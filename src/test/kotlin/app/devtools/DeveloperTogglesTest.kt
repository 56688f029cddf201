/*
 * Calls the diversions toggle directly, first with true and then with false, and after each call
 * reads the flags back through the settings store. The matching flag must follow each call, while
 * an unrelated flag stays off.
 */
package app.devtools

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Internal tools > Developer Tools: each switch turns on and off the flag it is named for. */
@RunWith(RobolectricTestRunner::class)
class DeveloperTogglesTest {
    /**
     * The flag reads go through the same settings instance that the toggle writes to.
     */
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /**
     * A missing key reads as false, so an unset flag and a cleared flag look the same here.
     */
    private fun flag(key: androidx.datastore.preferences.core.Preferences.Key<Boolean>) =
        runBlocking { settings.preferenceFlow(key, false).first() }

    @Test
    fun intermittentDiversionsSwitchSetsAndClearsItsFlagOnly() {
        // coroutineScope waits for any coroutine the toggle launches in this scope, so the write
        // has finished before the asserts run.
        runBlocking { coroutineScope { DiversionsToggle(0, settings, this)(true) } }

        assertTrue(flag(SettingsDataStoreManager.internalPreviewIntermittentDiversion))
        // Checks that the toggle wrote only its own key.
        assertFalse(flag(SettingsDataStoreManager.internalUnlockOrientation))

        runBlocking { coroutineScope { DiversionsToggle(0, settings, this)(false) } }

        assertFalse(flag(SettingsDataStoreManager.internalPreviewIntermittentDiversion))
    }
}
