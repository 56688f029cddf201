/*
 * Builds a full-width airport panel from three rows stacked in a column, each row getting an equal
 * share of the column's height, plus a colored badge for the first daily statistics count.
 * WeightedRow can only be called inside a Column, because its weight comes from ColumnScope.
 */
package app.airport2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ExtendedTheme
import app.theme.withSemiBoldWeight
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.Statistics

@Composable
fun AirportDetails(
    data: AirportPayload,
    @SuppressLint("ModifierParameter") remoteContentModifier: Modifier,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {

        WeightedRow {

        }

        WeightedRow {

        }

        WeightedRow {

        }
    }
}

@Composable
fun StatisticsBadge(
    statistics: Statistics?,
    modifier: Modifier
) {
    // Any null along the chain, or an empty dailyStats list, falls back to 0. For example, no
    // statistics gives 0, which shows "--" in red, while a first value of 12 shows "12" in green.
    // Negative values also take the "--" path.
    val count =
        statistics?.dailyStats?.firstOrNull()?.value ?: 0
    Text(
        text = if (count > 0) count.toString() else "--",
        modifier = modifier,
        color = if (count > 0) {
            ExtendedTheme.colors.green
        } else {
            ExtendedTheme.colors.red
        },
        style = MaterialTheme.typography.titleLarge.withSemiBoldWeight()
    )
}

@Composable
fun ColumnScope.WeightedRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.padding(vertical = 2.dp).weight(1f),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
