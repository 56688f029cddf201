/*
 * Sets the text state to the flight's lookup value for the current phase, reading the phase once
 * per call.
 */
package app.myflights

import androidx.compose.runtime.MutableState
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.api.models.MFFlight

public suspend fun FlightTitleEffect(
    activeFlight: MFFlight,
    lookupValue: MutableState<FlightPhase>, txt: MutableState<String?>
) {
    txt.value = activeFlight.fetchLookupValue(lookupValue.value)
}
