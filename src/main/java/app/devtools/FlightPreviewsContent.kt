/*
 * Shows three sample flight-tracker cards, for before, during and after a flight, all driven by
 * the one LaunchScope passed in. Each card gets a title, an origin and destination, a progress
 * value, a status string and an optional departure time. The body is skipped when shouldExecute
 * rejects the changed flags.
 */
package app.devtools

import app.concurrent.LaunchScope
import com.dorvenia.planefinder.ui.settings.internal.SantaTrackerVariant
import com.dorvenia.planefinder.utils.TimeUtils
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

class FlightPreviewsContent(
    val scope: LaunchScope,
) : TriFunction {
    override fun invoke(
        columnScope: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        composeIn(p2 as Composer) {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Departure one hour from now
            val departureTime = (TimeUtils.currentTimeSeconds() + 3600).toString()
            SantaTrackerVariant(
                "Pre-Flight",
                "North Pole, Arctic",
                "Providenyia, Russia",
                0f,
                "awaitingDeparture",
                departureTime,
                scope,
                composer,
                28086,
                0
            )
            SantaTrackerVariant(
                "In-Flight",
                "Chichi-jima Island, Japan",
                "Iwo Jima, Japan",
                21.43f,
                "inflight",
                null,
                scope,
                composer,
                28086,
                32
            )
            // With no origin or destination, this card is described only by its title, 100
            // progress and completed status.
            SantaTrackerVariant(
                "Post-Flight",
                null,
                null,
                100f,
                "completed",
                null,
                scope,
                composer,
                28086,
                32
            )
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }

}
