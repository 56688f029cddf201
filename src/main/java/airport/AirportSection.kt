package airport

import airport.ui.AirportSummary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.airport2.AirportDetails
import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * The airport panel's body: the overview (weather, local time, name) over the details, 12dp apart and
 * 12dp in from the sides, both drawn with [modifier] (the placeholder fill while loading). The details' rows share
 * out the height they are given: they get their own, so the panel is as tall as its content, not as the map's sheet.
 */
@Composable
fun AirportSection(data: AirportPayload, modifier: Modifier) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp).padding(top = 6.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AirportSummary(data, modifier)
        AirportDetails(data, modifier, Modifier.height(IntrinsicSize.Min))
    }
}
