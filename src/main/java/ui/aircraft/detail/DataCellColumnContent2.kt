/*
 * Returns a column-scoped composable lambda that stacks two SurfaceButtons, each given null. The
 * first holds AirframeInfo, and the second holds EnginesAtcInfo with the highlight flag and
 * details handler.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AircraftPayload

fun DataCellColumnContent2(
    aircraft: AircraftPayload,
    highlighted: Boolean,
    onClickDetails: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    SurfaceButton(null) {
        AirframeInfo(aircraft)
    }
    SurfaceButton(null) {
        EnginesAtcInfo(aircraft, highlighted, onClickDetails)
    }
}
