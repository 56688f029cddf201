package app.ui.filters2

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.filters.ui.FilterState
import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.ui.filters.screens.SaveFiltersCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The editor's save: stores the edited filter among [filters] (its ranges back in feet and knots
 * from the units current at save time, a blank name as [untitled]) and leaves the editor.
 */
class SaveFilterAction(
    private val scope: CoroutineScope,
    private val store: FiltersDataStoreManager,
    private val filters: List<Filter>,
    private val state: FilterState,
    private val navController: NavController,
    private val untitled: String,
    private val speedUnit: State<SpeedUnit>,
    private val altitudeUnit: State<AltitudeUnit>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { SaveFiltersCoroutine(store, filters, state, navController, untitled, speedUnit, altitudeUnit) }
    }
}
