package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.api.models.AircraftPayload
import fleet.FleetViewModel

class AircraftSectionContent(
    val aircraft: AircraftPayload,
    val sections: List<*>,
    val detailsEnabled: Boolean,
    val editable: Boolean,
    val onChange: (Any?) -> Unit,
    val sectionState: FleetViewModel,
) : dp.n_2<ColumnScope, l1.l_2, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: l1.l_2, changed: Int) {
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            composer.M(186584567)
            // Titles follow AircraftSectionKind entry order, so a tab index maps straight to
            // AircraftSectionKind.entries.
            val options = AircraftSectionKind.entries.map { e3.f_2.c(composer, it.titleRes) }
            composer.E()
            val empty = l1.l_2.a_2.a
            // remembered index of the selected tab
            var selectedState = composer.g()
            // On the first pass a holder starting at index 0 is created and stored, so the first
            // tab is selected initially.
            if (selectedState === empty) {
                selectedState = l1.e2_2(0)
                composer.F(selectedState)
            }
            val selected = selectedState as l1.u1_2
            // The stored index must stay within AircraftSectionKind.entries, or this lookup throws
            // IndexOutOfBoundsException.
            val titleResource = AircraftSectionKind.entries[selected.g()]
            val companion = Modifier
            val modifier = androidx.compose.foundation.layout.f_2.j(companion, 0f, 0f, 0f, 8f, 7)
            val aircraft = this.aircraft
            // The summary sits above the tabs with 8 of bottom padding, whichever tab is selected.
            showAircraftSummary(aircraft, modifier, composer, 48)
            val selectedIndex = selected.g()
            var onTabSelected = composer.g()
            if (onTabSelected === empty) {
                onTabSelected = AircraftTabSelector(selected)
                composer.F(onTabSelected)
            }
            sectionTabs(
                options,
                selectedIndex,
                onTabSelected as (Int) -> Unit,
                androidx.compose.foundation.layout.f_2.j(companion, 0f, 0f, 0f, 12f, 7),
                composer,
                3456,
            )
            val ordinal = titleResource.ordinal
            val editable = this.editable
            val onChange = this.onChange
            // Ordinal 0 shows the info and 1 shows the options. Any added AircraftSectionKind
            // entry reaches the throw unless it gets a branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw b7.u_2.a(composer, 186602582)
                }
                composer.M(186614383)
                showAircraftOptions(aircraft, editable, onChange, null, composer, 0)
                composer.E()
            } else {
                composer.M(186604263)
                showAircraftInfo(aircraft, sections, detailsEnabled, editable, onChange, sectionState, null, composer, 0)
                composer.E()
            }
        } else {
            composer.y()
        }
    }
}
