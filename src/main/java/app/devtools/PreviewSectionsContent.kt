/*
 * Composes the top-level body of the internal previews screen. It starts with an 8 dp
 * OnboardingSection, then shows four titled section blocks, General, Custom Alerts, MyFlights and
 * Santa Tracker, separated by dividers. Each block's content is one of the sibling content
 * classes, built from this class's callbacks and scope. It is wrapped through create together with
 * a distinct integer key and the composer. onAlertsClick feeds the first three blocks,
 * onFlightClick reaches only MyFlights, and scope reaches all four.
 */
package app.devtools

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import app.settings.ComposeNodes.create as rememberComposableLambda
import androidx.compose.ui.Modifier
import app.layout.OnboardingSection
import app.ui2.SettingsComponents
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.api.models.MFFlight
import com.squareup.moshi.JsonAdapter
import app.settings.shouldExecute

class PreviewSectionsContent(
    val onAlertsClick: () -> String,
    val scope: CoroutineScope,
    val onFlightClick: () -> JsonAdapter<MFFlight>?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = p3 as Int
        // When shouldExecute returns false, no blocks or dividers are emitted, and skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            OnboardingSection.Content(
                Modifier.height(8.dp),
                composer
            )
            // The named arguments show the layout: the title, then colour and elevation left at
            // zero, then content, then the composer passed as lambda. The values 24624 and 13 go
            // through unchanged.
            SettingsComponents.sectionBlock(
                modifier = null,
                title = "General",
                titleColor = 0L,
                elevation = 0.0f,
                content = rememberComposableLambda(
                    225225411,
                    true,
                    EmergencySectionsContent(onAlertsClick, scope),
                    composer
                ),
                lambda = composer,
                i = 24624,
                i2 = 13
            )
            // Dividers sit only between blocks, giving three dividers for four blocks, so adding a
            // block means adding a divider before it.
            SettingsComponents.divider(
                modifier = null,
                lambda = composer,
                i = 0,
                i2 = 1
            )
            SettingsComponents.sectionBlock(
                modifier = null,
                title = "Custom Alerts",
                titleColor = 0L,
                elevation = 0.0f,
                content = rememberComposableLambda(
                    -447286406,
                    true,
                    NotificationSectionsContent(onAlertsClick, scope),
                    composer
                ),
                lambda = composer,
                i = 24624,
                i2 = 13
            )
            SettingsComponents.divider(
                modifier = null,
                lambda = composer,
                i = 0,
                i2 = 1
            )
            SettingsComponents.sectionBlock(
                modifier = null,
                title = "MyFlights",
                titleColor = 0L,
                elevation = 0.0f,
                content = rememberComposableLambda(
                    1062735419,
                    true,
                    NotificationPreviewsContent2(onAlertsClick, scope, onFlightClick),
                    composer
                ),
                lambda = composer,
                i = 24624,
                i2 = 13
            )
            SettingsComponents.divider(
                modifier = null,
                lambda = composer,
                i = 0,
                i2 = 1
            )
            SettingsComponents.sectionBlock(
                modifier = null,
                title = "Santa Tracker",
                titleColor = 0L,
                elevation = 0.0f,
                content = rememberComposableLambda(
                    -1722210052,
                    true,
                    FlightPreviewsContent(scope),
                    composer
                ),
                lambda = composer,
                i = 24624,
                i2 = 13
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
