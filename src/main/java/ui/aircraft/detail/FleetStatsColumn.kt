/*
 * Draws the fleet section: an age chart and its axis in a fixed-height row, a caption naming the
 * fleet, then the fleet size and average age. Both inputs may be null. A null name becomes an
 * empty string in the formatted labels, and a null fleet leaves each value null. The chart and the
 * axis receive the same bar width.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.ads.n33
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Fleet
import app.theme.appColors

internal class FleetStatsColumn(
    private val fleetName: String?,
    private val fleet: Fleet?,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Accent shared by the chart and the average age entry, lighter on a dark background
        val accentColor = Color(if (n33.a()) 0xFFFFB74D else 0xFFFF9800)

        Column {
            // The row height is fixed at 120dp. Modifier.weight(1f) gives the chart whatever width
            // the axis does not take.
            Row(modifier = Modifier.fillMaxWidth().height(120.dp)) {
                // The chart and the axis share one bar width.
                val barWidth = 20.dp
                FleetAgeChart(fleet, barWidth, accentColor, Modifier.weight(1f))
                FleetAgeAxis(fleet, barWidth, null)
            }

            // Age of fleet
            Text(
                text = stringResource(R.string.age_of_fleet_fmt, fleetName ?: ""),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
                color = appColors().secondaryText,
                style = MaterialTheme.typography.bodySmall
            )

            // The entries are spaced 4dp apart. The average age is truncated by toInt() for both
            // the number and the plural choice, so 7.9 shows as 7 with the plural form for 7. The
            // size uses secondary text color, while the average uses the accent.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Fleet size
                LabeledValue(
                    label = stringResource(R.string.fleet_size_fmt, fleetName ?: ""),
                    value = fleet?.count?.toString(),
                    valueColor = appColors().secondaryText
                )
                // Average age of fleet
                LabeledValue(
                    label = stringResource(R.string.avg_age_of_fleet),
                    value = fleet?.averageAge?.let { age ->
                        "${age.toInt()} ${pluralStringResource(R.plurals.years, age.toInt())}"
                    },
                    valueColor = accentColor
                )
            }
        }
    }
}
