/*
 * Lays out the performance list's chip rows for callers that pass the composer explicitly.
 * SelectionList and BreakdownSection each run their layout through composeIn with that composer.
 * Both use the private Chips row, which marks as selected the chip whose label equals the selected
 * string and hands the clicked label back. Timeframe and breakdown chips are therefore chosen by
 * label text, while the direction row is chosen by index.
 */
package com.dorvenia.planefinder.ui.airport.performance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import app.airport.performance.PerformanceLazyRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.composeIn
import app.theme.extendedColors

/**
 * The performance list's selectors, in the form its compiled items call them: a chip per direction
 * ([selectedIndex] marks one) and a chip per timeframe, each handing its label back.
 */
fun SelectionList(
    directions: List<String>, selectedIndex: Int, onDirectionClick: (String) -> Unit,
    timeframes: List<String>, selectedTimeframe: String, onTimeframeClick: (String) -> Unit,
    modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = composeIn(composer) {
    // A null modifier falls back to the plain Modifier.
    Column(modifier ?: Modifier) {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            content = PerformanceLazyRow(directions, selectedIndex) { onDirectionClick(it as String) })
        Chips(timeframes, selectedTimeframe, onTimeframeClick)
    }
}

/** The breakdown's header: how many rows follow, and a chip per breakdown (airlines, aircraft, countries). */
fun BreakdownSection(
    count: Int, items: List<String>, selected: String, onItemClick: (String) -> Unit,
    composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = composeIn(composer) {
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            Text(selected, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Text(count.toString(), color = extendedColors().secondaryText, style = MaterialTheme.typography.titleMedium)
        }
        Chips(items, selected, onItemClick)
    }
}

@androidx.compose.runtime.Composable
private fun Chips(labels: List<String>, selected: String, onClick: (String) -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Every chip whose label equals the selected string shows as selected, and a click reports
        // the label, not its position.
        labels.forEach { label -> FilterChip(selected = label == selected, onClick = { onClick(label) }, label = { Text(label) }) }
    }
}
