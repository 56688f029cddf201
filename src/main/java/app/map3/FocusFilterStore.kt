package app.map3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import flightpath.FocusFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tips.AircraftCategory

// The settings, filters and tip state the focus filter row reads, under the names it calls them by.

/** The focus filter mask: the bits of the [FocusFilter]s shown alone on the map. */
fun SettingsDataStoreManager.focusFilterMask(): Flow<Long> = getFocusFiltersFlow()

/** The row's saved order: each focus filter used before, by name, the most recently active lowest. */
val SettingsDataStoreManager.filterOrder: Flow<Map<String, Long>>
    get() = focusFilterTimestampsFlow.map { lastActive ->
        FocusFilter.entries.mapNotNull { filter -> lastActive[filter.bit]?.let { filter.name to -it } }.toMap()
    }

/** Every stored setting by key name (the dismissed tips among them). */
fun SettingsDataStoreManager.preferences(): Flow<Map<String, Any>> = getDataStoreFlow()

/** Marks the tip [key] dismissed (or not). */
suspend fun SettingsDataStoreManager.setFlag(key: String, value: Boolean) = setDismissedFeatureTip(key, value)

fun <T> SettingsDataStoreManager.read(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)

/** Santa tracking is on: Santa's button shows outside its December days too. */
val SettingsDataStoreManager.Companion.SANTA_ENABLED: Preferences.Key<Boolean> get() = santaTrackingEnabled

val FiltersDataStoreManager.filters: Flow<List<com.dorvenia.planefinder.data.filters.models.Filter>> get() = filtersFlow

/** Turns every saved filter off. */
suspend fun FiltersDataStoreManager.disableAll() = resetFilterStore()

/** The tip that follows the interest the user picked at onboarding; null for none. */
@Composable
fun MainActivityViewModel.currentTip(): StateFlow<AircraftCategory?> = remember(this) {
    observeHomeSetting().map { AircraftCategory.forInterest(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
