package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import com.dorvenia.planefinder.api.models.AircraftPayload

class DataCellColumnContent(
    val aircraft: AircraftPayload,
    val expanded: Boolean,
    val onToggle: () -> Unit,
    val highlighted: Boolean,
    val onClick: () -> Unit,
) : dp.n_2<ColumnScope, l1.l_2, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: l1.l_2, changed: Int) {
        // Only (changed and 0x11) equal to 16, with bit 0 clear, reaches the else branch.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val aircraft = this.aircraft
            // Five rows appear in fixed order, each with its own numeric key. Only the last three
            // receive expanded and onToggle, and only the last receives highlighted and onClick.
            contentColumn(
                null,
                t1.g_2.c(-1690452322, true, FlightInfoCellRow(aircraft), composer),
                composer,
                48,
            )
            contentColumn(
                null,
                t1.g_2.c(875870855, true, a0.y0_2(1, aircraft), composer),
                composer,
                48,
            )
            contentColumn(
                null,
                t1.g_2.c(532987046, true, FreightCapacityRow(aircraft, expanded, onToggle), composer),
                composer,
                48,
            )
            contentColumn(
                null,
                t1.g_2.c(190103237, true, CodeshareRow(aircraft, expanded, onToggle), composer),
                composer,
                48,
            )
            contentColumn(
                null,
                t1.g_2.c(
                    -152780572,
                    true,
                    AircraftDetailsRow(aircraft, expanded, onToggle, highlighted, onClick),
                    composer,
                ),
                composer,
                48,
            )
        } else {
            composer.y()
        }
    }
}
