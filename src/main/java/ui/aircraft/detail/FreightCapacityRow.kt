package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import dp.ScopedContentLambda

/**
 * Both cells share one clickable flag and one onClick, so either cell runs the same action.
 */
class FreightCapacityRow(
    private val aircraft: AircraftPayload,
    private val clickable: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.dataCellRow(
            label = stringResource(R.string.freight),
            value = aircraft.flight?.freightClass,
            clickable = clickable,
            onClick = onClick
        )
        // Capacity becomes text only when present. A missing flight or capacity passes null.
        scope.dataCellRow(
            label = stringResource(R.string.capacity),
            value = aircraft.flight?.freightCapacity?.toString(),
            clickable = clickable,
            onClick = onClick
        )
    }
}
