/*
 * Fills a row scope with two data cells for the registration and the ICAO type code, both read
 * from the payload's nested aircraft record.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.ui2.ScopedContentLambda

class AircraftIdentityRow(private val aircraft: AircraftPayload) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        // Each subtitle stays null when the nested aircraft record is absent.
        scope.DataCell(
            label = stringResource(R.string.registration),
            subtitle = aircraft.aircraft?.registration
        )
        scope.DataCell(
            label = stringResource(R.string.icao_type_code),
            subtitle = aircraft.aircraft?.typeCode
        )
    }
}
