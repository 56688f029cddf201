/*
 * Adds two data cells to a row for the flight's freight class and freight capacity, each locked by
 * the clickable flag.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.ui2.ScopedContentLambda

class FreightCapacityRow(
    private val aircraft: AircraftPayload,
    private val clickable: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.DataCell(
            label = stringResource(R.string.freight),
            subtitle = aircraft.flight?.freightClass,
            locked = clickable,
            onClick = onClick
        )
        // The safe call before toString keeps the subtitle null when data is absent, while a
        // capacity of 120 becomes "120".
        scope.DataCell(
            label = stringResource(R.string.capacity),
            subtitle = aircraft.flight?.freightCapacity?.toString(),
            locked = clickable,
            onClick = onClick
        )
    }
}
