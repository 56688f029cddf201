package app.devtools

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Reset Map Focus Sorting": runs the focus filters' one-time reset again (no filter selected, the
 * last-used order forgotten) by clearing the flag that marks it done.
 */
class ResetFocusSortingAction(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            settings.setDismissedFeatureTip("restricted_focus_filter_migration", false)
            settings.migrateRestrictedFocusFilters()
        }
    }
}
