package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import dp.ScopedContentLambda

/**
 * Both cells share one clickable flag and one onClick, so tapping either cell runs the same
 * action.
 */
class FlightServiceRow(
    private val aircraft: AircraftPayload,
    private val clickable: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.dataCellRow(
            label = stringResource(R.string.service_type),
            value = aircraft.flight?.serviceType,
            clickable = clickable,
            onClick = onClick
        )
        // Seats become text only when present. A missing flight or seat count passes null.
        scope.dataCellRow(
            label = stringResource(R.string.seats),
            value = aircraft.flight?.seats?.toString(),
            clickable = clickable,
            onClick = onClick
        )
    }
}
