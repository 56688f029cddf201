/*
 * Lays out the general settings group in a fixed order: notification summary, a units item whose
 * description lists the four measurement names, an animate aircraft switch, a screen timeout
 * switch and the push reset item. The two switch positions are read from State objects passed in,
 * so a change to either recomposes this content. Each click or toggle callback is kept in the
 * composer's remembered slots and rebuilt only when the values it captures change.
 */
package app.settings

import account.ItemPickerContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.settings.ScopedContent
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.NotificationSummaryItem
import com.dorvenia.planefinder.ui.settings.ResetPushItem
import kotlinx.coroutines.CoroutineScope
import res.StringResources

class GeneralSettingsSection(
    private val settings: SettingsDataStoreManager,
    private val onBack: () -> Unit,
    private val onInfoClick: () -> Unit,
    private val scope: CoroutineScope,
    private val animateAircraftState: State<Boolean>,
    private val screenTimeoutState: State<Boolean>,
) : ScopedContent {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        i: Int,
    ) {
        composeIn(composer) {
        val settings = this.settings
        NotificationSummaryItem(settings, onBack)

        val title = StringResources.getString(composer, R.string.units_measurements_title)
        val string = StringResources.getString(composer, R.string.speed)
        val string2 = StringResources.getString(composer, R.string.altitude)
        val string3 = StringResources.getString(composer, R.string.distance)
        val string4 = StringResources.getString(composer, R.string.temperature)
        // The four labels are joined with a comma and a space, so labels A, B, C and D give "A, B,
        // C, D".
        val description =
            string + ", " + string2 + ", " + string3 +
                ", " +
                string4

        val onInfoClick = onInfoClick
        // rememberedValue hands out slots in call order, so the three remembered callbacks must
        // keep this order and count on every pass or they would read each other's objects.
        val infoClickChanged = composer.changed(onInfoClick)
        var onClick = composer.rememberedValue()
        // A new info callback is built when onInfoClick is a different value, or on first
        // composition when the slot still holds Composer.Empty.
        if (infoClickChanged || onClick == Composer.Empty) {
            onClick = CallbackLambda(0, onInfoClick)
            composer.updateRememberedValue(onClick)
        }

        SettingsComponents.SettingsItem(
            title,
            null,
            null,
            0L,
            0L,
            description,
            null,
            false,
            onClick as () -> Unit,
            composer,
            0,
            222,
        )
        val title2 = StringResources.getString(composer, R.string.animate_aircraft)
        val description2 = StringResources.getString(composer, R.string.animate_aircraft_description)
        val animateAircraft = this.animateAircraftState.value
        val scope = this.scope
        // The toggle captures both scope and settings, so a new instance of either replaces it.
        val animateChanged = composer.changedInstance(scope) or composer.changedInstance(settings)
        var onAnimateChange = composer.rememberedValue()
        if (animateChanged || onAnimateChange == Composer.Empty) {
            onAnimateChange = AnimateAircraftToggle(settings, scope)
            composer.updateRememberedValue(onAnimateChange)
        }
        ItemPickerContent.SwitchRow(
            title2,
            null,
            description2,
            animateAircraft,
            onAnimateChange as (Boolean) -> Unit,
            composer,
            0,
            10,
        )
        val title3 = StringResources.getString(composer, R.string.screen_timeout)
        val description3 = StringResources.getString(composer, R.string.screen_timeout_description)
        val screenTimeout = this.screenTimeoutState.value
        // Same rebuild rule as the animate toggle, since this callback also captures scope and
        // settings.
        val timeoutChanged = composer.changedInstance(scope) or composer.changedInstance(settings)
        var onTimeoutChange = composer.rememberedValue()
        if (timeoutChanged || onTimeoutChange == Composer.Empty) {
            onTimeoutChange = ScopedSettingsLambda(0, scope, settings)
            composer.updateRememberedValue(onTimeoutChange)
        }
        ItemPickerContent.SwitchRow(
            title3,
            null,
            description3,
            screenTimeout,
            onTimeoutChange as (Boolean) -> Unit,
            composer,
            0,
            10,
        )
        // The push reset item gets only the scope, not the settings manager.
        ResetPushItem(scope)
        }
    }
}
