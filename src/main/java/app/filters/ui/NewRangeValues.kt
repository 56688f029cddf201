package app.filters.ui

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue

/** Adds an empty altitude range at the top of the altitude rule, marked as new. */
class AltitudeFilterState : (FilterState) -> Unit {
    override fun invoke(state: FilterState) {
        state.altitudes.add(0, FilterRangeValue(minValue = null, maxValue = null).apply { idGenerated = true })
    }
}

/** Adds an empty speed range at the top of the speed rule, marked as new. */
class SpeedFilterState : (FilterState) -> Unit {
    override fun invoke(state: FilterState) {
        state.speeds.add(0, FilterRangeValue(minValue = null, maxValue = null).apply { idGenerated = true })
    }
}
