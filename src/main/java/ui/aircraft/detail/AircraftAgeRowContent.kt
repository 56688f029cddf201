/*
 * Fills a row with two data cells about the aircraft's age: its formatted age and its rollout date
 * as day, month and year. Both cells pass the enabled flag as their locked argument and share one
 * click handler. A missing aircraft or a missing date yields a null subtitle.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui2.ScopedContentLambda
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.utils.UnitFormatUtils

internal class AircraftAgeRowContent(
    private val payload: AircraftPayload,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(rowScope: RowScope) {
        rowScope.DataCell(
            stringResource(R.string.age),
            subtitle = payload.aircraft?.formatAge(),
            locked = enabled,
            onClick = onClick
        )

        // The date formatter is an extension brought into scope with with(UnitFormatUtils).
        rowScope.DataCell(
            stringResource(R.string.rollout_date),
            subtitle = payload.aircraft?.rolloutDate?.let { with(UnitFormatUtils) { it.formatDayMonthYear() } },
            locked = enabled,
            onClick = onClick
        )
    }
}
