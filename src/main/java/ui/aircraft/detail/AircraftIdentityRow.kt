package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import dp.ScopedContentLambda

/**
 * When the payload has no aircraft, both cells receive a null value.
 */
class AircraftIdentityRow(private val aircraft: AircraftPayload) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.dataCellRow(
            label = stringResource(R.string.registration),
            value = aircraft.aircraft?.registration
        )
        scope.dataCellRow(
            label = stringResource(R.string.icao_type_code),
            value = aircraft.aircraft?.typeCode
        )
    }
}
