package app.airport.performance

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import aircraft.AircraftTypeRepository
import app.settings.composeIn
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportSettings

/**
 * One row of the breakdown list (index, composer and flags as the list hands them): the code and
 * count at [places]' index, drawn for the chosen breakdown; a locked session gets an arrow to the upsell.
 */
class PerformanceListItem(
    val places: List<Any?>,
    val settings: AirportSettings,
    val isLocked: Boolean,
    val onNavigate: (Any?) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val (code, count) = places[index as Int] as Pair<String, Int>
        composeIn(composer as Composer) { performanceSection(settings.breakdown, code, count, isLocked, onNavigate) }
        return Unit
    }
}

/** The aircraft row's leading icon. */
@Composable
fun AircraftTypeIcon(@Suppress("UNUSED_PARAMETER") aircraft: AircraftTypeRepository.Details?) {
    Icon(painterResource(R.drawable.ic_filter_aircraft), null, Modifier.size(40.dp))
}

/** One chip of a selector row: the label at [places]' index, selected at [selectedIndex], handing its label back. */
class PerformanceRowItem(
    val places: List<Any?>,
    val selectedIndex: Int,
    val onItemClick: (Any?) -> Unit,
    @Suppress("unused") val labels: List<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val label = places[index as Int] as String
        composeIn(composer as Composer) {
            FilterChip(selected = index == selectedIndex, onClick = { onItemClick(label) }, label = { Text(label) },
                modifier = Modifier.padding(end = 8.dp))
        }
        return Unit
    }
}
