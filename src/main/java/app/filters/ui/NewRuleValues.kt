package app.filters.ui

import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterUpdate

// The edits the editor's rule menu makes for a rule typed in place (FilterTypeSelectedHandler):
// an empty value first in the rule, for the user to fill in.
fun FilterState.AltitudeFilter(): () -> Unit = { AltitudeFilterState()(this) }

fun FilterState.SpeedFilter(): () -> Unit = { SpeedFilterState()(this) }

fun FilterState.CallsignFilter(): () -> Unit = { FilterUpdate(0)(this) }

fun FilterState.RegistrationFilter(): () -> Unit = { registrations.add(0, FilterStringValue(value = "")) }

fun FilterState.SquawkFilter(): () -> Unit = { FilterLambda(0)(this) }
