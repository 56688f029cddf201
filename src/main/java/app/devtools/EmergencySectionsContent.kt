/*
 * Composes the body of a settings section with three tappable rows, Emergency, Featured Flight and
 * Santa, each wired to a notification action object. The compose runtime calls invoke with the
 * Composer as the second argument and change flags as the third. When shouldExecute returns false,
 * the whole group is skipped and the previous output stays. Each row's action is cached in the
 * composer's remembered slots and is rebuilt only when a value it captures changes, so a row keeps
 * the same click handler across recompositions.
 */
package app.devtools

import androidx.compose.runtime.Composer
import res.StringResources
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import kotlinx.coroutines.CoroutineScope
import app.settings.shouldExecute

class EmergencySectionsContent(
    val onAlert: () -> String,
    val scope: CoroutineScope
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            // Uses `or`, not `||`, so both change checks always run: each check reads its own
            // slot, and short-circuiting would shift later slots. changed compares by equality,
            // changedInstance by identity.
            val emergencyChanged = composer.changed(onAlert) or composer.changedInstance(scope)
            var onAlert2 = composer.rememberedValue()
            if (emergencyChanged || onAlert2 === Composer.Empty) {
                val lambda = EmergencyNotificationAction(onAlert, scope)
                composer.updateRememberedValue(lambda)
                onAlert2 = lambda
            }
            SettingsComponents.settingRow(
                "Emergency",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                onAlert2 as () -> Unit,
                composer,
                6,
                254
            )
            // The string is loaded during composition so that it can serve as a key of the
            // featured action below; a different string builds a new action.
            val featuredFlight = StringResources.load(
                composer,
                R.string.onboarding_featured_alert_message
            )
            val featuredChanged = composer.changed(featuredFlight) or
                composer.changed(onAlert) or
                composer.changedInstance(scope)
            var onAlert3 = composer.rememberedValue()
            if (featuredChanged || onAlert3 === Composer.Empty) {
                val action = FeaturedFlightsNotificationAction(
                    featuredFlight,
                    onAlert,
                    scope
                )
                composer.updateRememberedValue(action)
                onAlert3 = action
            }
            SettingsComponents.settingRow(
                "Featured Flight",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                onAlert3 as () -> Unit,
                composer,
                6,
                254
            )
            // Keyed on scope alone, because NotificationAction captures only the constant 0 and
            // the scope.
            val santaChanged = composer.changedInstance(scope)
            var santaAction = composer.rememberedValue()
            if (santaChanged || santaAction === Composer.Empty) {
                val action = NotificationAction(0, scope)
                composer.updateRememberedValue(action)
                santaAction = action
            }
            SettingsComponents.settingRow(
                "Santa",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                santaAction as () -> Unit,
                composer,
                6,
                254
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
