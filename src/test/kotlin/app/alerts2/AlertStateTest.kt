package app.alerts2

import android.os.Looper
import androidx.compose.runtime.saveable.SaverScope
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert editor's state: a renamed alert counts as changed, and the edit survives being saved and restored. */
@RunWith(RobolectricTestRunner::class)
class AlertStateTest {
    // The state is written outside a composition: let Compose's apply notification run before the next test.
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aRenamedAlertIsChangedAndSurvivesSaveAndRestore() {
        val saved = CustomAlert(id = 7, type = AlertType.Aircraft, value = "A320", min_lat = 50.0, min_lon = 4.0, max_lat = 52.0, max_lon = 6.0)
        val state = AlertState(saved, saved, AlertType.Aircraft)
        assertFalse(state.hasChanges)
        assertFalse(state.isActive) // it has an area

        alerts.CharFilterInvoker(state, { it.isLetterOrDigit() || it == ' ' }, 12)("Airbus narrowbodies!")
        assertTrue(state.hasChanges)

        val kept = with(AlertState.alertListSaver) { SaverScope { true }.save(state) }!!
        val restored = AlertState.alertListSaver.restore(kept)!!
        assertEquals("Airbus narro", restored.title)
        assertTrue(restored.hasChanges)
        assertEquals(50.0, restored.southWest.latitude, 0.0)
        assertEquals(6.0, restored.northEast.longitude, 0.0)
    }
}
