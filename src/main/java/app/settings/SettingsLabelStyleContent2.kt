/*
 * Lays out the label style screen in order: an info section, a divider, then an advanced section
 * titled in the themed title color. Two settings flows, USE_ENHANCED_LABELS and DISABLE_LABELS,
 * are collected as state. They are passed to GeneralSettingsSection as animateAircraftState and
 * screenTimeoutState. onEdit is passed on as onBack and onDismiss as onInfoClick.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.theme.ExtendedColorSchemeAccess
import app.ui2.sectionBlock
import app.ui2.divider
import kotlinx.coroutines.CoroutineScope

class SettingsLabelStyleContent2(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
    private val onEdit: () -> Unit,
    private val onDismiss: () -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int): Unit {
        composeIn(p2) {
        sectionBlock(
            content = { with(InfoSectionLambda(settings = settings, scope = scope)) { Content() } }
        )
        divider()
        // Both states are collected here, so a change to either setting recomposes this content
        // and reaches the section through the State objects it is given.
        val __useEnhancedLabelsPref = settings.getSetting(
            SettingsDataStoreManager.USE_ENHANCED_LABELS, true,
        ).collectAsState(initial = null) as State<Boolean>
        val __disableLabelsPref = settings.getSetting(
            SettingsDataStoreManager.DISABLE_LABELS, true,
        ).collectAsState(initial = null) as State<Boolean>
        // GeneralSettingsSection is built as a function object and invoked at once with this
        // column scope, the current composer and a changed value of 0.
        sectionBlock(
            title = stringResource(id = R.string.advanced),
            titleColor = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().titleColor,
            content = { GeneralSettingsSection(
                settings = settings,
                onBack = onEdit,
                onInfoClick = onDismiss,
                scope = scope,
                animateAircraftState = __useEnhancedLabelsPref,
                screenTimeoutState = __disableLabelsPref,
            )(this, currentComposer, 0) }
        )
        }
    }
}
