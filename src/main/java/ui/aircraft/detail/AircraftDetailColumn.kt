/*
 * Stacks the flight-data rows in a column: origin, altitude rate, speed, heading and attitude.
 * Each row is placed through contentColumn with a null first argument. Every row except the origin
 * row shares the enabled flag and the click handler.
 */
package ui.aircraft.detail

import app.aircraft.Aircraft
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import app.ui2.ScopedContentLambda

/**
 * settings carries the altitude unit, which goes to the altitude rate cell. prefs carries the
 * speed unit, which goes to the speed row.
 */
internal class AircraftDetailColumn(
    private val payload: AircraftPayload,
    private val state: Aircraft,
    private val settings: AltitudeUnit,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val prefs: SpeedUnit
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The origin row takes the aircraft state instead of the enabled flag and click handler.
        contentColumn(null, OriginRow(payload, state))

        contentColumn(
            null,
            AltitudeRateCell(
                payload,
                settings,
                enabled,
                onClick
            )
        )

        contentColumn(
            null,
            SpeedCellRow(
                payload,
                prefs,
                enabled,
                onClick
            )
        )

        contentColumn(null, HeadingCellRow(payload, enabled, onClick))

        contentColumn(null, AttitudeCellRow(payload, enabled, onClick))
    }
}
