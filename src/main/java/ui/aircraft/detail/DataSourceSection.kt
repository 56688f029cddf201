package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.theme.ExtendedColorSchemeAccess
import app.theme.withSemiBoldWeight
import com.dorvenia.planefinder.R
import kotlinx.coroutines.delay

/**
 * Card section naming where the aircraft's position data comes from; onAction is passed on
 * unchanged as the data column's toggle callback.
 */
class DataSourceSection(
    val aircraft: Aircraft,
    val watching: Boolean,
    val expanded: Boolean,
    val onAction: Function1<Boolean, Unit>
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Maps the aircraft's data source code to a display name and description
        val (sourceName, description) =
            when (aircraft.dataSource) {
                0L -> "ADS-B" to stringResource(R.string.data_source_desc_adsb)
                1L -> "MLAT" to stringResource(R.string.data_source_desc_mlat)
                // Two source codes, 11 and 21, share the FLARM label and description.
                11L, 21L ->
                    "FLARM" to stringResource(R.string.data_source_desc_flarm)
                22L -> "PilotAware" to stringResource(R.string.data_source_desc_pilotaware)
                23L -> "UAT 978Mhz" to stringResource(R.string.data_source_desc_uat)
                12L -> "FAA" to stringResource(R.string.data_source_desc_faa)
                50L ->
                    stringResource(R.string.satellite) to
                        stringResource(R.string.data_source_desc_satellite)
                80L ->
                    stringResource(R.string.estimation) to
                        stringResource(R.string.data_source_desc_estimated)
                98L -> "Magical ADS-B" to stringResource(R.string.data_source_desc_santa)
                else ->
                    stringResource(R.string.unknown) to
                        stringResource(R.string.data_source_desc_unknown)
            }

        // Created once and not keyed, so the state survives recomposition and changes only through
        // the effect below.
        val positionState = remember { mutableStateOf(aircraft.position) }
        // While watching, refresh the interpolated position every 250 ms
        LaunchedEffect(aircraft, aircraft.posUpdateTime, watching) {
            // The effect restarts when the aircraft, posUpdateTime or watching changes, so each new
            // update or watch toggle cancels the old loop; with watching false it only takes the
            // current position and exits.
            positionState.value = aircraft.position
            while (watching) {
                // Interpolate first, so the state receives the freshly computed position rather
                // than the previous one.
                aircraft.updateInterpolatedPosition()
                positionState.value = aircraft.position
                delay(250L)
            }
        }

        Text(
            text = stringResource(R.string.tracked_via_fmt, sourceName),
            modifier = Modifier.padding(bottom = 2.dp),
            style = MaterialTheme.typography.titleLarge.withSemiBoldWeight(),
        )
        Text(
            text = description,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )

        DataCellColumn(
            modifier = Modifier.padding(top = 12.dp),
            content = {
                DataColumnContent(
                    aircraft = aircraft,
                    highlighted = expanded,
                    onLockToggle = onAction,
                    state = positionState,
                )
            },
        )
    }
}
