/*
 * Draws five map preview setting rows, three for 3D and two for Map Focus, each calling
 * onPreviewAction through its own callback object. Every callback is built once, stored in the
 * composer's remembered slots and rebuilt only when onPreviewAction changes. The rows therefore
 * keep the same instance across recompositions. When shouldExecute rejects the changed flags, the
 * whole group is skipped.
 */
package app.devtools

import app.map.FlightCallback
import app.map.ResetCallback
import app.map.SubscriberCallback
import app.navigation.PreviewLauncher
import androidx.compose.runtime.Composer as UiComposer
import app.ui2.SettingsComponents.settingRow
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

class MapPreviewsContent(
    val onPreviewAction: (Any?, Any?) -> Any?,
) : TriFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        composeIn(p2 as Composer) {
        val composer = p2 as UiComposer
        val changed = p3 as Int
        // Example: changed = 16 gives 16 under the mask, so the second argument is false; changed
        // = 0 gives 0, which differs from 16.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val empty = UiComposer.Companion.Empty
            // Each callback is rebuilt only when the action changes or nothing is remembered yet
            val newSubscriberChanged = composer.changed(onPreviewAction)
            var newSubscriber = composer.rememberedValue()
            // The Empty check covers a slot that was never written, and a changed action replaces
            // the old callback.
            if (newSubscriberChanged || newSubscriber === empty) {
                newSubscriber = ResetCallback(1, onPreviewAction)
                composer.updateRememberedValue(newSubscriber)
            }
            settingRow(
                "3D (new subscriber)", null, null, 0L, 0L, null, null, false,
                newSubscriber as () -> Unit, composer, 6, 254
            )
            // The changed and remembered calls take composer slots in order, so the five blocks
            // must run in the same sequence every time. Moving or removing one would hand later
            // blocks the wrong stored callback.
            val previousSubscriberChanged = composer.changed(onPreviewAction)
            var previousSubscriber = composer.rememberedValue()
            if (previousSubscriberChanged || previousSubscriber === empty) {
                previousSubscriber = SubscriberCallback(1, onPreviewAction)
                composer.updateRememberedValue(previousSubscriber)
            }
            settingRow(
                "3D (previous subscriber)", null, null, 0L, 0L, null, null, false,
                previousSubscriber as () -> Unit, composer, 6, 254
            )
            val billingUnavailableChanged = composer.changed(onPreviewAction)
            var billingUnavailable = composer.rememberedValue()
            if (billingUnavailableChanged || billingUnavailable === empty) {
                // Like the other four, this object is cast to () -> Unit below, so a class that
                // does not implement it fails with ClassCastException at that cast.
                billingUnavailable = ExploreViewModel(0, onPreviewAction)
                composer.updateRememberedValue(billingUnavailable)
            }
            settingRow(
                "3D (billing unavailable)", null, null, 0L, 0L, null, null, false,
                billingUnavailable as () -> Unit, composer, 6, 254
            )
            val focusNewSubscriberChanged = composer.changed(onPreviewAction)
            var focusNewSubscriber = composer.rememberedValue()
            if (focusNewSubscriberChanged || focusNewSubscriber === empty) {
                focusNewSubscriber = FlightCallback(1, onPreviewAction)
                composer.updateRememberedValue(focusNewSubscriber)
            }
            settingRow(
                "Map Focus (new subscriber)", null, null, 0L, 0L, null, null, false,
                focusNewSubscriber as () -> Unit, composer, 6, 254
            )
            val focusPreviousSubscriberChanged = composer.changed(onPreviewAction)
            var focusPreviousSubscriber = composer.rememberedValue()
            if (focusPreviousSubscriberChanged || focusPreviousSubscriber === empty) {
                focusPreviousSubscriber = PreviewLauncher(1, onPreviewAction)
                composer.updateRememberedValue(focusPreviousSubscriber)
            }
            // Every row passes settingRow the same fixed arguments; only the label and the
            // callback change.
            settingRow(
                "Map Focus (previous subscriber)", null, null, 0L, 0L, null, null, false,
                focusPreviousSubscriber as () -> Unit, composer, 6, 254
            )
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }

}
