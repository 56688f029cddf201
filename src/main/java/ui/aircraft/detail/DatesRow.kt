/*
 * Fills a row with two date cells for the aircraft: first flight and registration. Each date is
 * formatted as day, month and year through UnitFormatUtils. A missing aircraft or date gives a
 * null subtitle. Both cells pass the enabled flag as locked and share the click handler.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * Implements the composable row-lambda type directly, so an instance can be passed wherever row
 * content is expected.
 */
internal class DatesRow(
    private val payload: AircraftPayload,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        rowScope.DataCell(
            stringResource(R.string.first_flight),
            subtitle = payload.aircraft?.firstFlightDate?.let { with(UnitFormatUtils) { it.formatDayMonthYear() } },
            locked = enabled,
            onClick = onClick
        )

        rowScope.DataCell(
            stringResource(R.string.registered_date),
            subtitle = payload.aircraft?.registeredDate?.let { with(UnitFormatUtils) { it.formatDayMonthYear() } },
            locked = enabled,
            onClick = onClick
        )
    }
}
