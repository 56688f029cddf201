package app.filters2

import android.content.Context
import app.aircraft.Aircraft
import app.auth.Feature
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import filter.matcher.FilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The names MarkerFilterController reads its inputs by.

typealias MarkerVisibility = markerfilter.MarkerVisibility

/** The map layer switches (gliders, ground stations, ground traffic, vehicles). */
val SettingsDataStoreManager.filterState: Flow<FilterState>
    get() = mapLayersFlow.map { layers ->
        FilterState(layers["gliders"] != false, layers["stations"] != false, layers["traffic"] != false, layers["vehicles"] != false)
    }

/** The selected focus filters (FocusFilter bits); 0 while none is selected. */
val SettingsDataStoreManager.pendingUpdate: Flow<Int>
    get() = getFocusFiltersFlow().map { it.toInt() }

/** Whether the aircraft's class is one of the selected focus filters [focusFilters]. */
fun Aircraft.isWithin(focusFilters: Int): Boolean = aircraftClass and focusFilters != 0

fun SessionDataStoreManager.Companion.getOrCreate(context: Context): SessionDataStoreManager = getInstance(context)

/** The session, which decides whether the stored filters apply. */
val SessionDataStoreManager.settings: Flow<AuthState> get() = getAuthState()

/** Stored filters apply only for a session with the FILTERS feature. */
val AuthState.filterEnabled: Boolean get() = hasFeature(Feature.FILTERS)
