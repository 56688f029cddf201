/*
 * Adds two cells to a row for one aircraft: its delivery date and its construction number. Both
 * cells get the same click handler and are locked whenever `compact` is true.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.ui2.ScopedContentLambda

class AircraftRowContent(
    val aircraft: AircraftPayload,
    val compact: Boolean,
    val onClick: () -> Unit
): ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val delivered = stringResource(R.string.delivered)
        val aircraftInformation = aircraft.aircraft
        // This is null when the payload has no aircraft details or no delivery date, and the null
        // is passed on as the cell's subtitle. The `with` block brings UnitFormatUtils' member
        // extension `formatDayMonthYear` into scope.
        val deliveredDate = aircraftInformation?.deliveredDate?.let {
            with(UnitFormatUtils) { it.formatDayMonthYear() }
        }
        rowScope.DataCell(
            label = delivered,
            subtitle = deliveredDate,
            locked = compact,
            onClick = onClick
        )
        val constructionNumber = stringResource(R.string.construction_number)
        rowScope.DataCell(
            label = constructionNumber,
            subtitle = aircraft.aircraft?.constructionNumber,
            locked = compact,
            onClick = onClick
        )
    }
}
