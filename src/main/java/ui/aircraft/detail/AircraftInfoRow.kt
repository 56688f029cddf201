/*
 * Shows one data cell in a row scope, labelled with the line-number string resource and holding
 * the line number of the payload's nested aircraft record. The expanded flag is passed as the
 * cell's locked state, and the click callback is passed through unchanged.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui2.ScopedContentLambda
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload

class AircraftInfoRow(
    val aircraft: AircraftPayload,
    val expanded: Boolean,
    val onClick: () -> Unit,
) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
            val label = stringResource(R.string.line_number)
            val information = aircraft.aircraft
            // lineNumber is null when aircraft.aircraft is null.
            scope.DataCell(
                label,
                information?.lineNumber,
                locked = expanded,
                onClick = onClick,
            )
    }
}
