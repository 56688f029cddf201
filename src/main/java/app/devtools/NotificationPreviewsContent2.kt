/*
 * Shows six sample flight notification cards, one per flight state, and a Dismiss All row. On the
 * first run, stateFactory makes a NotificationHelper, which is kept in a remembered slot and
 * handed to every card together with onAction and the scope. The first four cards carry a sample
 * title and body; the Diverted and Cancelled cards pass null for both. The body is skipped when
 * shouldExecute rejects the changed flags.
 */
package app.devtools

import app.concurrent.LaunchScope
import app.notifications.NotificationHelper
import app.samples.SampleFlights
import app.ui2.SettingsComponents.settingRow
import com.dorvenia.planefinder.ui.settings.internal.MyFlightsVariant
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

class NotificationPreviewsContent2(
    val onAction: () -> String,
    val scope: LaunchScope,
    val stateFactory: () -> Any?
) : TriFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        composeIn(p2 as Composer) {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val empty = Composer.Companion.Empty
            var rememberedHelper = composer.rememberedValue()
            // Only an Empty slot triggers the factory, so stateFactory runs once while this group
            // stays in composition, and later changes to it are not seen.
            if (rememberedHelper === empty) {
                // A factory result that is not a NotificationHelper throws ClassCastException
                // here.
                rememberedHelper = stateFactory() as NotificationHelper
                composer.updateRememberedValue(rememberedHelper)
            }
            // Despite its name, this value is the remembered NotificationHelper, shared by all six
            // cards.
            val settingsManager = rememberedHelper as NotificationHelper

            MyFlightsVariant(
                "Awaiting Departure",
                SampleFlights.awaitingDeparture,
                "MyFlight Reminder",
                "BA149 from LHR to LAX is scheduled to depart on Tue, 13 Feb 8:50 PM GMT",
                settingsManager,
                onAction,
                scope,
                composer,
                3462,
                0
            )

            MyFlightsVariant(
                "In Flight",
                SampleFlights.inFlight,
                "LAX Arrival Update",
                "BA149 will arrive 6m early at 7:59 AM PST on Wed, 14 Feb",
                settingsManager,
                onAction,
                scope,
                composer,
                3462,
                0
            )

            MyFlightsVariant(
                "Landed",
                SampleFlights.landed,
                "LAX Touch Down",
                "BA149 landed on the runway at 6:54 AM PST and is taxiing to the gate",
                settingsManager,
                onAction,
                scope,
                composer,
                3462,
                0
            )

            MyFlightsVariant(
                "Arrived",
                SampleFlights.arrived,
                "LAX Gate Arrival",
                "BA149 has reached the gate 5m late at 6:59 AM PST",
                settingsManager,
                onAction,
                scope,
                composer,
                3462,
                0
            )

            // Title and body are null here, and the two trailing integers differ from those of the
            // first four cards.
            MyFlightsVariant(
                "Diverted",
                SampleFlights.diverted,
                null,
                null,
                settingsManager,
                onAction,
                scope,
                composer,
                6,
                12
            )

            MyFlightsVariant(
                "Cancelled",
                SampleFlights.cancelled,
                null,
                null,
                settingsManager,
                onAction,
                scope,
                composer,
                6,
                12
            )

            // This is the second remembered slot, read after the helper's slot, and the two must
            // stay in this order. No key is checked, so the DismissAllAction is created once and
            // reused.
            var onClickFuture = composer.rememberedValue()
            if (onClickFuture === empty) {
                onClickFuture = DismissAllAction()
                composer.updateRememberedValue(onClickFuture)
            }

            settingRow(
                "Dismiss All", null, null, 0L, 0L, null, null, false,
                onClickFuture as () -> Unit, composer, 100663302, 254
            )
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }
}
