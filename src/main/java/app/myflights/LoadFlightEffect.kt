/*
 * Looks up a saved flight by id, stores the result in state, and reports when no flight matched.
 */
package app.myflights

import androidx.compose.runtime.MutableState
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.api.models.MFFlight

public suspend fun LoadFlightEffect(
    model: MyFlightsStore, value: String,
    activeFlight: MutableState<MFFlight?>,
    onNotFound: () -> Unit
) {
    activeFlight.value = model.findFlightById(value)
    // The state is written first, so on a miss observers already see null before onNotFound runs.
    if (activeFlight.value == null) {
        onNotFound()
    }
}
