/*
 * Shows a row of three live stats for the chosen aircraft: speed, altitude and course, each drawn
 * as a tinted icon next to a value. PreviewStats builds the row and hands each value's Text to
 * PreviewStatItem, which lays out the icon and the content in a centred cell. When no aircraft is
 * given, the cells are made fully transparent rather than removed, so the bar keeps its height and
 * spacing.
 */
package app.aircraft.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit

@Composable
fun PreviewStats(
    aircraft: Aircraft?,
    altitudeUnit: AltitudeUnit,
    speedUnit: SpeedUnit,
    modifier: Modifier = Modifier
) {
    val textStyle = MaterialTheme.typography.titleMedium

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Alpha 0 hides the cell but keeps its space, so a null aircraft leaves an invisible row
        // of the same size instead of collapsing it.
        PreviewStatItem(
            iconRes = R.drawable.ic_preview_speed,
            label = stringResource(R.string.speed),
            modifier = Modifier.alpha(if (aircraft != null) 1f else 0f)
        ) {
            Text(
                text = if (aircraft?.speed != null) "${
                    aircraft.formattedSpeed(speedUnit).split("\n")[0]
                }" else "",
                style = textStyle,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary
            )
        }

        PreviewStatItem(
            iconRes = R.drawable.ic_preview_altitude,
            label = stringResource(R.string.altitude),
            modifier = Modifier.alpha(if (aircraft != null) 1f else 0f)
        ) {
            Text(
                text = if (aircraft?.altitude != null) "${
                    aircraft.formattedAltitude(altitudeUnit).split("\n")[0]
                }" else "",
                style = textStyle,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary
            )
        }

        PreviewStatItem(
            iconRes = R.drawable.ic_preview_course,
            label = stringResource(R.string.course),
            modifier = Modifier.alpha(if (aircraft != null) 1f else 0f)
        ) {
            Text(
                text = aircraft?.heading?.toString() ?: "",
                style = textStyle,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary
            )
        }
    }
}

@Composable
private fun RowScope.PreviewStatItem(
    @DrawableRes iconRes: Int,
    label: String,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.padding(end = 4.dp),
            tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary
        )
        content()
    }
}
