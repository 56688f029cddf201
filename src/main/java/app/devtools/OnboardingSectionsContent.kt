/*
 * Composes a settings section with five onboarding launch rows and one interest tip button per
 * aircraft category. Each row's click handler is a small action object built around onSelect. It
 * is stored in the composer's remembered slots and rebuilt only when onSelect changes. The rows
 * differ in which action class and integer argument they use. The tip buttons receive onDismiss
 * directly, without caching, and when shouldExecute returns false the group is skipped and nothing
 * below runs.
 */
package app.devtools

import androidx.compose.runtime.Composer
import ui.aircraft.detail.BooleanAction
import app.callbacks.OnboardingDefaultAction
import app.categories.AircraftCategory
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.ui.settings.internal.InterestTipButton
import app.settings.shouldExecute

class OnboardingSectionsContent(
    val onDismiss: () -> Unit,
    val onSelect: Function2<*, *, *>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            // Remembered slots are read by position, so these read-check-update steps must stay in
            // the same order on every composition. Moving a row, or making one conditional, would
            // hand a row another row's cached action.
            val defaultChanged = composer.changed(onSelect)
            var onSelect2 = composer.rememberedValue()
            if (defaultChanged || onSelect2 === Composer.Empty) {
                // Rows differ only in the action class and the integer paired with onSelect: 1
                // here, 0 for no personalisation and 2 for with personalisation.
                val lambda = OnboardingDefaultAction(1, onSelect)
                composer.updateRememberedValue(lambda)
                onSelect2 = lambda
            }
            // Every row uses the same fixed arguments apart from the title and click handler; 6
            // and 254 are passed through to settingRow unchanged.
            SettingsComponents.settingRow(
                title = "Onboarding (system default)",
                subtitle = null,
                trailing = null,
                titleColor = 0L,
                subtitleColor = 0L,
                leadingAsset = null,
                leadingIcon = null,
                enabled = false,
                onTrailingClick = onSelect2 as () -> Unit,
                lambda = composer,
                i = 6,
                i2 = 254
            )
            val noPersonalisationChanged = composer.changed(onSelect)
            var lambda2 = composer.rememberedValue()
            if (noPersonalisationChanged || lambda2 === Composer.Empty) {
                val action = CallbackAction(0, onSelect)
                composer.updateRememberedValue(action)
                lambda2 = action
            }
            SettingsComponents.settingRow(
                "Onboarding (no personalisation)",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                lambda2 as () -> Unit,
                composer,
                6,
                254
            )
            val personalisationChanged = composer.changed(onSelect)
            var lambda3 = composer.rememberedValue()
            if (personalisationChanged || lambda3 === Composer.Empty) {
                val action = BooleanAction(2, onSelect)
                composer.updateRememberedValue(action)
                lambda3 = action
            }
            SettingsComponents.settingRow(
                "Onboarding (with personalisation)",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                lambda3 as () -> Unit,
                composer,
                6,
                254
            )
            val usChanged = composer.changed(onSelect)
            var lambda4 = composer.rememberedValue()
            if (usChanged || lambda4 === Composer.Empty) {
                // The argument order flips for this row and the next: onSelect comes first and 0
                // second.
                val action = RegionAircraftAction(onSelect, 0)
                composer.updateRememberedValue(action)
                lambda4 = action
            }
            SettingsComponents.settingRow(
                "Onboarding (us)",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                lambda4 as () -> Unit,
                composer,
                6,
                254
            )
            val auChanged = composer.changed(onSelect)
            var lambda5 = composer.rememberedValue()
            if (auChanged || lambda5 === Composer.Empty) {
                val action = TimelineAircraftAction(onSelect, 0)
                composer.updateRememberedValue(action)
                lambda5 = action
            }
            SettingsComponents.settingRow(
                "Onboarding (au)",
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                lambda5 as () -> Unit,
                composer,
                6,
                254
            )
            // Emits one InterestTipButton per enum entry, in declaration order. The entry count is
            // fixed at runtime, so the group layout stays stable between compositions.
            AircraftCategory.entries.forEach { tip ->
                InterestTipButton(tip, onDismiss, null, null, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
