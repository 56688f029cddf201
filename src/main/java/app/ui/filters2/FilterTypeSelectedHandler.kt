/*
 * Handles the choice of a filter kind from a sheet. It calls setFilter with a new default filter
 * of the matching type, hides the sheet, and then scrolls the given ScrollState to the offset
 * stored for that kind's section.
 */
package app.ui.filters2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.filters.ui.AltitudeFilter
import app.filters.ui.CallsignFilter
import app.filters.ui.FilterKind
import app.filters.ui.FilterState
import app.filters.ui.RegistrationFilter
import app.filters.ui.SpeedFilter
import app.filters.ui.SquawkFilter
import filter.matcher.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FilterTypeSelectedHandler(
    private val viewModel: FilterState,
    private val coroutineScope: CoroutineScope,
    private val sheetVisibleState: MutableState<Boolean>,
    private val altitudeState: MutableFloatState,
    private val speedState: MutableFloatState,
    private val callsignState: MutableFloatState,
    private val registrationState: MutableFloatState,
    private val squawkState: MutableFloatState,
    private val sheetState: ScrollState,
) : (FilterKind) -> Unit {
    override operator fun invoke(type: FilterKind) {
        viewModel.apply {
            when (type) {
                FilterKind.Altitude -> setFilter(FilterType.Altitude, AltitudeFilter())
                FilterKind.Speed -> setFilter(FilterType.Speed, SpeedFilter())
                FilterKind.Callsign -> setFilter(FilterType.Callsign, CallsignFilter())
                FilterKind.Registration -> setFilter(FilterType.Registration, RegistrationFilter())
                FilterKind.Squawk -> setFilter(FilterType.Squawk, SquawkFilter())
            }
        }
        sheetVisibleState.value = false
        // Offsets are read at the moment the handler runs, so a section that has not yet stored
        // its position scrolls to whatever value its state holds.
        val offset = when (type) {
            FilterKind.Altitude -> altitudeState.floatValue
            FilterKind.Speed -> speedState.floatValue
            FilterKind.Callsign -> callsignState.floatValue
            FilterKind.Registration -> registrationState.floatValue
            FilterKind.Squawk -> squawkState.floatValue
        }
        // animateScrollTo suspends, so it runs in the given scope; the float offset is truncated,
        // so 412.7 scrolls to 412.
        coroutineScope.launch {
            sheetState.animateScrollTo(offset.toInt())
        }
    }
}
