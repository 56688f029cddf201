/*
 * Two-value direction for airport views: inverted swaps arrivals and departures, and label returns
 * the matching localized string.
 */
package com.dorvenia.planefinder.data.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

enum class AirportDirection {
    ARRIVALS,
    DEPARTURES;

    val inverted: AirportDirection
        get() {
            return when (this) {
                ARRIVALS -> DEPARTURES
                DEPARTURES -> ARRIVALS
            }
        }

    /**
     * Must be called from a composable, since stringResource reads resources from the current
     * composition.
     */
    @Composable
    fun label(): String {
        return when (this) {
            ARRIVALS -> stringResource(id = R.string.arrivals)
            DEPARTURES -> stringResource(id = R.string.departures)
        }
    }

    companion object
}
