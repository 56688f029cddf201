package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.aircraft.Aircraft
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** One row of data cells (DataCellRow) under the name the detail columns call it by. */
@Composable
fun contentColumn(modifier: Modifier?, content: @Composable RowScope.() -> Unit) =
    DataCellRow(modifier ?: Modifier, content)

/** Callsign and route origin of the live aircraft; never locked. */
fun OriginRow(payload: AircraftPayload, aircraft: Aircraft): @Composable RowScope.() -> Unit = {
    DataCell(stringResource(R.string.callsign), aircraft.callsign.ifEmpty { payload.telemetry?.callsign })
    DataCell(stringResource(R.string.origin), aircraft.originCode)
}

/** Indicated and true air speed in the chosen unit; locked cells share [onClick]. */
fun SpeedCellRow(payload: AircraftPayload, unit: SpeedUnit, locked: Boolean, onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    DataCell(stringResource(R.string.indicated_air_speed), UnitFormatUtils.formatSpeed(payload.telemetry?.indicatedAirSpeed, unit), locked = locked, onClick = onClick)
    DataCell(stringResource(R.string.true_air_speed), UnitFormatUtils.formatSpeed(payload.telemetry?.trueAirSpeed, unit), locked = locked, onClick = onClick)
}

/** Magnetic and target heading; locked cells share [onClick]. */
fun HeadingCellRow(payload: AircraftPayload, locked: Boolean, onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    DataCell(stringResource(R.string.magnetic_heading), UnitFormatUtils.formatHeading(payload.telemetry?.magneticHeading), locked = locked, onClick = onClick)
    DataCell(stringResource(R.string.target_heading), UnitFormatUtils.formatHeading(payload.telemetry?.targetHeading), locked = locked, onClick = onClick)
}

/** Roll angle and Mach number; locked cells share [onClick]. */
fun AttitudeCellRow(payload: AircraftPayload, locked: Boolean, onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    DataCell(stringResource(R.string.roll_angle), UnitFormatUtils.formatHeading(payload.telemetry?.rollAngle), locked = locked, onClick = onClick)
    DataCell(stringResource(R.string.mach), payload.telemetry?.mach?.let { UnitFormatUtils.fourDecimalFormat.format(it).take(5) }, locked = locked, onClick = onClick)
}
