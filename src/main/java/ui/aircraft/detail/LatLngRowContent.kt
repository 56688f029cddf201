/*
 * Fills a row with two DataCell entries showing the latitude and longitude held in the given
 * state, each formatted with UnitFormatUtils.fourDecimalFormat.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils

@Composable
fun RowScope.LatLngRowContent(latLngState: MutableState<LatLng>) {
    val decimalFormat = UnitFormatUtils.fourDecimalFormat
    // Reading latLngState.value during composition makes the row recompose whenever a new LatLng
    // is set.
    DataCell(
        stringResource(R.string.latitude),
        decimalFormat.format(latLngState.value.latitude)
    )
    DataCell(
        stringResource(R.string.longitude),
        decimalFormat.format(latLngState.value.longitude)
    )
}
