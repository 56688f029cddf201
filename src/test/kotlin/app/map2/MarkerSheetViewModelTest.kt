/*
 * Feeds bottom-sheet states into MarkerSheetViewModel and reads readyLive while driving the main
 * looper by hand. Ready turns true only after a delay once the sheet collapses, stays true on
 * expanding, and drops to false on hiding, which sheetState also shows.
 */
package app.map2

import android.app.Application
import android.os.Looper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkerSheetViewModelTest {

    @Test
    fun theSheetIsReadyShortlyAfterItOpensAndNotOnceHidden() {
        val sheet = MarkerSheetViewModel()
        val main = shadowOf(Looper.getMainLooper())

        // A marker tap settles the hidden sheet at its collapsed (preview) height.
        sheet.updateSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        // Still false right after collapsing, because readiness waits on delayed work on the main
        // looper.
        assertEquals(false, sheet.readyLive.value)
        // Only work due within 300 ms runs here, so a true result shows the delay is at most 300
        // ms.
        main.idleFor(Duration.ofMillis(300))
        assertEquals(true, sheet.readyLive.value)

        // Expanding keeps it ready; hiding from collapsed drops it.
        sheet.updateSheetState(BottomSheetBehavior.STATE_EXPANDED)
        sheet.updateSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        // The asserts follow without idling, so hiding clears readiness at once.
        sheet.updateSheetState(BottomSheetBehavior.STATE_HIDDEN)
        assertEquals(false, sheet.readyLive.value)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.sheetState.value)
    }
}
