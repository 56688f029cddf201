/*
 * Composable content that shows the departure and arrival held in FilterState as two labelled
 * destination rows, in a column padded by 16 dp with 10 dp between the rows. Each row's click
 * action gets the NavHostController and is created inside remember keyed on that controller. The
 * same action object is therefore reused across recompositions until the controller changes.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.R

/**
 * Content builder for route summary showing departure and arrival airports.
 *
 * @property viewModel The filter state containing departure and arrival values
 * @property filterState Object handed to the click actions of both rows
 */
internal class RouteSummaryContent(
    private val viewModel: FilterState,
    private val filterState: NavHostController
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            val departingLabel = stringResource(R.string.departing_from)
            // Reading the state through the by delegate during composition makes a change to
            // viewModel.departure recompose this content. A null value is passed to DestinationRow
            // unchanged.
            val departure: DestinationDescriptor? by viewModel.departure

            DestinationRow(
                label = departingLabel,
                current = departure,
                onClick = remember(filterState) { DepartureSelectAction(0, filterState) },
                modifier = null
            )

            val arrivingLabel = stringResource(R.string.arriving_at)
            // Same delegated read as for departure, here for the arrival value.
            val arrival: DestinationDescriptor? by viewModel.arrival

            DestinationRow(
                label = arrivingLabel,
                current = arrival,
                onClick = remember(filterState) { ArrivalSelectAction(0, filterState) },
                modifier = null
            )
        }
    }
}
