/*
 * Saves the filter being edited and then leaves the screen. It takes the current filter from the
 * state and uses filterName when the title is blank. It then converts every altitude and speed
 * range from the units chosen in settings into feet and knots, upserts the filter into the given
 * list, persists the whole list and navigates up. navigateUp runs only after saveFilters returns,
 * so if saving throws, the user stays on the screen.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

import app.filters.ui.FilterState
import app.filters.ui.upsertFilter

import app.filters2.FiltersDataStoreManager

suspend fun SaveFiltersCoroutine(
    dataStoreManager: FiltersDataStoreManager,
    filters: List<Filter>,
    state: FilterState,
    navController: NavController,
    filterName: String,
    speedUnit: State<SpeedUnit>,
    altitudeUnit: State<AltitudeUnit>,
) {
    val currentFilter = state.current()
    // Both an empty title and a whitespace-only title, such as "  ", fall back to filterName.
    val title = currentFilter.title.ifBlank { filterName }
    val baseFilter = currentFilter.copy(title = title)
    // The units are read once when the call is made, and every min and max value below is
    // converted from those units.
    val speed = speedUnit.value
    val altitude = altitudeUnit.value
    // Stored filters always use feet and knots
    val normalizedFilter = baseFilter.copy(
        altitudeRule = baseFilter.altitudeRule?.copy(
            values = baseFilter.altitudeRule.values.map { value ->
                value.copy(
                    minValue = UnitFormatUtils.convertAltitude(
                        altitude = value.minValue,
                        from = altitude,
                        to = AltitudeUnit.FEET,
                    ),
                    maxValue = UnitFormatUtils.convertAltitude(
                        altitude = value.maxValue,
                        from = altitude,
                        to = AltitudeUnit.FEET,
                    ),
                )
            },
        ),
        speedRule = baseFilter.speedRule?.copy(
            values = baseFilter.speedRule.values.map { value ->
                value.copy(
                    minValue = UnitFormatUtils.convertSpeed(
                        speed = value.minValue,
                        from = speed,
                        to = SpeedUnit.KNOTS,
                    ),
                    maxValue = UnitFormatUtils.convertSpeed(
                        speed = value.maxValue,
                        from = speed,
                        to = SpeedUnit.KNOTS,
                    ),
                )
            },
        ),
    )
    // Upserts into the list that was passed in, and the result replaces the whole saved list.
    val upserted = upsertFilter(filters, normalizedFilter)
    dataStoreManager.saveFilters(upserted)
    navController.navigateUp()
}
