/*
 * Renders a settings section inside a column scope: an emergencies switch, a divider, a
 * featured-flights switch, another divider, then a navigation row that opens advanced settings.
 * Each switch receives its own click callback. The advanced-settings action is kept in the
 * composition and rebuilt only when the captured context changes.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.R
import app.ui2.SettingsComponents
import app.settings.ScopedContent as ScopedContentLambda
import res.StringResources
import app.settings.SettingsRows

class InfoSectionContent2(@JvmField val enabled: Boolean, @JvmField val emergencyAllowed: Boolean, @JvmField val onEmergencyClick: Function1<*, *>, @JvmField val featuredAllowed: Boolean, @JvmField val onFeaturedClick: Function1<*, *>, @JvmField val context: Context) : ScopedContentLambda {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // When the masked flags equal 16, the scope reports no change and the composer may skip,
        // keeping the rows from the last pass.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            val emergencyTitle = StringResources.stringResource(composer, R.string.emergencies)
            val emergencyDesc = StringResources.stringResource(composer, R.string.emergencies_description)
            // The state passed is the conjunction of the flags, e.g. enabled=true with
            // emergencyAllowed=false passes false.
            SettingsComponents.switchRow(emergencyTitle, null, emergencyDesc, enabled && emergencyAllowed, onEmergencyClick, composer, 0, 10)
            SettingsRows.divider(null, composer, 0, 1)
            SettingsComponents.switchRow(StringResources.stringResource(composer, R.string.featured_flights), null, StringResources.stringResource(composer, R.string.featured_flights_description), enabled && featuredAllowed, onFeaturedClick, composer, 0, 10)
            SettingsRows.divider(null, composer, 0, 1)
            val advancedTitle = StringResources.stringResource(composer, R.string.advanced_settings)
            val context = this.context
            val contextChanged = composer.changedInstance(context)
            var onAdvancedClick = composer.rememberedValue()
            // The action is rebuilt on the first composition, when nothing is remembered, or when
            // a different context instance arrives, so the row never keeps an action built from an
            // old context.
            if (contextChanged || onAdvancedClick == Composer.Empty) {
                onAdvancedClick = OpenAdvancedSettingsAction(0, context)
                composer.updateRememberedValue(onAdvancedClick)
            }
            SettingsRows.navigationRow(advancedTitle, null, null, 0L, 0L, null, null, false, onAdvancedClick as Function0<*>, composer, 0, 254)
        }
        else composer.skipToGroupEnd()
        return Unit
    }
}
