package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.ui.AircraftViewModel
import app.ui2.ScopedContentLambda
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.Photo

class AircraftSectionContent(
    val aircraft: AircraftPayload,
    val sections: List<Photo>?,
    val detailsEnabled: Boolean,
    val editable: Boolean,
    val onChange: (String?) -> Unit,
    val sectionState: AircraftViewModel,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
            // Titles follow AircraftSectionKind entry order, so a tab index maps straight to
            // AircraftSectionKind.entries.
            val options = AircraftSectionKind.entries.map { stringResource(it.titleRes) }
            // remembered index of the selected tab
            // On the first pass a holder starting at index 0 is created and stored, so the first
            // tab is selected initially.
            val selected = remember { mutableIntStateOf(0) }
            // The stored index must stay within AircraftSectionKind.entries, or this lookup throws
            // IndexOutOfBoundsException.
            val titleResource = AircraftSectionKind.entries[selected.intValue]
            val companion = Modifier
            val modifier = companion.padding(bottom = 8.dp)
            val aircraft = this.aircraft
            // The summary sits above the tabs with 8 of bottom padding, whichever tab is selected.
            AircraftHeader(aircraft, modifier)
            val selectedIndex = selected.intValue
            val onTabSelected = remember { FlightTabSelector(selected) }
            SegmentSelector(
                ArrayList(options),
                selectedIndex,
                onTabSelected,
                companion.padding(bottom = 12.dp),
            )
            val ordinal = titleResource.ordinal
            val editable = this.editable
            val onChange = this.onChange
            // Ordinal 0 shows the photos and 1 shows the fleet age. Any added AircraftSectionKind
            // entry reaches the throw unless it gets a branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                AircraftAgeSection(aircraft, editable, onChange)
            } else {
                AircraftPhotoSection(aircraft, sections, detailsEnabled, editable, onChange, sectionState)
            }
    }
}

/** The aircraft section's tabs, in the order its body branches on. */
enum class AircraftSectionKind(val titleRes: Int) {
    Photos(com.dorvenia.planefinder.R.string.photos),
    Age(com.dorvenia.planefinder.R.string.aircraft_age),
}
