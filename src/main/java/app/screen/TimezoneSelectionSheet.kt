/*
 * A bottom sheet lets the user pick the airport whose time zone playback times are shown in. The
 * sheet owns a remembered AirportSearchState, and each typed query runs an airport search whose
 * Airport hits are pushed into that state. The content pairs a search bar with a body that shows
 * either the recent airports or the search results. Each row shows an airport's name, its code and
 * its local time, and a tap reports the airport.
 */
package app.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.airport.Airport
import app.airport.AirportRepository
import app.theme.extendedColors
import app.ui2.AirportSearchBar
import app.ui2.AirportSearchState
import app.ui2.observeQuery
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * The playback timezone's airport picker: a search field over the recent timezone airports, each with its local time
 * at [epochSecond], or the airports found. A pick is reported to [onSelect] and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimezoneSelectionSheet(recent: List<Airport>, epochSecond: Long, onSelect: (Airport) -> Unit, onRemove: (Int) -> Unit, onDismiss: () -> Unit) {
    // skipPartiallyExpanded opens the sheet fully expanded instead of stopping at half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // Because the state is remembered inside the sheet content, the query and results last
        // only as long as the sheet is shown.
        val state = remember { AirportSearchState() }
        // Search results whose relevant object is not an Airport are dropped by mapNotNull before
        // being shown.
        observeQuery({ _, query -> state.show(AirportRepository.searchAirports(query, false).mapNotNull { it.relevantObject as? Airport }) }, state)
        // The removal index arrives as a Long and is narrowed to Int for onRemove.
        TimezoneSelectionContent(state, epochSecond, recent, onSelect, { onRemove(it.toInt()) }, onDismiss)
    }
}

/**
 * The search bar sits above a body chosen by the search state. The body is a function of content
 * padding, and here it is invoked with zero padding.
 */
@Composable
fun TimezoneSelectionContent(state: AirportSearchState, timeMillis: Long, items: List<Airport>, onSelect: (Airport) -> Unit, onChange: (Long) -> Unit, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The !! makes this composable throw wherever no software keyboard controller is provided.
    val keyboard = LocalSoftwareKeyboardController.current!!
    Column {
        // Typing writes straight into state.query. The fourth argument is true only while state()
        // reports CHECK, and the third callback does nothing.
        AirportSearchBar(state.query, { state.query = it }, {}, state.state() == AirportSearchState.State.CHECK, stringResource(R.string.timezone_airport_search_hint))
        // The body receives the coroutine scope and the keyboard controller along with the select,
        // dismiss and change callbacks.
        AirportSearchContent(state, items, timeMillis, onSelect, scope, keyboard, onDismiss, onChange).invoke(PaddingValues())
    }
}

/** The recent timezone airports with their local times; each can be taken off the list ([onFetchClick] with its index). */
@Composable
fun TimezoneList(timeZones: List<Airport>, selectedId: Long, onItemSelected: (Airport) -> Unit, onFetchClick: (Long) -> Unit, contentPadding: PaddingValues, modifier: Modifier?) {
    // A null modifier falls back to the plain Modifier.
    LazyColumn(modifier ?: Modifier, contentPadding = contentPadding) {
        itemsIndexed(timeZones) { index, airport ->
            AirportRow(airport, selectedId, onItemSelected) {
                // The row's index is widened to Long for onFetchClick, so the close button on the
                // third row passes 2.
                IconButton(onClick = { onFetchClick(index.toLong()) }) { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
            }
        }
    }
}

/**
 * Search results are plain rows with an empty trailing slot, so they have no remove button.
 */
@Composable
fun ResultsList(results: List<Airport>, selectedId: Long, onItemSelected: (Airport) -> Unit, contentPadding: PaddingValues) {
    LazyColumn(contentPadding = contentPadding) {
        itemsIndexed(results) { _, airport -> AirportRow(airport, selectedId, onItemSelected) {} }
    }
}

@Composable
fun EmptyState(title: String, description: String, icon: ImageVector?) {
    // Centres an optional icon, a title and a description.
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        icon?.let { Icon(it, contentDescription = null) }
        Text(title, style = MaterialTheme.typography.titleMedium)
        // The description uses the theme's secondary text colour.
        Text(description, color = extendedColors().secondaryText, style = MaterialTheme.typography.bodyMedium)
    }
}

/** An airport with its code and its local time at [epochSecond]. */
@Composable
private fun AirportRow(airport: Airport, epochSecond: Long, onClick: (Airport) -> Unit, trailing: @Composable () -> Unit) {
    // The whole row is clickable. There is no end padding, so the trailing slot sits against the
    // edge.
    Row(Modifier.fillMaxWidth().clickable { onClick(airport) }.padding(start = 16.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(airport.name, style = MaterialTheme.typography.bodyLarge)
            // The code and the local time at [epochSecond] are formatted for the airport's own
            // zoneId.
            Text("${airport.iata} · ${UnitFormatUtils.formatTimeForZone(epochSecond, airport.zoneId)}", color = extendedColors().secondaryText)
        }
        trailing()
    }
}
